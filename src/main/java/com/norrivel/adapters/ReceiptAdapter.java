/*
 * Binds the product lines of one receipt document to list rows. Each row shows the product's name,
 * sku, barcode, option, brand, unit, counts and custom fields. The display switches are read from
 * SettingsManager once, in the constructor. Each bind queries DatabaseRepository for the product,
 * its barcode, address, option, unit and custom fields. The owner must call setDoc and setListener
 * before rows are bound or tapped, and replaces the data through updateProducts, which also picks
 * the highlighted row.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.ReceiptProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.ReceiptProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.receipt.ReceiptViewHolder;

import java.util.List;

/**
 * Приходний документ
 */

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptViewHolder> {
    /**
     * Supplies the warehouse for the address lookup in onBindViewHolder. It stays null until
     * setDoc is called, so setDoc must come before the first bind.
     */
    private ReceiptEntity doc;
    /**
     * Index of the row drawn in the highlight colour, where -1 means none; only updateProducts
     * changes it.
     */
    private int highlightedPosition = -1;
    /**
     * True when the SETTING_COUNT_DOUBLE setting is "true". Counts are then shown cast to int, so
     * 2.7 appears as 2.
     */
    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;
    /**
     * Same list object that was passed to the constructor; updateProducts empties and refills it
     * in place, so the caller's list changes too.
     */
    private final List<ReceiptProdPojo> products;
    private IDocAction mListener;
    private Context context;
    private DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;

    public ReceiptAdapter(List<ReceiptProdPojo> dataModel, Context context, DatabaseRepository dbRepository, SettingsManager settingsManager) {
        products = dataModel;
        this.context = context;
        databaseRepository = dbRepository;
        this.settingsManager = settingsManager;

        // Each flag is on only for the exact string "true". The flags are fixed for the adapter's
        // lifetime, so a changed setting takes effect only in a new adapter.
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

    public void setDoc(ReceiptEntity doc) {this.doc = doc;}

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ReceiptProdItemBinding binding = ReceiptProdItemBinding.inflate(inflater, parent, false);
        final ReceiptViewHolder receiptViewHolder = new ReceiptViewHolder(binding);

        return receiptViewHolder;
    }

    /**
     * Replaces all lines and highlights the index whose barcode id equals the selected row's. The
     * loop does not stop at a match, so with ids 4, 7, 7 and a selected id of 7 the highlight
     * lands on index 2. With no selected row, or no match, the previous highlight index is kept.
     * Returns the adapter's own list.
     */
    public List<ReceiptProdPojo> updateProducts(List<ReceiptProdPojo> newIRProdList, IProdDoc selectedDocRow) {
        products.clear();
        products.addAll(newIRProdList);

        if (selectedDocRow != null) {
            for (int i = 0; i < newIRProdList.size(); i++) {
                if (newIRProdList.get(i).getBarcode_Id() == selectedDocRow.getBarcode_Id()){
                    highlightedPosition = i;
                }
            }
        }

        notifyDataSetChanged();

        return products;
    }

    public int getSelectPosition() {
        return highlightedPosition;
    }

    @Override
    public void onBindViewHolder(final ReceiptViewHolder holder, int position) {

        int i = holder.getLayoutPosition();
        ReceiptProdPojo prod = products.get(i);
        // The barcode record may be null and is checked below, but the product record is used
        // without a check, so it must exist for every line.
        ProdBarcodesEntity prodBarcodesEntity = databaseRepository.getProdBarcode(prod.getProd_id(), prod.getBarcode_Id());

        ProdEntity prodEntity = databaseRepository.getProdById(prod.getProd_id());


        if (i%2 != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        // The highlighted row gets its own colour and every other row is reset to transparent,
        // which also clears any colour a reused row carried from an earlier bind.
        if(i == highlightedPosition) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // An address record for this product in the document's warehouse turns the marker green;
        // otherwise the location icon is shown.
        if (databaseRepository.getProdAddress(prod.getProd_id(), doc.getWarehouse()) != null) {
            holder.getAddressImg().setImageResource(R.color.green);
        } else {
            holder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }

        holder.getName().setText(prodEntity.getName());

        // A reused row must not keep the previous line's sku and barcode.
        holder.getSku().setText("");
        holder.getBarcode().setText("");
        if (prodBarcodesEntity != null) {
            if (prodBarcodesEntity.getSku() != null) {
                holder.getSku().setText(prodBarcodesEntity.getSku());
            }

            if (prodBarcodesEntity.getBarcode() != null) {
                holder.getBarcode().setText(prodBarcodesEntity.getBarcode());
            }
        }

         if (countInteger == true) {
             holder.getCountBase().setText(String.valueOf((int) prod.getCountBase()));
             holder.getCount().setText(String.valueOf((int) prod.getCount()));
         } else {
             holder.getCountBase().setText(String.valueOf(prod.getCountBase()));
             holder.getCount().setText(String.valueOf(prod.getCount()));
         }

        // The option is reached through the barcode: barcode id to option link, then option id to
        // its value. With no link the text is cleared, so a reused row shows no stale option.
        OptsBarcodeEntity optsBarcodeEntity = databaseRepository.getOptsBarcodeById(prod.getBarcode_Id());
        if (optsBarcodeEntity != null) {
            OptEntity optEntity = databaseRepository.getOptById(optsBarcodeEntity.getOpt_id());
            // An option deleted from the options directory leaves its barcode link behind.
            holder.getOpt().setText(optEntity != null ? optEntity.getValue() : "");
        } else {
            holder.getOpt().setText("");
        }

        if (viewBrand == true) {
            // The brand must not be null when this flag is on; an empty brand clears the field.
            if (!prodEntity.getBrand().isEmpty()) {
                holder.getBrand().setVisibility(View.VISIBLE);
                holder.getBrand().setText(prodEntity.getBrand());
            } else {
                holder.getBrand().setText("");
            }
        }

        if (viewUnit == true) {
            if (prod != null) {
                UnitEntity unitEntity = databaseRepository.getUnitById(prod.getUnit());
                // An unknown unit hides the field rather than leaving the previous line's unit
                // visible.
                if (unitEntity != null) {
                    holder.getUnit().setVisibility(View.VISIBLE);
                    holder.getUnit().setText(unitEntity.getName());
                } else {
                    holder.getUnit().setVisibility(View.GONE);
                }
            }
        }

        // Colours the row by comparing the base count with the counted quantity. Base 5 and count
        // 5 gives green, and base 3 and count 5 gives red. Base 7 and count 5, or a base of 0,
        // leaves the colour set above.
        if (viewBaseCount == true) {
            if(prod.getCountBase() > 0) {
                if (prod.getCountBase() == prod.getCount()) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_green));
                } else if (prod.getCountBase() < prod.getCount()) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_red));
                }
            }

            holder.getCountBase().setVisibility(View.VISIBLE);

            if (countInteger == true) {
                holder.getCountBase().setText(Integer.toString((int) prod.getCountBase()));
            } else {
                holder.getCountBase().setText(Double.toString(prod.getCountBase()));
            }
        }

        // Custom fields are inflated one by one through CustomFieldsProdAdapter.getView and
        // appended to the row's container. The container is emptied first so a reused row does not
        // collect fields from earlier lines.
        if (viewCustField == true) {
            List<CustomFieldEntity> customFieldList = databaseRepository.getCustomFieldsBuProdId(prod.getProd_id());

            if (!customFieldList.isEmpty()) {
                holder.getBlCustomField().setVisibility(View.VISIBLE);
                CustomFieldsProdAdapter customFieldsProdAdapter = new CustomFieldsProdAdapter(customFieldList, context);

                ViewGroup customField = holder.getCustomFields();
                customField.removeAllViews();
                for (int cursor = 0; cursor < customFieldsProdAdapter.getCount(); cursor++) {
                    View view = customFieldsProdAdapter.getView(cursor, null, holder.getCustomFields());
                    customField.addView(view);
                }
            } else {
                holder.getCustomFields().removeAllViews();
                holder.getBlCustomField().setVisibility(View.GONE);
            }
        }

        // For EDIT the listener receives the row position, while for INFO it receives the line's
        // barcode id, so the first argument means different things per action. The position is
        // read at tap time.
        holder.getCount().setOnClickListener((v) -> {
            mListener.clickDocAction(holder.getLayoutPosition(), ActionsEnum.EDIT.name());
        });

        holder.getName().setOnClickListener((v) -> {
            mListener.clickDocAction(products.get(holder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name());
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
