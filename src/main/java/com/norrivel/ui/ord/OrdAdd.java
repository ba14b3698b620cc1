/*
 * Builds a new order from a form. The warehouse dropdown is filled from the repository, the number
 * and date fields start filled in, and a date picker rewrites the date field. Saving checks the
 * number and date, rejects a number already stored and finds the chosen warehouse by name. It then
 * inserts an OrdEntity and passes the new id to getBack, which moves to the order screen.
 */
package com.norrivel.ui.ord;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.databinding.OrdAddBinding;
import com.norrivel.entities.OrdEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrdAdd extends BaseFragment {
    private OrdAddBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OrdAddBinding.inflate(inflater);
        ConstraintLayout view = binding.getRoot();

        List<WarehouseEntity> warehouses = databaseRepository.getWarehouses();
        List<String> data = new ArrayList<>();
        // The first warehouse's name goes into the field as the default choice. With no warehouses
        // the field stays empty and the adapter has no entries.
        for(int i = 0; i<warehouses.size(); i++){
            if(i==0) binding.warehouseSpinner.setText(warehouses.get(i).getName());
            data.add(warehouses.get(i).getName());
        }
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, data);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.number.setText(Tools.generateNumber());
        binding.warehouseSpinner.setAdapter(adapterSpinner);

        binding.data.setText(Tools.currentDate());
        binding.data.setOnClickListener(viewR -> {
            // The picker always opens on today's date, not on the date already in the field.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
            Locale UK_LOCALE = new Locale("uk", "UA");
            // Locale.setDefault changes the default locale for the whole process, not just this
            // dialog, each time the picker opens.
            Locale.setDefault(UK_LOCALE);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialog,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year1, int month1, int dayOfMonth1) {
                            // DatePicker months are zero-based, hence the +1: month1 = 2 and
                            // dayOfMonth1 = 5 give text ending in -03-05.
                            String _date = String.format(UK_LOCALE,"%d-%02d-%02d", year1, month1 + 1, dayOfMonth1);
                            binding.data.setText(_date);
                        }
                    }, year, month, dayOfMonth);
            datePickerDialog.show();
        });

        binding.bntSave.setOnClickListener(view1 -> {
            String number = binding.number.getText().toString();
            int err = 0;

            if(number.isEmpty()){binding.number.setError("Заполніть номер"); err=1;}

            if(binding.data.getText().toString().isEmpty()){binding.data.setError("Заполніть дату"); err=1;}

            // The duplicate-number lookup runs before the err check. A duplicate shows only its
            // own error and stops the save, whatever the other fields hold.
            OrdEntity ord = databaseRepository.getOrdByNumber(number);
            if(ord!=null){binding.number.setError("Замовлення з таким номер вже є в базі");}
            else {

                if (err > 0) return;

                // Depends on the dropdown text matching a stored warehouse name. No match
                // shows an error and stops the save.
                WarehouseEntity wh = databaseRepository.getWarehouseByName(binding.warehouseSpinner.getText().toString());
                if (wh == null) {binding.warehouseSpinner.setError("Оберіть склад"); return;}
                // The number, client, warehouse id and comment come from the form; the other
                // positional arguments are fixed literals. The number is read again here without
                // trimming.
                ord = new OrdEntity(
                        "",
                        binding.number.getText().toString(),
                        "1",
                        binding.client.getText().toString().trim(),
                        999,
                        wh.getId(),
                        "",
                        binding.comment.getText().toString()
                );
                // insert's long result is narrowed to int and passed on as DOC_ID.
                int ord_id = (int) databaseRepository.insert(ord);
                getBack("Замовлення створено", StatusEnum.OK.name(), ord_id);
            }
        });

        return view;
    }

    @Override
    protected void updateTitleText(String newTitle) {}

    @Override
    protected void updateProgressBarText(String newTitle) {}

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Створення замовлення", true);
    }

    /**
     * Pops back to the orders list, keeping it, then opens the order screen with a message, a
     * result key and the order id. Going back from that screen then returns to the list instead of
     * to this form.
     */
    public void getBack(String message, String keyResult, int ord_id){
        Bundle bundle = new Bundle();
        bundle.putString("MSG", message);
        bundle.putString("RESULT_KEY", keyResult);
        bundle.putInt("DOC_ID", ord_id);
        navController.popBackStack(R.id.nav_ords, false);
        navController.navigate(R.id.nav_ord, bundle);
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
