/*
 * Binds inventory document lines (InvProdPojo) to RecyclerView rows, and on every bind looks up
 * the product, barcode, option value, unit, custom fields, address and RFID codes through
 * DatabaseRepository. Display flags are read once from SettingsManager in the constructor. The
 * document, the listener and the RFID flag arrive through setters, so setDoc and setListener must
 * run before rows are created or bound. Checkbox changes and taps on the count or name are
 * reported to the shared IDocAction as ActionsEnum names. updateProducts refills the shared list
 * in place, records which row to highlight and redraws every row.
 */
package com.norrivel.adapters;

import android.annotation.SuppressLint;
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
import com.norrivel.databinding.InvProdItemBinding;
import com.norrivel.entities.CustomFieldEntity;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.ProdRfidsEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.inteface.IProdDoc;
import com.norrivel.pojo.InvProdPojo;
import com.norrivel.services.SettingsManager;
import com.norrivel.ui.inv.InvViewHolder;

import java.util.List;
import java.util.Set;

public class InvAdapter extends RecyclerView.Adapter<InvViewHolder> {

    /**
     * Shared by reference with every InvViewHolder created here, which is why updateProducts
     * clears and refills it instead of replacing it.
     */
    private final List<InvProdPojo> products;
    /**
     * Must be set through setDoc before the first bind, because onBindViewHolder reads its
     * warehouse for the product address lookup.
     */
    private InvEntity doc;
    private final Context context;
    private final DatabaseRepository databaseRepository;
    private IDocAction mListener;
    private final SettingsManager settingsManager;
    private final int viewEdit;
    /**
     * Holds the record ids of checked lines. It is only read here, to restore each checkbox when a
     * row is bound again.
     */
    private final Set<Integer> checkedList;
    /**
     * Written only by updateProducts, and kept at its last value when no line matches or the given
     * product is null.
     */
    private int highlightedPosition = -1; // -1, если нет выделения
    /**
     * When true, counts and base counts are shown truncated to whole numbers. It is switched on by
     * the SETTING_COUNT_DOUBLE setting.
     */
    private boolean countInteger = false;

    private boolean viewBrand = false;
    private boolean viewBaseCount = false;
    private boolean viewUnit = false;
    private boolean viewCustField = false;
    /**
     * Not read from settings; only showRfid changes it.
     */
    private boolean viewRfid = false;


    public InvAdapter(List<InvProdPojo> products, Context context, DatabaseRepository databaseRepository,
                       SettingsManager settingsManager, Set<Integer> checkedList, int viewEdit) {
        this.products = products;
        this.context = context;
        this.databaseRepository = databaseRepository;
        this.settingsManager = settingsManager;
        this.viewEdit = viewEdit;
        this.checkedList = checkedList;

        // Each flag turns on only when its stored setting equals the exact string "true"; the
        // default "false" or any other value leaves it off. The flags are read once, so a settings
        // change takes effect only in a new adapter.
        if(settingsManager.getSetting("SETTING_COUNT_DOUBLE", "false").equals("true")){
            countInteger = true;
        }

        if(settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            viewBrand = true;
        }

        if(settingsManager.getSetting("SETTING_SHOW_BASE_COUNT", "false").equals("true")){
            viewBaseCount = true;
        }

        if(settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
            viewUnit = true;
        }

        if(settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")){
            viewCustField = true;
        }
    }

    public void setListener(IDocAction listener){
        this.mListener = listener;
    }

    public void setDoc(InvEntity doc) {
        this.doc = doc;
    }

    public void showRfid(boolean val){
        this.viewRfid = val;
    }

    @NonNull
    @Override
    public InvViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        InvProdItemBinding mBinding = InvProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        InvViewHolder viewHolder = new InvViewHolder(mBinding, products, databaseRepository);
        // The holder gets the listener as it is at creation time, while the click lambdas attached
        // in onBindViewHolder read the field when tapped.
        viewHolder.setmListener(mListener);

