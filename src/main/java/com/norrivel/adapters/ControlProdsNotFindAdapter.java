/*
 * Builds ListView rows for order lines and looks up each line's product, barcode and unit through
 * DatabaseRepository. getView inflates a new row on every call and ignores convertView; the
 * binding and rowView fields only hold the most recently built row.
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
import com.norrivel.databinding.ProdNoFindItemBinding;
import com.norrivel.entities.ProdBarcodesEntity;
import com.norrivel.entities.ProdEntity;
import com.norrivel.entities.UnitEntity;
import com.norrivel.pojo.ControlOrdProdPojo;

import java.util.List;

public class ControlProdsNotFindAdapter extends BaseAdapter {


    private final List<ControlOrdProdPojo> productList;
    private final DatabaseRepository databaseRepository;
    private final Context context;
    private View rowView;
    private ProdNoFindItemBinding binding;

    public ControlProdsNotFindAdapter(Context context, List<ControlOrdProdPojo> productList, DatabaseRepository databaseRepository) {
        this.context = context;
        this.productList = productList;
        this.databaseRepository = databaseRepository;
    }


    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ControlOrdProdPojo getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        binding = ProdNoFindItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        rowView = binding.getRoot();


        // Only odd rows get the stripe colour; even rows keep the layout's own background.
        if (position % 2 != 0) {
            binding.lineProduct.setBackgroundColor(ContextCompat.getColor(context, R.color.new_bg_list));
        }

        ControlOrdProdPojo product = productList.get(position);
        ProdEntity prodItem = databaseRepository.getProdById(product.getProd_id());
        // The product and its barcode row must exist, because their getters are called without
        // null checks.
        ProdBarcodesEntity barcodesEntity = databaseRepository.getProdBarcode(product.getProd_id(), product.getBarcode_Id());
        // The unit may be missing; that case is handled when the base count text is built below.
        UnitEntity unitEntity = databaseRepository.getUnitById(product.getUnit());


        binding.name.setText(prodItem.getName());
        binding.sku2.setText(barcodesEntity.getSku());
        binding.barcode2.setText(barcodesEntity.getBarcode());
        // Counts are doubles, so whole values keep a decimal, e.g. 3 shows as "3.0".
        binding.count.setText(String.valueOf(product.getCount()));
        // Example: countBase 2.0 with unit "pcs" gives "2.0, pcs"; with no unit row it gives "2.0,
        // " and keeps the separator.
        String countBase = product.getCountBase() + ", " + (unitEntity != null ? unitEntity.getName() : "");
        binding.countBase.setText(countBase);

        return rowView;
    }


}
