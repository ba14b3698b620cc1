/*
 * Lists the barcode variants of a product, each row showing an option text, the barcode, the SKU,
 * the price with a hryvnia sign, the unit name and the weight. On each bind the unit and the
 * option text are looked up in the repository. Tapping a row sends the barcode's id with the EDIT
 * action to the IDocAction listener. onCreateViewHolder hands the listener to each holder when the
 * holder is created, so a holder created before setListener keeps the earlier value.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ProdBarcodesItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.pojo.ProdOptsPojo;
import com.norrivel.ui.prod.ProdBarcodesViewHolder;

import java.util.List;

public class ProdBarcodesAdapter extends RecyclerView.Adapter<ProdBarcodesViewHolder> {
    private final Context context;
    private final List<ProdBarcodesEntity> list;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;

    public ProdBarcodesAdapter(List<ProdBarcodesEntity> list, Context context, DatabaseRepository databaseRepository) {
        this.context = context;
        this.list = list;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ProdBarcodesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProdBarcodesItemBinding binding = ProdBarcodesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        ProdBarcodesViewHolder viewHolder = new ProdBarcodesViewHolder(binding, list, context, databaseRepository);

        viewHolder.setListener(mListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProdBarcodesViewHolder holder, final int position) {
        final ProdBarcodesEntity prod_barcode = list.get(position);
        final UnitEntity unit = databaseRepository.getUnitById(prod_barcode.getUnit());

        // The option text is built from the barcode's options field. An empty result means the
        // barcode has no options, and the p_not_opt string is shown instead.
        String opt = new ProdOptsPojo(databaseRepository).getProdOpts(prod_barcode.getOpts_barcode());

        if (!opt.equals("")) {
            holder.getOpt().setText(opt);
        } else {
            holder.getOpt().setText(context.getString(R.string.p_not_opt));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the click happens, so this handler uses whatever listener
                // is set at that moment, and it must be non-null by then.
                mListener.clickDocAction(prod_barcode.getId(), ActionsEnum.EDIT.name());
            }
        });

        holder.getBarcode().setText(prod_barcode.getBarcode());
        holder.getSku().setText(prod_barcode.getSku());
        // The price is shown in its default string form, followed by a space and the hryvnia sign.
        holder.getPrice().setText(prod_barcode.getPrice() + " ₴");
        // A unit id with no matching record gives an empty label instead of failing.
        holder.getUnit().setText(unit != null ? unit.getName() : "");
        holder.getWeight().setText(String.valueOf(prod_barcode.getWeight()));

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever rows are inserted or removed.
        return position;
    }
}
