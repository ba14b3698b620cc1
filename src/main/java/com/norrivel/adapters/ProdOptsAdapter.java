/*
 * Builds one dropdown row per option group, so the user can pick one value per group. Each bind
 * loads the group's values from the repository and fills the dropdown. When selectOpts has
 * supplied stored choices, the bind pre-fills the row and reports the stored value to the
 * IOptSelected listener. A per-row flag decides what the end icon does. With no value the icon
 * opens the dropdown; with a value it clears the choice and reports optDelete. Picking a value
 * from the list reports optSelected. selectOpts has to be called before rows are bound for the
 * pre-fill to appear.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OptsItemSelectBinding;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IOptSelected;
import com.norrivel.pojo.OptPojo;
import com.norrivel.pojo.OptsPojo;
import com.norrivel.ui.opts.OptsSelectViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProdOptsAdapter extends RecyclerView.Adapter<OptsSelectViewHolder> {
    private final Context context;
    private final List<OptsEntity> optsList;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private IOptSelected mListenerOpts;
    /**
     * Choices already stored for the item. Null means there is nothing to pre-fill.
     */
    private List<OptsBarcodeEntity> selectOpts = null;


    public ProdOptsAdapter(List<OptsEntity> optsList, Context context, DatabaseRepository databaseRepository) {
        this.context = context;
        this.optsList = optsList;
        this.databaseRepository = databaseRepository;
    }

    public void setListener(IDocAction mListener) {
        this.mListener = mListener;
    }

    public void setListenerOpts(IOptSelected mListener) {
        this.mListenerOpts = mListener;
    }

    /**
     * Only stores the list and does not notify, so rows that are already bound show the stored
     * choices only after they are bound again.
     */
    public void selectOpts(List<OptsBarcodeEntity> selectOpts) {
        this.selectOpts = selectOpts;
    }

    @NonNull
    @Override
    public OptsSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OptsItemSelectBinding binding = OptsItemSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        OptsSelectViewHolder viewHolder = new OptsSelectViewHolder(binding, optsList, context, databaseRepository);

        // Only the IDocAction listener is handed to the holder; the IOptSelected listener is used
        // only by this adapter's handlers.
        viewHolder.setListener(mListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OptsSelectViewHolder viewHolder, int position) {

        final OptsEntity opts = optsList.get(position);

        List<OptEntity> optsArr = databaseRepository.getOptValues(opts.getId(), "");

        viewHolder.getClOptSpiner().setHint(opts.getName());
        // Text and icon are reset first because holders are reused, so a row would otherwise keep
        // the value of the group it showed before.
        viewHolder.getSpinner().setText("");
        // A one-element array, so the lambdas below can change it. 0 means no value is chosen and
        // the icon opens the dropdown; 1 means a value is chosen and the icon clears it.
        final int[] rowAction = {0};
        viewHolder.getClOptSpiner().setEndIconDrawable(R.drawable.spinner_arrow_down);
        viewHolder.getClOptSpiner().setEndIconVisible(true);

        // A stored choice is shown only when its value belongs to this group and is also among the
        // values just loaded. For example, stored opt 7 of group 3 fills the group-3 row and
        // reports OptsPojo(7, 3, value). The report repeats on every bind, including when the row
        // scrolls back into view. If several stored choices match one group, each is reported and
        // the last one decides the text.
        if (selectOpts != null) {
            for (OptsBarcodeEntity item : selectOpts) {
                OptEntity optEntityValue = databaseRepository.getOptById(item.getOpt_id());

                if (optEntityValue != null) {
                    if (optEntityValue.getOpts_id() == opts.getId()) {
                        for (OptEntity opt : optsArr) {
                            if (opt.getId() == item.getOpt_id()) {
                                rowAction[0] = 1;
                                viewHolder.getSpinner().setText(optEntityValue.getValue());
                                viewHolder.getClOptSpiner().setEndIconDrawable(R.drawable.spinner_close);
                                viewHolder.getClOptSpiner().setEndIconVisible(true);
                                OptPojo valuePojoBD = new OptPojo(optEntityValue.getId(), optEntityValue.getValue());
                                OptsPojo optCurr = new OptsPojo(item.getOpt_id(), opts.getId(), valuePojoBD);
                                mListenerOpts.optSelected(optCurr);
                            }
                        }
                    }
                }
            }
        }

        // Values are wrapped so the ArrayAdapter can list them; the ArrayAdapter shows each item
        // through its toString.
        List<OptPojo> o = new ArrayList<>();
        for (OptEntity i : optsArr) {
            o.add(new OptPojo(i.getId(), i.getValue()));
        }

        ArrayAdapter<OptPojo> adapterSpinner = new ArrayAdapter<>(context, R.layout.spinner_item, o);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewHolder.getSpinner().setAdapter(adapterSpinner);

        // The flag is read when the click happens, so a value picked from the dropdown after
        // binding turns this icon into a clear button.
        viewHolder.getClOptSpiner().setEndIconOnClickListener(v -> {
            if (rowAction[0] > 0) {
                mListenerOpts.optDelete(opts);
                viewHolder.getSpinner().setText("");
                viewHolder.getClOptSpiner().setEndIconDrawable(R.drawable.spinner_arrow_down);
                viewHolder.getClOptSpiner().setEndIconVisible(true);
                rowAction[0] = 0;
            } else {
                viewHolder.getSpinner().showDropDown();
            }
        });

        // position3 is the index in the dropdown list, not the row position. A null item is
        // ignored.
        viewHolder.getSpinner().setOnItemClickListener((parent, view, position3, id) -> {
            if (parent.getItemAtPosition(position3) != null) {
                OptPojo selectedItem = (OptPojo) parent.getItemAtPosition(position3);
                // The id is narrowed to int to build the OptsPojo.
                int optId = (int) selectedItem.getId();
                rowAction[0] = 1;

                OptsPojo optCurr = new OptsPojo(optId, opts.getId(), selectedItem);
                mListenerOpts.optSelected(optCurr);

                // Скрываем клавиатуру
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(viewHolder.getSpinner().getWindowToken(), 0);

                viewHolder.getClOptSpiner().setEndIconDrawable(R.drawable.spinner_close);
                viewHolder.getClOptSpiner().setEndIconVisible(true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return optsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The group's own id is returned, so an id follows its group rather than its position.
        return optsList.get(position).getId();
    }


}
