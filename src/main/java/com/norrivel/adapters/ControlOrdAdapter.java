/*
 * Shows the lines of one order as RecyclerView rows, each bound from a ControlOrdProdPojo plus
 * rows looked up through DatabaseRepository on every bind: product name and brand, barcode and
 * SKU, option value, unit and custom fields. The constructor reads display settings once into
 * boolean flags that onBindViewHolder checks. updateProducts swaps the list contents in place and
 * moves the highlight to the line matching a chosen barcode, and getSelectPosition reports that
 * row. Taps on a row's count or name go to the IDocAction from setListener, which must be set
 * before any tap because the handlers call it without a null check.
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
import com.norrivel.databinding.OrdProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.ControlOrdProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.control.ControlOrdViewHolder;

import java.util.List;

public class ControlOrdAdapter extends RecyclerView.Adapter<ControlOrdViewHolder> {

    private final List<ControlOrdProdPojo> products;
    /**
     * Static, so the repository and the context on the next line are shared by every instance, and
     * constructing another adapter replaces the values all instances use.
     */
    private static DatabaseRepository databaseRepository;
    private static Context context;
    private final SettingsManager settingsManager;
    private int highlightedPosition = -1;
    private IDocAction mListener;
    /**
     * True when SETTING_COUNT_DOUBLE is "true"; counts then show truncated to whole numbers, e.g.
     * 2.7 shows as "2", otherwise as "2.7".
     */
    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;

    public ControlOrdAdapter(List<ControlOrdProdPojo> productList, Context context, DatabaseRepository databaseRepository, SettingsManager settingsManager) {
        this.products = productList;
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;

        // Each flag turns on only when the stored setting is exactly the string "true"; a missing
        // setting falls back to "false".
        if (settingsManager.getSetting("SETTING_COUNT_DOUBLE", "false").equals("true")) {
            countInteger = true;
        }
        if (settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")) {
            viewBrand = true;
        }
        if (settingsManager.getSetting("SETTING_SHOW_BASE_COUNT", "false").equals("true")) {
            viewBaseCount = true;
        }
        if (settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")) {
            viewUnit = true;
        }
        if (settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")) {
            viewCustField = true;
        }
    }

    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    /**
     * Clears and refills the adapter's own list rather than replacing it, so the returned list is
     * the one the adapter reads. The loop has no break, so with duplicate barcode ids the last
     * matching index wins; if selectProd is null or nothing matches, the previous highlight stays.
     */
    public List<ControlOrdProdPojo> updateProducts(List<ControlOrdProdPojo> newProducts, IProdDoc selectProd) {
        products.clear();
        products.addAll(newProducts);

        if (selectProd != null) {

            for (int i = 0; i < newProducts.size(); i++) {
                if (newProducts.get(i).getBarcode_Id() == selectProd.getBarcode_Id()) {
                    highlightedPosition = i;
                }
            }
        }
        notifyDataSetChanged();
        return products;
    }

    /**
     * Returns -1 until updateProducts finds a line matching a selected product.
     */
    public int getSelectPosition() {
        return highlightedPosition;
    }

    @NonNull
    @Override
    public ControlOrdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OrdProdItemBinding itemBinding = OrdProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new ControlOrdViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlOrdViewHolder viewHolder, int position) {
        // Reads the holder's layout position rather than the parameter, and that index drives the
        // stripe, the highlight and the list lookup.
        int _position = viewHolder.getLayoutPosition();
        ControlOrdProdPojo currentProdOrd = products.get(_position);
        ProdEntity prodEntity = databaseRepository.getProdById(currentProdOrd.getProd_id());
        ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcode(currentProdOrd.getProd_id(), currentProdOrd.getBarcode_Id());

        // Background is decided in order, each step overriding the last: odd-row stripe, then
        // highlight or transparent, then green for a completed line.
        if (_position % 2 != 0) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        if (_position == highlightedPosition) {
            // Подсвечиваем строку
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3));
        } else {
            // Снимаем подсветку с остальных
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Подсвечиваем строку, если кол-во отсканировано и по документу равно
        if (currentProdOrd.getCountBase() > 0 && currentProdOrd.getCountBase() == currentProdOrd.getCount()) {
            // Example: countBase 5 and count 5 turns the row green; countBase 0 never does, even
            // when count is also 0.
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_green));
        }

        // The product row must exist, since its name, and later its brand, are read without a null
        // check.
        viewHolder.getName().setText(prodEntity.getName());

        // A missing barcode row blanks SKU and barcode, so a reused holder does not keep another
        // product's values.
        if (prodBarcodesEntity != null) {
            viewHolder.getSku().setText(prodBarcodesEntity.getSku());
            viewHolder.getBarcode().setText(prodBarcodesEntity.getBarcode());
        } else {
            viewHolder.getSku().setText("");
            viewHolder.getBarcode().setText("");
        }

        if (countInteger) {
            viewHolder.getCount().setText(Integer.toString((int) currentProdOrd.getCount()));
        } else {
            viewHolder.getCount().setText(Double.toString(currentProdOrd.getCount()));
        }


        // The option value comes from a chain of lookups: barcode row id, then the option-barcode
        // link, then the option.
        OptsBarcodeEntity optsBarcodeEntity = prodBarcodesEntity != null
                ? databaseRepository.getOptsBarcodeById(prodBarcodesEntity.getId())
                : null;

        if (optsBarcodeEntity != null) {
            OptEntity optEntity = databaseRepository.getOptById(optsBarcodeEntity.getOpt_id());

            if (optEntity != null && optEntity.getValue() != null) {
                viewHolder.getOpt().setText(optEntity.getValue());
            }
        }

        // With the unit setting on, the unit view is hidden when the line's unit id has no match
        // in the repository.
        if (viewUnit) {
            UnitEntity unitEntity = databaseRepository.getUnitById(products.get(_position).getUnit());

            if (unitEntity != null) {
                viewHolder.getUnit().setVisibility(View.VISIBLE);
                viewHolder.getUnit().setText(unitEntity.getName());
            } else {
                viewHolder.getUnit().setVisibility(View.GONE);
            }
        }

        if (viewBaseCount) {
            viewHolder.getCountBase().setVisibility(View.VISIBLE);
            if (countInteger) {
                viewHolder.getCountBase().setText(Integer.toString((int) currentProdOrd.getCountBase()));
            } else {
                viewHolder.getCountBase().setText(Double.toString(currentProdOrd.getCountBase()));
            }
        }

        // getBrand must not return null here, because isEmpty is called on it.
        if (viewBrand && !prodEntity.getBrand().isEmpty()) {
            viewHolder.getBrand().setVisibility(View.VISIBLE);
            viewHolder.getBrand().setText(prodEntity.getBrand());
        } else {
            viewHolder.getBrand().setVisibility(View.GONE);
        }


        // Custom-field rows come from CustomFieldsProdAdapter, but they are inflated one by one
        // into the holder's container instead of attaching the adapter; removeAllViews runs first
        // so a rebind does not stack rows from an earlier bind.
        if (viewCustField) {
            List<CustomFieldEntity> customFieldList = databaseRepository.getCustomFieldsBuProdId(currentProdOrd.getProd_id());


            if (!customFieldList.isEmpty()) {

                viewHolder.getBlCustomField().setVisibility(View.VISIBLE);
                CustomFieldsProdAdapter customFieldsAdapter = new CustomFieldsProdAdapter(customFieldList, context);

                viewHolder.getCustomFields().removeAllViews();

                for (int i = 0; i < customFieldsAdapter.getCount(); i++) {
                    View view = customFieldsAdapter.getView(i, null, viewHolder.getCustomFields());

                    viewHolder.getCustomFields().addView(view);

                }


            } else {
                viewHolder.getCustomFields().removeAllViews();
                viewHolder.getBlCustomField().setVisibility(View.GONE);
            }
        }

        // Both handlers read the layout position at tap time, not at bind time. EDIT sends that
        // row position as the id, while INFO sends the line's barcode id, so the listener must
        // tell the two apart by action name.
        viewHolder.getCount().setOnClickListener(view -> {
            mListener.clickDocAction(viewHolder.getLayoutPosition(), ActionsEnum.EDIT.name());
        });

        viewHolder.getName().setOnClickListener(view -> {
            mListener.clickDocAction(products.get(viewHolder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name());
        });


    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
