/*
 * Builds a form for a new trip record. The stored warehouses fill both the from and to dropdowns,
 * the date starts at today and the number starts at a generated value. Save checks that all four
 * fields are filled, that no trip already has that number and that both names match stored
 * warehouses. It then inserts a TripEntity and navigates to the trip screen with the new id. All
 * IDocAction and BaseFragment hooks except updateToolbar are left empty.
 */
package com.norrivel.ui.trip;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norrivel.R;
import com.norrivel.databinding.TripAddBinding;
import com.norrivel.entities.TripEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TripAdd extends BaseFragment implements IDocAction {

    private TripAddBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates with the inherited layoutInflater, not the inflater parameter, and without a
        // parent container.
        binding = TripAddBinding.inflate(layoutInflater);
        View root = binding.getRoot();

        List<WarehouseEntity> warehouses = databaseRepository.getWarehouses();

        ArrayList<String> warehousesList = new ArrayList<>();

        for (int i = 0; i < warehouses.size(); i++){
            // Only index 0 prefills the from field, so an empty list leaves both fields empty for
            // the save check to report; the to field is always left for the user to choose.
            if(i==0)
                binding.warehouseSpinnerFrom.setText(warehouses.get(i).getName());

            // Add warehouse names to the list
            warehousesList.add(warehouses.get(i).getName());
        }

        // Create an ArrayAdapter using the list of warehouses and a custom item layout
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, warehousesList);

        // Specify the layout to use when the drop-down menu is displayed
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Set the Adapter to both warehouse fields
        binding.warehouseSpinnerFrom.setAdapter(spinnerArrayAdapter);
        // Both fields share one adapter over the same list, so either side can take any stored
        // warehouse name.
        binding.warehouseSpinnerTo.setAdapter(spinnerArrayAdapter);

        binding.data.setText(Tools.currentDate());
        // The defaults stay editable; whether the number is already used is checked only on save.
        binding.number.setText(Tools.generateNumber());



        binding.data.setOnClickListener(view -> {

            // The picker opens on today's date each time, not on the date already in the field.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DAY_OF_MONTH);

            // Встановлення локалі
            Locale locale = new Locale("uk", "UA");
            // Locale.setDefault changes the default for the whole process, not just this dialog,
            // and it stays in effect after the dialog closes.
            Locale.setDefault(locale);


            // Create a DatePickerDialog with custom style
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(),
                    R.style.CustomDatePickerDialog, // Use the custom style here
                    (datePicker, year1, month1, dayOfMonth) -> {

                        // The picker's month is zero-based, hence the +1, and %02d pads to two
                        // digits, so month1 = 0 and dayOfMonth = 5 give month 01 and day 05.
                        String selectedDate = String.format(locale, "%d-%02d-%02d", year1, month1 + 1, dayOfMonth);

                        binding.data.setText(selectedDate);

                    },
                    year, month, date);

            // Show the dialog
            datePickerDialog.show();

        });


        binding.bntSave.setOnClickListener(view -> {

            // Each check runs on its own, so every empty field gets its own error in one pass
            // instead of stopping at the first.
            boolean isNumber = true;
            boolean isDate = true;
            boolean isFrom = true;
            boolean isTo = true;

            if (binding.number.getText().toString().isEmpty()) {
                isNumber = false;
                binding.number.setError("Заполніть номер");
            }

            if (binding.data.getText().toString().isEmpty()) {
                isDate = false;
                binding.data.setError("Заполніть дату");
            }

            if(binding.warehouseSpinnerFrom.getText().toString().isEmpty()){
                isFrom = false;
                binding.warehouseSpinnerFrom.setError("Заполніть склад звідки");
            }

            if(binding.warehouseSpinnerTo.getText().toString().isEmpty()){
                isTo = false;
                binding.warehouseSpinnerTo.setError("Заполніть склад куди");
            }

            // The duplicate lookup runs even when other fields are empty, and a match blocks
            // saving no matter what they hold.
            if (databaseRepository.getTripByNumber(binding.number.getText().toString()) != null){
                binding.number.setError("Переміщення з таким номер вже є в базі");
            } else{

                if (isNumber && isDate && isFrom && isTo) {

                    // A typed name that matches no warehouse gives null, so the field is flagged
                    // and the save stops before any entity is built.
                    WarehouseEntity to = databaseRepository.getWarehouseByName(binding.warehouseSpinnerTo.getText().toString());
                    WarehouseEntity from = databaseRepository.getWarehouseByName(binding.warehouseSpinnerFrom.getText().toString());
                    if (to == null) binding.warehouseSpinnerTo.setError("Оберіть склад");
                    if (from == null) binding.warehouseSpinnerFrom.setError("Оберіть склад");
                    if (to == null || from == null) return;

                    // The constructor receives the to id before the from id; the fixed values "",
                    // "1" and 999 are passed unchanged.
                    TripEntity doc = new TripEntity("", binding.number.getText().toString(), "1", 999,
                            to.getId(),
                            from.getId(),
                            binding.comment.getText().toString()
                    );

                    // The inserted id is narrowed to int for the navigation bundle.
                    int docId = (int) databaseRepository.insert(doc);

                    // StatusEnum.OK.name() passes the constant's name as the result key.
                    getBack("Переміщення створено", StatusEnum.OK.name(), docId);
                }
            }

        });

        return root;
    }

    @Override
    protected void updateToolbar() {
        // Hides the menu and sets the title; the true flag is passed to updateTitleToolbar as
        // given.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Створення переміщення", true);
    }

    @Override
    public void clickDocAction(int position, String txtAction) {

    }

    @Override
    public void print(int prod_id) {

    }

    @Override
    protected void updateTitleText(String text) {

    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @Override
    protected void onTabSelect() {

    }
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Pops back to nav_trips and keeps it (inclusive is false), then opens nav_trip on top with
     * MSG, RESULT_KEY and DOC_ID, so Back from the new screen lands on nav_trips rather than on
     * this form.
     */
    public void getBack(String msg, String resKey, int trip_id){
        Bundle bundle = new Bundle();
        bundle.putString("MSG", msg);
        bundle.putString("RESULT_KEY", resKey);
        bundle.putInt("DOC_ID", trip_id);
        navController.popBackStack(R.id.nav_trips, false);
        navController.navigate(R.id.nav_trip, bundle);
    }

}
