/*
 * Binds the product lines of one order document to RecyclerView rows. Display flags are read from
 * SettingsManager once, in the constructor, and each bind asks DatabaseRepository for the product,
 * its barcode, option, unit, placement and custom fields. The caller must call setDoc before any
 * row is bound. updateProducts then replaces the whole list and can mark one row as highlighted.
 * Clicks on a row are sent back through IDocAction with an ActionsEnum name.
 */
package com.norrivel.adapters;

import static android.graphics.Color.TRANSPARENT;

import android.content.Context;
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
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.ord.OrdViewHolder;

import java.util.List;

public class OrdAdapter extends RecyclerView.Adapter<OrdViewHolder> {


    private Context context;
    private DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;

    /**
     * The list from the constructor is refilled in place by updateProducts, so the caller's
     * reference sees the same contents.
     */
    private final List<OrdProdPojo> products;
    private IDocAction mListener;
    private int highlightedPosition = -1; // Позиция выделенного элемента
    /**
     * Binding reads this document's warehouse and label, so it must be set before the first bind.
     */
    private OrdEntity doc;

    private boolean countInteger = false;
    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;


    public void setListener(IDocAction listener) {
        mListener = listener;
    }

    /**
     * Each flag is turned on only when its setting is exactly the string "true". The default
     * "false", or any other value, leaves it off.
     */
    public OrdAdapter(List<OrdProdPojo> data, Context currentContext, DatabaseRepository databaseRepository, SettingsManager setting) {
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

    public void setDoc(OrdEntity doc) {
        this.doc = doc;
    }

    @NonNull
    @Override
    public OrdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        OrdProdItemBinding binding = OrdProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        return new OrdViewHolder(binding);
    }

    /**
     * Replaces the contents and redraws every row. Rows are checked in order against selectProd's
     * barcode id, so if several match, the last one is highlighted. With a null selectProd or no
     * match, the previous highlight stays. The adapter's own list is returned.
     */
    public List<OrdProdPojo> updateProducts(List<OrdProdPojo> productList, IProdDoc selectProd) {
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


    @Override
    public void onBindViewHolder(@NonNull OrdViewHolder holder, int pos) {
        // The holder's layout position, not the pos argument, is the index used for the data
        // lookup and for the highlight and zebra checks.
        int position = holder.getLayoutPosition();
        // Получаем строку товара
        OrdProdPojo prod = products.get(position);
        ProdEntity prodBase=databaseRepository.getProdById(prod.getProd_id());

       // Each branch sets a colour, so a recycled holder never keeps an earlier row's background.
       // The green set further down can still replace any of them.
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
            // with a plain green fill.
            holder.getAddressImg().setImageResource(R.color.green); //устанавливаем зеленый
        } else {
            holder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }
        holder.getName().setText(prodBase.getName());

        // With countInteger the count is cast to int, which drops the fraction: 2.7 shows as "2".
        // Otherwise Double.toString gives "2.7", or "3.0" for a whole number.
        if (countInteger) {
            holder.getCount().setText(Integer.toString((int) prod.getCount()));
        } else {
            holder.getCount().setText(Double.toString(prod.getCount()));
        }

        ProdBarcodesEntity prodBar = databaseRepository.getProdBarcodeById(prod.getBarcode_Id());

        // Sku, barcode and option are reset first, so a recycled row with no barcode record shows
        // blanks and no option.
        holder.getSku().setText("");
        holder.getBarcode().setText("");
        holder.getOpt().setVisibility(View.GONE);
        if (prodBar != null) {
            holder.getSku().setText(prodBar.getSku());
            holder.getBarcode().setText(prodBar.getBarcode());
            // The option link is looked up by the barcode record's own id. The option is shown
            // only when both the link and a non-null value exist.
            OptsBarcodeEntity optsBr = databaseRepository.getOptsBarcodeById(prodBar.getId());
            if (optsBr != null) {
                OptEntity opt = databaseRepository.getOptById(optsBr.getOpt_id());
                if (opt != null && opt.getValue() != null) {
                    holder.getOpt().setVisibility(View.VISIBLE);
                    holder.getOpt().setText(opt.getValue());
                }
            }
        }

        // A positive base count equal to the count turns the row green, over the highlight or
        // zebra colour. For example, base 5 and count 5 turns green, base 5 and count 4 keeps the
        // earlier colour, and base 0 never turns green.
        if (prod.getCountBase() > 0) {
            if (prod.getCountBase() == prod.getCount()) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_green));
            }
        }

        if (viewUnit) {

            UnitEntity unit = databaseRepository.getUnitById(prod.getUnit());
            if (unit != null) {
                holder.getUnit().setVisibility(View.VISIBLE);
                holder.getUnit().setText(unit.getName());
            } else {
                holder.getUnit().setVisibility(View.GONE);
            }
        }

        // The base count is shown only for labels below 999, formatted like the count above.
        if (doc.getLabel() < 999) {
            holder.getCountBase().setVisibility(View.VISIBLE);
            if (countInteger) {
                holder.getCountBase().setText(Integer.toString((int) prod.getCountBase()));
            } else {
                holder.getCountBase().setText(Double.toString(prod.getCountBase()));
            }
        }

        if (viewBrand){
            holder.getBrand().setVisibility(View.VISIBLE);
            holder.getBrand().setText(prodBase.getBrand());
        }

        if (viewCustField){
            List<CustomFieldEntity> custFields = databaseRepository.getCustomFieldsBuProdId(prod.getProd_id());

            if (!custFields.isEmpty()) {
                holder.getBlCustomField().setVisibility(View.VISIBLE);

                // The helper adapter is not attached to a list. Each of its item views is built
                // with no convertView and added straight to the container, so every field is
                // inflated again on each bind. Clearing the container first keeps a recycled row's
                // fields from piling up.
                CustomFieldsProdAdapter adapter = new CustomFieldsProdAdapter(custFields, context);
                holder.getCustomFields().removeAllViews(); // Очищаем представление перед добавлением новых

                for (int j = 0; j < adapter.getCount(); j++) {
                    View viewItem = adapter.getView(j, null, holder.getCustomFields());
                    holder.getCustomFields().addView(viewItem);
                }

            } else {
                holder.getBlCustomField().setVisibility(View.GONE);
                holder.getCustomFields().removeAllViews();
            }
        }

        //Установили слушатель
        holder.getCount().setOnClickListener(v ->mListener.clickDocAction(holder.getLayoutPosition(), ActionsEnum.EDIT.name()));
        // The count click sends the layout position with EDIT, while this name click sends that
        // row's barcode id with INFO. Both read mListener and the position at click time.
        holder.getName().setOnClickListener(v ->mListener.clickDocAction(products.get(holder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name()));

    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