        return viewHolder;
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull InvViewHolder viewHolder, int i) {
        // The line is chosen by the holder's layout position rather than by the index argument.
        int adapterPosition = viewHolder.getLayoutPosition();
        InvProdPojo productPojo = products.get(adapterPosition);
        // These lookups, and those further down, run on every bind of a row.
        ProdEntity prod = databaseRepository.getProdById(productPojo.getProd_id());
        ProdBarcodesEntity barcode = databaseRepository.getProdBarcodeById(productPojo.getBarcode_Id());

        // Odd rows get the stripe colour first. Each later setBackgroundColor call in this method
        // replaces the colour set before it.
        if((adapterPosition) % 2 != 0){
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        // This if/else always sets a background, so it replaces the stripe; the count check below
        // can replace it again.
        if (adapterPosition == highlightedPosition) {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.new_test3)); // Цвет фона для выделения
        } else {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT); // Прозрачный фон
        }

        // Only lines with a positive base count are coloured. With base 5 and count 5 the row
        // turns green, and with base 5 and count 7 it turns red. With base 5 and count 3 it keeps
        // the highlight or transparent background.
        if(productPojo.getCountBase() > 0.000){
            if(productPojo.getCountBase() == productPojo.getCount()){
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_green));
            }else if(productPojo.getCountBase() < productPojo.getCount()){
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_red));
            }
        }

        // The lookup uses the product id and the document's warehouse, and any non-null result
        // counts as the product having an address.
        if(databaseRepository.getProdAddress(productPojo.getProd_id(), doc.getWarehouse()) != null){
            //Подсветка иконки "мастерка" на позиции если товар имеет привязанную адресную позицию
            viewHolder.getAddressImg().setImageResource(R.color.green);
        } else {
            viewHolder.getAddressImg().setImageResource(android.R.drawable.ic_menu_mylocation);
        }

        if(viewEdit > 0){
            //Если документ в статусе редактирования
            viewHolder.getCheckItem().setOnCheckedChangeListener(null);
            viewHolder.getCheckItem().setChecked(checkedList.contains(productPojo.getId()));
            // CHECK and UNCHECK carry the line's record id, the same kind of id that checkedList
            // holds.
            viewHolder.getCheckItem().setOnCheckedChangeListener((compoundButton, b) ->  {
                if(b){
                    mListener.clickDocAction(productPojo.getId(), ActionsEnum.CHECK.name());
                }else{
                    mListener.clickDocAction(productPojo.getId(), ActionsEnum.UNCHECK.name());
                }
            });

            viewHolder.getCheckItem().setVisibility(View.VISIBLE);
        }

        viewHolder.getName().setText(prod.getName());

        // Hidden first so a recycled row does not keep a previous line's option. It becomes
        // visible again only when the barcode, the option link, the option and its value all
        // exist.
        viewHolder.getOpt().setVisibility(View.GONE);
        if(barcode != null){
            viewHolder.getSku().setText(barcode.getSku());
            viewHolder.getBarcode().setText(barcode.getBarcode());

            // The chain runs from barcode id to option-barcode link to option, and a missing step
            // at any point leaves the option hidden.
            OptsBarcodeEntity optsBarcode = databaseRepository.getOptsBarcodeById(barcode.getId());
            if(optsBarcode != null){
                OptEntity optEntity = databaseRepository.getOptById(optsBarcode.getOpt_id());
                if(optEntity != null){
                    if(optEntity.getValue() != null){
                        viewHolder.getOpt().setVisibility(View.VISIBLE);
                        viewHolder.getOpt().setText(optEntity.getValue());
                    }
                }
            }
        }


        // With a count of 3.7, integer mode shows "3" because the cast truncates, and the other
        // mode shows "3.7"; a count of 3.0 shows as "3.0".
        if (countInteger) {
            viewHolder.getCount().setText(Integer.toString((int) productPojo.getCount()));
        } else {
            viewHolder.getCount().setText(Double.toString(productPojo.getCount()));
        }

        if (viewUnit) {
            // The unit is resolved by the line's unit id, and the field is hidden when no unit
            // matches.
            UnitEntity unit = databaseRepository.getUnitById(productPojo.getUnit());
            if (unit != null) {
                viewHolder.getUnit().setVisibility(View.VISIBLE);
                viewHolder.getUnit().setText(unit.getName());
            } else {
                viewHolder.getUnit().setVisibility(View.GONE);
            }
        }

        if (viewBaseCount) {
            viewHolder.getCountBase().setVisibility(View.VISIBLE);
            if (countInteger) {
                viewHolder.getCountBase().setText(Integer.toString((int) productPojo.getCountBase()));
            } else {
                viewHolder.getCountBase().setText(Double.toString(productPojo.getCountBase()));
            }
        }

        if (viewBrand) {
            // An empty brand hides the field instead of showing a blank.
            if (!prod.getBrand().isEmpty()) {
                viewHolder.getBrand().setVisibility(View.VISIBLE);
                viewHolder.getBrand().setText(prod.getBrand());
            } else {
                viewHolder.getBrand().setVisibility(View.GONE);
            }
        }

        if (viewCustField) {
            // Custom fields are fetched by product id each time the row is bound.
            List<CustomFieldEntity> customFieldEntityList = databaseRepository.getCustomFieldsBuProdId(productPojo.getProd_id());

            if (!customFieldEntityList.isEmpty()) {
                viewHolder.getBlCustomField().setVisibility(View.VISIBLE);

                // The list adapter is used only to build one view per field. The container is
                // emptied first so that binding the row again does not append a second copy.
                CustomFieldsProdAdapter customFieldsProdAdapter = new CustomFieldsProdAdapter(customFieldEntityList, context);
                viewHolder.getCustomFields().removeAllViews();

                for (int itemPos = 0; itemPos < customFieldsProdAdapter.getCount(); itemPos++) {
                    View item = customFieldsProdAdapter.getView(itemPos, null, viewHolder.getCustomFields());

                    viewHolder.getCustomFields().addView(item);
                }
            } else {
                viewHolder.getBlCustomField().setVisibility(View.GONE);
            }
        }

        if(viewRfid){
            // RFID codes are looked up by the line's barcode id, not by its product id.
            List<ProdRfidsEntity> prodRfidsList = databaseRepository.getRfidsByBarcode(productPojo.getBarcode_Id());
            // Если есть RFID коды для отображения на странице
            if(!prodRfidsList.isEmpty()){
                // Сделаем блок с RFID кодами видимым
                viewHolder.getBlRfids().setVisibility(View.VISIBLE);
                // Создаем новый адаптер для RFID кодов
                RfidsDocAdapter rfidsDocAdapter = new RfidsDocAdapter(prodRfidsList, context);
                // Удаляем из контейнера уже существующие значения
                viewHolder.getRfilds().removeAllViews();

                // Выводим RFID коды в нужный нам блок
                for(int j = 0; j < rfidsDocAdapter.getCount(); j++){
                    View item = rfidsDocAdapter.getView(j, null, viewHolder.getRfilds());

                    viewHolder.getRfilds().addView(item);
                }
            } else {
                viewHolder.getBlRfids().setVisibility(View.GONE);
            }
        }

        viewHolder.getCount().setOnClickListener(view -> {
            // EDIT passes the row's layout position read at tap time. INFO below passes a barcode
            // id and CHECK passes a record id, so the listener must read the first argument
            // according to the action.
            mListener.clickDocAction(viewHolder.getLayoutPosition(), ActionsEnum.EDIT.name());
        });

        viewHolder.getName().setOnClickListener(view -> {
            // The line is fetched at tap time, so the barcode id matches the row's current
            // position even after the list has changed.
            mListener.clickDocAction(products.get(viewHolder.getLayoutPosition()).getBarcode_Id(), ActionsEnum.INFO.name());
        });



    }

    /**
     * Copies the given lines into the shared list, then scans them for prod's barcode id, and the
     * last match wins. For example, barcode ids 4, 9, 4 with a prod barcode of 4 give
     * highlightedPosition 2. It returns the adapter's own list.
     */
    public List<InvProdPojo> updateProducts(List<InvProdPojo> products, IProdDoc prod){
        this.products.clear();

        this.products.addAll(products);

        if(prod != null){
            for(int i = 0; i < products.size(); i++){
                if(products.get(i).getBarcode_Id() == prod.getBarcode_Id()){
                    highlightedPosition = i;
                }
            }

        }

        // The whole list may have changed, so every row is redrawn.
        notifyDataSetChanged();

        return this.products;
    }

    /**
     * Returns the index recorded by updateProducts, or -1 while none has been recorded.
     */
    public int getSelectPosition(){
        return highlightedPosition;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
