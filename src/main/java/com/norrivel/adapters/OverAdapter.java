/*
 * Binds the product lines of one OverEntity document to RecyclerView rows, including a price for
 * each line. Display flags are read from SettingsManager once, and each bind asks
 * DatabaseRepository for the product, its barcode, option, unit, placement and custom fields.
 * setDoc must be called before rows are bound, and setListener before a name is clicked.
 * updateProducts refills the list and may mark one row as highlighted. The only click reported
 * back is a name click, sent as INFO with the barcode id.
 */
package com.norrivel.adapters;

import static android.graphics.Color.TRANSPARENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.OverProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OverEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.OverProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.over.OverViewHolder;

import java.util.List;

public class OverAdapter extends RecyclerView.Adapter<OverViewHolder> {


    private Context context;
    private DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;

    /**
     * This list is kept by reference and refilled in place by updateProducts.
     */
    private final List<OverProdPojo> products;
    private IDocAction mListener;
    private int highlightedPosition = -1; // Позиция выделенного элемента
    private OverEntity doc;

    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;


    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    /**
     * Each flag is on only when its setting equals the string "true".
     */
    public OverAdapter(List<OverProdPojo> data, Context currentContext, DatabaseRepository databaseRepository, SettingsManager setting) {
        products = data;
        this.context = currentContext;
        this.databaseRepository = databaseRepository;
        this.settingsManager = setting;

        //получаем настройки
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

    public void setDoc(OverEntity doc) {
        this.doc = doc;
    }

    @NonNull
    @Override
    public OverViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OverProdItemBinding binding = OverProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new OverViewHolder(binding);
    }

    /**
     * Clears and refills the list, then redraws all rows. With selectProd given, the last row
     * whose barcode id matches is highlighted. With none, the previous highlight is kept.
     */
    public List<OverProdPojo> updateProducts(List<OverProdPojo> productList, IProdDoc selectProd) {
        products.clear();
        products.addAll(productList);
        if (selectProd != null) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getBarcode_Id() == selectProd.getBarcode_Id()) {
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


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OverViewHolder holder, int pos) {
        // The holder's layout position is the index that drives the lookup, the highlight and the
        // zebra shading.
        int position = holder.getLayoutPosition();
        // Получаем строку товара
        OverProdPojo prod = products.get(position);
        // The barcode record is fetched by product and barcode id together. A null result leaves
        // sku and barcode blank below.
        ProdBarcodesEntity prodBarc = databaseRepository.getProdBarcode(prod.getProd_id(), prod.getBarcode_Id());
        ProdEntity prodBase=databaseRepository.getProdById(prod.getProd_id());

       // Every branch sets a colour, so a recycled holder never keeps the previous row's
       // background.
       if (position==highlightedPosition){
           holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3));
       } else if ((position % 2) != 0) {
           // Обрабатываем зебру
           holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
       }else {
           holder.itemView.setBackgroundColor(TRANSPARENT);
       }
        //Если есть размещение
        if (databaseRepository.getProdAddress(prod.getProd_id(),doc.getWarehouse())!=null){
            // A placement for this product in the document's warehouse replaces the location icon
            // with a green fill.
            holder.getAddressImg().setImageResource(R.color.green); //устанавливаем зеленый
        } else {
            holder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }
        holder.getName().setText(prodBase.getName());
        // The price goes through String.valueOf, with no rounding or currency formatting.
        holder.getPrice().setText(String.valueOf(prod.getPrice()));

        if (prodBarc != null) {
            holder.getSku().setText(prodBarc.getSku());
            holder.getBarcode().setText(prodBarc.getBarcode());
        } else {
            holder.getSku().setText("");
            holder.getBarcode().setText("");
        }

        // Here the option link is looked up directly by the line's barcode id. The text is cleared
        // first, so a recycled row with no option shows nothing.
        OptsBarcodeEntity optsBr = databaseRepository.getOptsBarcodeById(prod.getBarcode_Id());
        holder.getOpt().setText("");
        if (optsBr != null) {
            OptEntity opt = databaseRepository.getOptById(optsBr.getOpt_id());
            if (opt!=null && opt.getValue()!=null){
                holder.getOpt().setText(opt.getValue());
            }
        }

        // Unit, brand and custom-field views are hidden on every bind. Each is shown only when its
        // flag is on and data exists, so recycled rows never show stale values.
        holder.getUnit().setVisibility(View.GONE);
        if (viewUnit && (prod != null)) {

            UnitEntity unit = databaseRepository.getUnitById(prod.getUnit());
            if (unit != null) {
                holder.getUnit().setVisibility(View.VISIBLE);
                holder.getUnit().setText(unit.getName());
            }
        }


        holder.getBrand().setVisibility(View.GONE);
        // A brand is shown only when the setting is on and the product's brand string is
        // non-empty.
        if (viewBrand && !prodBase.getBrand().isEmpty()){
            holder.getBrand().setVisibility(View.VISIBLE);
            holder.getBrand().setText(prodBase.getBrand());
        }

        holder.getBlCustomField().setVisibility(View.GONE);
        if (viewCustField){
            List<CustomFieldEntity> custFields = databaseRepository.getCustomFieldsBuProdId(prod.getProd_id());

            if (!custFields.isEmpty()) {
                holder.getBlCustomField().setVisibility(View.VISIBLE);

                // Each helper item view is built without a convertView and added to the container
                // after it is cleared. With an empty field list, the block stays hidden and its
                // old children are not removed.
                CustomFieldsProdAdapter adapter = new CustomFieldsProdAdapter(custFields, context);
                holder.getCustomFields().removeAllViews(); // Очищаем представление перед добавлением новых

                for (int j = 0; j < adapter.getCount(); j++) {
                    View viewItem = adapter.getView(j, null, holder.getCustomFields());
                    holder.getCustomFields().addView(viewItem);
                }

            }
        }

        //Установили слушатель
        holder.getName().setOnClickListener(v ->mListener.clickDocAction(products.get(holder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name()));

    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
