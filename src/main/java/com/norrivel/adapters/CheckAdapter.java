/*
 * Shows a document's product lines in a RecyclerView, highlighting one selected row and striping
 * the others. Each bind looks up the product, barcode, option, unit and custom fields through
 * DatabaseRepository to fill the row's views. Four display switches are read from SettingsManager
 * once in the constructor, so later setting changes only apply to a new adapter. updateProducts
 * replaces the list and may move the highlight, while clicks on a row's count or name are passed
 * to the IDocAction listener.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.CheckProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.CheckProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.check.CheckViewHolder;

import java.util.List;
import java.util.ListIterator;

public class CheckAdapter extends RecyclerView.Adapter<CheckViewHolder> {

    /**
     * The constructor stores the caller's list itself, so updateProducts clears and refills that
     * same list in place.
     */
    private final List<CheckProdPojo> products;
    /**
     * -1 marks no highlighted row, since no layout position is negative.
     */
    private int highlightedPosition = -1;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;


    private IDocAction mListener;
    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewCustField = false;
    private boolean viewUnit = false;

    public CheckAdapter(List<CheckProdPojo> products, Context context, DatabaseRepository databaseRepository, SettingsManager settingsManager) {
        this.products = products;
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;

        // When this setting is "true", counts are shown as whole numbers, truncated by an int
        // cast.
        if(settingsManager.getSetting("SETTING_COUNT_DOUBLE", "false").equals("true")){
            countInteger = true;
        }
        if(settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            viewBrand = true;
        }
        if(settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")){
            viewCustField = true;
        }
        if(settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
            viewUnit = true;
        }
    }

    /**
     * Must be called before any row is clicked, since both click handlers call mListener directly.
     */
    public void setListener(IDocAction listener) {
        this.mListener = listener;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckProdItemBinding itemBinding = CheckProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CheckViewHolder(itemBinding);
    }

    @SuppressLint("NotifyDataSetChanged")
    public List<CheckProdPojo> updateProducts(List<CheckProdPojo> newProducts, @Nullable IProdDoc selectProd){
        this.products.clear();
        this.products.addAll(newProducts);
        // Without a selection, or when no row matches, highlightedPosition keeps its previous
        // value.
        if(selectProd != null){
            ListIterator<CheckProdPojo> productIterator = newProducts.listIterator();
            while (productIterator.hasNext()){
                CheckProdPojo checkProdPojo = productIterator.next();
                // The loop does not stop at a match, so the last match wins: if rows 0 and 2 share
                // the selected barcode id, the highlight goes to 2.
                if(checkProdPojo.getBarcode_Id() == selectProd.getBarcode_Id()){
                    // previousIndex() after next() is the index of the element just returned.
                    highlightedPosition = productIterator.previousIndex();
                }
            }
        }
        notifyDataSetChanged();
        return this.products;
    }

    public int getSelectPosition(){
        return highlightedPosition;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull CheckViewHolder holder, int position) {
        // The layout position, not the position argument, picks both the row colour and the list
        // item.
        int p = holder.getLayoutPosition();


        // The highlight takes priority over the stripe: with row 3 highlighted it is highlighted,
        // row 5 gets the stripe colour and row 4 is transparent.
        if(p == highlightedPosition){
            // Подсветить строку
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3)); // Цвет подсветки
        } else if (p%2 != 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        } else {
            // Снять подсветку со строки
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        CheckProdPojo ch = products.get(p);

        ProdEntity prod = databaseRepository.getProdById(ch.getProd_id());
        ProdBarcodesEntity barcodesEntity = databaseRepository.getProdBarcodeById(ch.getBarcode_Id());
        holder.getName().setText(prod.getName());
        if(countInteger){
            holder.getCount().setText(Integer.toString((int) ch.getCount()));
        } else {
            holder.getCount().setText(Double.toString(ch.getCount()));
        }


        // Holders are recycled, so barcode-dependent views are cleared first, or a row with no
        // barcode would show the previous row's SKU, barcode and price.
        holder.getSku().setText("");
        holder.getBarcode().setText("");
        holder.getPrice().setText("");
        holder.getOpt().setVisibility(View.GONE);
        holder.getOpt().setText("");
        if(barcodesEntity != null) {
            holder.getSku().setText(barcodesEntity.getSku());
            holder.getBarcode().setText(barcodesEntity.getBarcode());
            OptsBarcodeEntity optsBarcode = databaseRepository.getOptsBarcodeById(barcodesEntity.getId());
            if(optsBarcode != null){
                OptEntity optEntity = databaseRepository.getOptById(optsBarcode.getOpt_id());
                if(optEntity != null && !optEntity.getValue().isEmpty()){
                    holder.getOpt().setVisibility(View.VISIBLE);
                    holder.getOpt().setText(optEntity.getValue());
                }
            }
            // The price is printed with Double.toString, so 12.5 shows as "12.5" followed by the
            // fixed suffix.
            holder.getPrice().setText(Double.toString(barcodesEntity.getPrice()) + " \u20B4");
        }

        if(viewCustField){
            List<CustomFieldEntity> custList = databaseRepository.getCustomFieldsBuProdId(ch.getProd_id());
            // The block is hidden and emptied before the lookup, so a recycled holder never shows
            // another product's fields.
            holder.getBlCustomField().setVisibility(View.GONE);
            holder.getCustomFields().removeAllViews();
            if(!custList.isEmpty()){
                holder.getBlCustomField().setVisibility(View.VISIBLE);

                CustomFieldsProdAdapter customFieldsProdAdapter = new CustomFieldsProdAdapter(custList, context);

                holder.getCustomFields().removeAllViews();

                // Each field view is built with a null convertView and appended directly, so
                // nothing is reused between binds.
                for (int i = 0; i < customFieldsProdAdapter.getCount(); i++) {
                    View view = customFieldsProdAdapter.getView(i, null, holder.getCustomFields());
                    holder.getCustomFields().addView(view);
                }
            }
        }

        if(viewBrand){
            holder.getBrand().setVisibility(View.VISIBLE);
            holder.getBrand().setText(prod.getBrand());
        }

        if(viewUnit){
            UnitEntity unitEntity = databaseRepository.getUnitById(ch.getUnit());
            // Hidden first, and shown only if a unit row exists for the item's unit id.
            holder.getUnit().setVisibility(View.GONE);
            holder.getUnit().setText("");
            if(unitEntity != null) {
                holder.getUnit().setVisibility(View.VISIBLE);
                holder.getUnit().setText(unitEntity.getName());
            }
        }



        // The position is read when the click happens rather than at bind time, so it stays
        // correct after items move.
        holder.getCount().setOnClickListener(view -> {
            mListener.clickDocAction(holder.getLayoutPosition(), ActionsEnum.EDIT.name());
        });
        // Unlike the EDIT click, which sends a row position, INFO sends the clicked item's barcode
        // id.
        holder.getName().setOnClickListener(view -> {
            mListener.clickDocAction(products.get(holder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name());
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
