/*
 * Builds the form that creates a new inventory document. onCreateView fills in a generated number,
 * today's date and a warehouse dropdown from the repository, and makes the date field open a
 * picker. The save handler checks the input, inserts an InvEntity and passes its new id back to
 * the inventory list. databaseRepository, navController and activityMain are not declared here, so
 * they come from BaseFragment, which also calls the toolbar and tab hooks.
 */
package com.norrivel.ui.inv;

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
import com.norrivel.databinding.InvAddBinding;
import com.norrivel.entities.InvEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Фрагмент створення інвентаризації
 */
public class InvAdd extends BaseFragment implements IDocAction {
    /**
     * Set in onCreateView and used by every listener, so nothing may touch it before the view is
     * created.
     */
    private InvAddBinding binding;

    public InvAdd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InvAddBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();

        // The generated number is only a default that the user can edit; save checks it against
        // the database.
        String nDoc = Tools.generateNumber();
        binding.number.setText(nDoc);

        // The loop puts the first warehouse name into the field so a choice is preselected; with
        // no warehouses the field keeps its layout text and the dropdown is empty.
        List<WarehouseEntity> warehouseList = databaseRepository.getWarehouses();
        List<String> warehouseNames = new ArrayList<>();
        for (int i = 0; i < warehouseList.size(); i++) {
            if (i == 0) {
                binding.warehouseSpinner.setText(warehouseList.get(i).getName());
            }
            warehouseNames.add(warehouseList.get(i).getName());
        }

        // The dropdown offers names only; save maps the chosen text back to a warehouse with
        // getWarehouseByName.
        ArrayAdapter<String> adapter_dep = new ArrayAdapter<>(getContext(), R.layout.spinner_item, warehouseNames);
        adapter_dep.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.warehouseSpinner.setAdapter(adapter_dep);

        binding.data.setText(Tools.currentDate());
        // The field starts with Tools.currentDate(), and each tap opens a picker that overwrites
        // it.
        binding.data.setOnClickListener(view -> {
            Calendar curentDate = Calendar.getInstance();
            int   year = curentDate.get(Calendar.YEAR);
            int   month = curentDate.get(Calendar.MONTH);
            int   day = curentDate.get(Calendar.DAY_OF_MONTH);
            Locale ukrainianLocale = new Locale("uk", "UA");
            // Locale.setDefault changes the default for the whole process, so formatting elsewhere
            // that relies on the default locale also changes after the first tap.
            Locale.setDefault(ukrainianLocale);
            // The picker always starts on today, not on the date already in the field.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialog,(DatePicker view1, int year1, int monthOfYear, int dayOfMonth) -> {
                    // monthOfYear is zero-based, hence the +1: month 0 and day 5 become "-01-05"
                    // after the year.
                    String date = String.format(ukrainianLocale, "%d-%02d-%02d", year1, monthOfYear + 1, dayOfMonth);
                    binding.data.setText(date);
                }, year, month, day);

            datePickerDialog.show();
        });
        binding.bntSave.setOnClickListener (view -> {
            String nDoc2 = binding.number.getText().toString();
            // isOK becomes -1 on any failed check, and every check still runs, so both field
            // errors can show at once.
            int isOK = 1;
            if (nDoc2.isEmpty()) {
                binding.number.setError("Заполніть номер");
                isOK = -1;
            }
            if (binding.data.getText().toString().isEmpty()) {
                binding.data.setError("Заполніть дату");
                isOK = -1;
            }
            // The duplicate check runs even when a field is empty; a duplicate number only sets an
            // error and saves nothing.
            if (databaseRepository.getInvByNumber(nDoc2) != null) {
                binding.number.setError("Інвентаризація з таким номер вже є в базі");
            } else {
                if (isOK > 0) {
                    // The warehouse is found by its displayed name, so typed text that matches no
                    // warehouse stops the save here.
                    WarehouseEntity warehouse = databaseRepository.getWarehouseByName(binding.warehouseSpinner.getText().toString());
                    if (warehouse == null) {
                        binding.warehouseSpinner.setError("Оберіть склад");
                        return;
                    }
                    // insert returns the new row id, which getBack passes on as DOC_ID.
                    int newID = databaseRepository.insert(new InvEntity("", binding.number.getText().toString(), "1", "", 999, warehouse.getId(), "", binding.comment.getText().toString()));
                    getBack("Інвентаризацію створено", StatusEnum.OK.name(), newID);
                }
            }
        });


        return root;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unhandled by this fragment.
        return false;
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Створення інвентаризації", true);
    }

    @Override
    protected void updateTitleText(String msg) {
    }

    @Override
    protected void onTabSelect() {
    }

    public void getBack(String msg, String result, int inv_id) {
        // The inventory list reads MSG, RESULT_KEY and DOC_ID from this bundle.
        Bundle result2 = new Bundle();
        result2.putString("MSG", msg);
        result2.putString("RESULT_KEY", result);
        result2.putInt("DOC_ID", inv_id);
        // Popping first takes this form off the back stack, so Back from the list does not return
        // to it.
        navController.popBackStack();
        navController.navigate(R.id.nav_inv, result2);
    }


    @Override
    public void clickDocAction(int id, String typeAction) {

    }

    @Override
    protected void updateProgressBarText(String msg) {
    }

    @Override
    public void print(int docId) {

    }
}
