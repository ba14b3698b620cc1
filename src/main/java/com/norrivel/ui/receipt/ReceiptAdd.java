/*
 * A fragment form that creates a receipt document. It fills a warehouse picker from the repository
 * and defaults the date and number. On save it validates the input, inserts a ReceiptEntity and
 * returns to the receipts flow with a result bundle. The toolbar and IDocAction hooks do nothing
 * beyond hiding the menu and setting the title.
 */
package com.norrivel.ui.receipt;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrivel.R;
import com.norrivel.databinding.ReceiptAddBinding;
import com.norrivel.entities.ReceiptEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReceiptAdd extends BaseFragment implements IDocAction {

    private ReceiptAddBinding binding;

    @Override
    protected void updateToolbar() {
        // The menu is hidden, and the title is shown with the toolbar's extra flag set to true.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar("Створення надходження", true);
    }

    @Override
    protected void updateTitleText(String title) {}

    @Override
    protected void updateProgressBarText(String msg) {}

    @Override
    protected void onTabSelect() {}

    @Override
    public void clickDocAction(int position, String byAction) {}

    @Override
    public void print(int position) {}

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) { return false; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReceiptAddBinding.inflate(layoutInflater);
        View root = binding.getRoot();

        // Отримуємо список складів
        List<WarehouseEntity> warehouses = databaseRepository.getWarehouses();
        List<String> warehouseNames = new ArrayList<>();
        // The first warehouse name is preselected; with no warehouses, nothing is preselected and
        // the adapter is empty.
        for (int i = 0; i < warehouses.size(); i++) {
            if (i == 0) {
                binding.warehouseSpinner.setText(warehouses.get(i).getName());
            }
            warehouseNames.add(warehouses.get(i).getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item, warehouseNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.warehouseSpinner.setAdapter(adapter);

        // The date and number come prefilled from Tools, so both can be saved unchanged.
        binding.data.setText(Tools.currentDate());
        binding.number.setText(Tools.generateNumber());

        binding.data.setOnClickListener(v-> {

            // The picker always opens on today's date, not on the date already in the field.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Встановлюємо локаль
            Locale ukrainianLocale = new Locale("uk", "UA");
            // Locale.setDefault changes the default locale for the whole process, not just for
            // this dialog.
            Locale.setDefault(ukrainianLocale);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialog,
                    (view, year1, month1, dayOfMonth) -> {
                        // Форматуємо дату
                        String dateSet = String.format(ukrainianLocale, "%d-%02d-%02d", year1, month1 + 1, dayOfMonth);
                        binding.data.setText(dateSet);
                    }, year, month, day);
            // Показуємо діалог
            datePickerDialog.show();

        });

        binding.bntSave.setOnClickListener(v-> {
            // Перевірка на заповнЕність обовязкових полів і валідація
            String number = binding.number.getText().toString();
            // All checks run, so several errors can show at once. Only an empty date, a number
            // already in the repository or an unknown warehouse blocks saving.
            boolean isSaveDoc = true;
            if (binding.data.getText().toString().isEmpty()) {
                binding.data.setError("Заполніть дату");
                isSaveDoc = false;
            }
            // The number is looked up exactly as typed, without trimming, while the client field
            // below is trimmed.
            if(databaseRepository.getReceiptByNumber(number) != null){
                binding.number.setError("Надходження з таким номер вже є в базі");
                isSaveDoc = false;
            }
            // The warehouse is matched by the name text shown in the picker, so typed text that
            // matches no name fails here.
            WarehouseEntity warehouse = databaseRepository.getWarehouseByName(binding.warehouseSpinner.getText().toString());
            if (warehouse == null) {
                binding.warehouseSpinner.setError("Оберіть склад");
                isSaveDoc = false;
            }
            if (isSaveDoc){
                // Reaching this point requires a non-null warehouse, so warehouse.getId() cannot
                // be reached with a null warehouse.
                ReceiptEntity document = new ReceiptEntity("",
                        binding.number.getText().toString(),
                        binding.client.getText().toString().trim(),
                        "1",
                        999,
                        warehouse.getId(),
                        binding.comment.getText().toString());
                // The value returned by insert is narrowed to int and passed on as the new
                // document's id.
                int receiptId = (int) databaseRepository.insert(document);
                getBack("Надходження створено", StatusEnum.OK.name(), receiptId);
            }
        });

        return root;
    }

    /**
     * Pops back to the receipts list, keeping it on the stack, and then opens the single receipt
     * screen with the MSG, RESULT_KEY and DOC_ID entries.
     */
    public void getBack(String message, String result, int docId) {
        Bundle result_bundle = new Bundle();
        result_bundle.putString("MSG", message);
        result_bundle.putString("RESULT_KEY", result);
        result_bundle.putInt("DOC_ID", docId);
        navController.popBackStack(R.id.nav_receipts, false);
        navController.navigate(R.id.nav_receipt, result_bundle);
    }

}
