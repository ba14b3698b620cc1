/*
 * Displays the product lines of one trip document in a RecyclerView. At bind time it looks up each
 * line's product, barcode, option, unit, address and custom fields through DatabaseRepository. The
 * display switches are read once from SettingsManager in the constructor, so a change to a setting
 * only takes effect in a new adapter. setDoc must be called before the first bind, because every
 * row reads the document's destination warehouse. setListener must be called before any tap,
 * because taps on count and name are forwarded to it. updateProducts replaces the rows and records
 * which one to highlight.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.TripProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.TripProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.trip.TripViewHolder;

import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripViewHolder> {

    /**
     * The adapter owns this list; updateProducts clears and refills it in place, so the reference
     * returned there always shows the current rows.
     */
    private final List<TripProdPojo> products;
    private Context context;
    private IDocAction mListener;
    private TripEntity doc;
    private DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    /**
     * Index of the highlighted row. NO_POSITION never equals a bound position, so no row is
     * highlighted until updateProducts finds a match.
     */
    private int selectPosition = RecyclerView.NO_POSITION;

    /**
     * When true, counts are shown truncated to whole numbers. It is set from the
     * SETTING_COUNT_DOUBLE value.
     */
    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;

    public TripAdapter(List<TripProdPojo> ls, Context context, DatabaseRepository databaseRepository, SettingsManager settingsManager) {
        this.products = ls;
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        // Each flag turns on only when the stored value is exactly the string "true"; any other
        // value, including the "false" default, leaves it off.
        String count_double = this.settingsManager.getSetting("SETTING_COUNT_DOUBLE","false");
        if(count_double.equals("true")){
            this.countInteger = true;
        }
        String show_brand = this.settingsManager.getSetting("SETTING_SHOW_BRAND","false");
        if(show_brand.equals("true")){
            this.viewBrand = true;
        }
        String show_base_count = this.settingsManager.getSetting("SETTING_SHOW_BASE_COUNT","false");
        if(show_base_count.equals("true")){
            this.viewBaseCount = true;
        }
        String show_unit = this.settingsManager.getSetting("SETTING_SHOW_UNIT","false");
        if(show_unit.equals("true")){
            this.viewUnit = true;
        }
        String show_cust_field = this.settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS","false");
        if(show_cust_field.equals("true")){
            this.viewCustField = true;
        }
    }

    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    public void setDoc(TripEntity doc) {
        this.doc = doc;
    }

    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        TripProdItemBinding binding = TripProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TripViewHolder(binding);
    }

    /**
     * Replaces the rows and, when selectProd is given, selects the row whose barcode id matches
     * it. With several matches the last one wins, and with none the previous selection is kept.
     * Example: ids [4, 9, 4] with selectProd id 4 give selectPosition 2. Returns the adapter's own
     * list, not newProducts.
     */
    public List<TripProdPojo> updateProducts(List<TripProdPojo> newProducts, IProdDoc selectProd) {
        this.products.clear();
        this.products.addAll(newProducts);
        if (selectProd != null) {
            for (int i = 0; i < newProducts.size(); i++) {
                if(newProducts.get(i).getBarcode_Id() == selectProd.getBarcode_Id()) {
                    this.selectPosition = i;
                }
            }
        }
        // Full refresh, so every row rebinds and the highlight follows the new selectPosition.
        notifyDataSetChanged();
        return this.products;
    }

    public int getSelectPosition(){
        return this.selectPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder holder, int position) {
        // The position argument is replaced by the holder's layout position, and every lookup
        // below uses that value.
        position = holder.getLayoutPosition();
        TripProdPojo prodList = products.get(position);
        // prodBarcode may be null, in which case the sku and barcode texts are not written.
        ProdBarcodesEntity prodBarcode = databaseRepository.getProdBarcode(prodList.getProd_id(), prodList.getBarcode_Id());

        ProdEntity prod = databaseRepository.getProdById(prodList.getProd_id());
        if (position % 2 != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        // Every row gets either the selection colour or transparent here. The count colours are
        // applied afterwards, so a count match or excess takes priority over the highlight.
        if (position == this.selectPosition) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Rows whose base count is not positive get no count colour. Example: base 5 with count 5
        // is green, base 3 with count 4 is red, and base 5 with count 3 keeps the colour set
        // above.
        if(prodList.getCountBase()>0) {
            if (prodList.getCountBase() == prodList.getCount()) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_green));
            } else if (prodList.getCountBase() < prodList.getCount()) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_red));
            }
        }

        // doc is dereferenced here, so setDoc must already have been called. A stored address for
        // the product in the destination warehouse shows a green marker; otherwise the row shows
        // the location icon.
        if(databaseRepository.getProdAddress(prodList.getProd_id(), doc.getWarehouse_to()) != null){
            holder.getAddressImg().setImageResource(R.color.green);
        } else {
            holder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }

        holder.getName().setText(prod.getName());

        if (prodBarcode != null) {
            if (prodBarcode.getSku() != null) {
                holder.getSku().setText(prodBarcode.getSku());
            }
            if (prodBarcode.getBarcode() != null) {
                holder.getBarcode().setText(prodBarcode.getBarcode());
            }
        }

        // The cast truncates toward zero, so 2.7 is shown as "2", while the other branch shows
        // "2.7".
        if (countInteger) {
            int base_count = (int)prodList.getCountBase();
            int count = (int)prodList.getCount();
            holder.getCountBase().setText(String.valueOf(base_count));
            holder.getCount().setText(String.valueOf(count));
        } else {
            holder.getCountBase().setText(String.valueOf(prodList.getCountBase()));
            holder.getCount().setText(String.valueOf(prodList.getCount()));
        }

        // The option label takes two lookups, from barcode to option link and then to the option.
        // If either is missing, the label is set empty so a recycled row's option is cleared.
        OptsBarcodeEntity optBarcode = databaseRepository.getOptsBarcodeById(prodList.getBarcode_Id());
        if (optBarcode != null) {
            OptEntity opt = databaseRepository.getOptById(optBarcode.getOpt_id());
            holder.getOpt().setText(opt != null ? opt.getValue() : "");
        } else {
            holder.getOpt().setText("");
        }

        // Brands are hidden when empty even if brand display is enabled; getBrand() is called
        // without a null check.
        if(viewBrand && !prod.getBrand().isEmpty()){
            holder.getBrand().setVisibility(View.VISIBLE);
            holder.getBrand().setText(prod.getBrand());
        } else {
            holder.getBrand().setVisibility(View.GONE);
            holder.getBrand().setText("");
        }

        // The unit view is only made visible when the unit is found; it is not hidden in the other
        // case.
        if(viewUnit && prodList!=null) {
            UnitEntity unit = databaseRepository.getUnitById(prodList.getUnit());
            if(unit!=null) {
                holder.getUnit().setVisibility(View.VISIBLE);
                holder.getUnit().setText(unit.getName());
            }
        }
        // Writes the base count again with the same formatting rule as above and forces the view
        // visible.
        if(viewBaseCount){
            holder.getCountBase().setVisibility(View.VISIBLE);
            if(countInteger) {
                holder.getCountBase().setText(Integer.toString((int) prodList.getCountBase()));
            } else {
                holder.getCountBase().setText(Double.toString(prodList.getCountBase()));
            }
        }
        if(viewCustField) {
            List<CustomFieldEntity> customFields = databaseRepository.getCustomFieldsBuProdId(prodList.getProd_id());
            if (!customFields.isEmpty()) {
                holder.getBlCustomField().setVisibility(View.VISIBLE);
                CustomFieldsProdAdapter adapter = new CustomFieldsProdAdapter(customFields, context);
                // The container is cleared before adding, so a recycled row drops the previous
                // product's fields. Each item view comes from CustomFieldsProdAdapter.getView
                // without a convert view.
                holder.getCustomFields().removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    View item = adapter.getView(i, null, holder.getCustomFields());
                    holder.getCustomFields().addView(item);
                }
            } else {
                holder.getCustomFields().removeAllViews();
                holder.getBlCustomField().setVisibility(View.GONE);
            }
        }

        // Positions are read at tap time rather than captured at bind, so the listener receives
        // the row's current index. EDIT passes that index, while the INFO tap below passes the
        // barcode id.
        holder.getCount().setOnClickListener(view -> {
            mListener.clickDocAction(holder.getLayoutPosition(), ActionsEnum.EDIT.name());
        });

        holder.getName().setOnClickListener(view -> {
            mListener.clickDocAction(products.get(holder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name());
        });

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
