/*
 * Shows the lines of an order-type document as rows with product name, barcode, SKU, one option
 * value, count and base count, and an optional unit and brand. Each row looks up its product,
 * barcode, option and unit in the repository by the ids held in OrdProdPojo. Three settings are
 * read once in the constructor: the count format, whether the unit is shown and whether the brand
 * is shown.
 */
package com.norrivel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.norrivel.R;
import com.norrivel.database.DatabaseRepository;
import com.norrivel.databinding.InvProdItemBinding;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.pojo.OrdProdPojo;
import com.norrivel.services.SettingsManager;

import java.util.List;

public class ProdsNotFindAdapter extends BaseAdapter {
    private final Context context;
    private final List<OrdProdPojo> productList;
    private final DatabaseRepository databaseRepository;
    private final SettingsManager settingsManager;
    /**
     * Set when SETTING_COUNT_DOUBLE is "true". In that case counts are shown truncated to whole
     * numbers.
     */
    private boolean countInteger = false;
    private boolean viewUnit = false;
    private boolean viewBrand = false;
    /**
     * Replaced on every getView call.
     */
    private InvProdItemBinding binding;

    public ProdsNotFindAdapter(Context context, List<OrdProdPojo> list, DatabaseRepository db, SettingsManager settingsManager) {
        this.context = context;
        this.productList = list;
        this.databaseRepository = db;
        this.settingsManager = settingsManager;
        String settingCountDouble = settingsManager.getSetting("SETTING_COUNT_DOUBLE", "false");
        if (settingCountDouble.equals("true")) countInteger = true;

        String viewMFR = settingsManager.getSetting("SETTING_SHOW_BRAND", "false");
        if (viewMFR.equals("true")) viewBrand = true;

        String settingShowUnit = settingsManager.getSetting("SETTING_SHOW_UNIT", "false");
        if (settingShowUnit.equals("true")) viewUnit = true;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public OrdProdPojo getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every row is new and any view not set below keeps its layout
        // default.
        binding = InvProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View rowView = binding.getRoot();

        if (position % 2 != 0) {
            binding.lineProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        OrdProdPojo ordProdPojo = productList.get(position);

        ProdEntity prod = databaseRepository.getProdById(ordProdPojo.getProd_id());

        // When no barcode record matches, the SKU, barcode and option views keep their layout
        // contents.
        ProdBarcodesEntity prod_barcode = databaseRepository.getProdBarcodeById(ordProdPojo.getBarcode_Id());
        if (prod_barcode != null) {
            if (!prod_barcode.getSku().isEmpty()) {
                binding.sku.setText(prod_barcode.getSku());
            }

            if (!prod_barcode.getBarcode().isEmpty()) {
                binding.barcode.setText(prod_barcode.getBarcode());
            }

            // The option lookup uses the barcode's id and returns a single record, so at most one
            // option value is shown.
            OptsBarcodeEntity opts_barcode = databaseRepository.getOptsBarcodeById(prod_barcode.getId());
            if (opts_barcode != null) {
                OptEntity opt = databaseRepository.getOptById(opts_barcode.getOpt_id());
                if (opt != null && opt.getValue() != null) {
                    binding.opt.setVisibility(View.VISIBLE);
                    binding.opt.setText(opt.getValue());
                }
            }

        }
        // The product is used without a null check here and in the brand block, so every line's
        // prod_id must match a stored product.
        if (!prod.getName().isEmpty()) {
            binding.name.setText(prod.getName());
        }

        binding.countBase.setVisibility(View.VISIBLE);

        if (countInteger) {
            // The cast truncates, so a count of 2.75 shows as "2". Without the setting it shows as
            // "2.75", and 3.0 shows as "3.0".
            binding.count.setText(String.valueOf((int) ordProdPojo.getCount()));
            String countBase = Integer.toString((int) ordProdPojo.getCountBase());
            binding.countBase.setText(countBase);
        } else {
            binding.count.setText(String.valueOf(ordProdPojo.getCount()));
            String countBase = Double.toString(ordProdPojo.getCountBase());
            binding.countBase.setText(countBase);
        }

        if (viewUnit) {
            // The unit comes from the line's own unit id, not from the barcode record.
            UnitEntity unit = databaseRepository.getUnitById(ordProdPojo.getUnit());

            if (unit != null) {
                if (!unit.getName().isEmpty()) {
                    binding.unit.setVisibility(View.VISIBLE);
                    binding.unit.setText(unit.getName());
                }
            }

        }

        if (viewBrand) {
            if (!prod.getBrand().isEmpty()) {
                binding.brand.setVisibility(View.VISIBLE);
                binding.brand.setText(prod.getBrand());
            }
        }

        return rowView;
    }

}
