/*
 * Creates a new check document. The screen fills a warehouse dropdown from the repository,
 * defaults it to the first warehouse and pre-fills a generated document number. On save it checks
 * that the number is non-empty and that the warehouse name resolves, inserts a CheckEntity and
 * calls getBack with the new row id. getBack swaps this form for the single-check screen in the
 * navigation stack. The IDocAction and BaseFragment hooks other than updateToolbar do nothing
 * here.
 */
package com.norrivel.ui.check;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.databinding.CheckAddBinding;
import com.norrivel.entities.CheckEntity;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.enums.StatusEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.ArrayList;
import java.util.List;

public class CheckAdd extends BaseFragment implements IDocAction {
    private CheckAddBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the save listener reads the number and warehouse
        // views after this method returns.
        binding = CheckAddBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();

        List<WarehouseEntity> warehouses = databaseRepository.getWarehouses();
        final List<String> list = new ArrayList<>();

        // Only the first warehouse's name is written into the spinner text, so it shows as the
        // default. For warehouses [A, B] the text is "A" and the list is [A, B]. With no
        // warehouses the text is left unchanged and the list is empty.
        for (int i = 0; i < warehouses.size(); i++) {
            if (i == 0) {
                binding.warehouseSpinner.setText(warehouses.get(i).getName());
            }
            list.add(warehouses.get(i).getName());
        }
        // The closed view uses the app's spinner_item layout and the open list uses the platform
        // dropdown row layout.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.warehouseSpinner.setAdapter(dataAdapter);

        // The generated number is only a starting value. The user may edit it, and save rejects
        // only an empty string.
        binding.number.setText(Tools.generateNumberDoc());

        binding.bntSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number shows an error on the number field and nothing is inserted.
                if (binding.number.getText().toString().isEmpty()) {
                    binding.number.setError("Заполніть номер");
                } else {
                    // The warehouse is looked up by the spinner's displayed text, so that text
                    // must equal a stored warehouse name. Otherwise the lookup returns null and
                    // save stops with an error on the spinner.
                    WarehouseEntity warehouse = databaseRepository.getWarehouseByName(binding.warehouseSpinner.getText().toString());
                    if (warehouse == null) {
                        binding.warehouseSpinner.setError("Оберіть склад");
                        return;
                    }
                    // Arguments are positional: the current date and time, the entered number and
                    // the resolved warehouse id, with the remaining arguments fixed literals.
                    CheckEntity checkEntity = new CheckEntity("",
                            Tools.currentDateAndTime(),
                            binding.number.getText().toString(),
                            "1",
                            "",
                            0,
                            warehouse.getId());

                    // insert returns a long row id, which is cast to int because the navigation
                    // bundle stores it with putInt.
                    int check_id = (int) databaseRepository.insert(checkEntity);
                    getBack("Чек створено", StatusEnum.OK.name(), check_id);
                }
            }
        });

        return root;
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        // The menu is hidden and the toolbar shows the creation title, with true passed as the
        // second argument.
        activityMain.updateTitleToolbar("Створення чеку", true);
    }

    @Override
    public void clickDocAction(int position, String txtAction) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unconsumed by this screen.
        return false;
    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    protected void updateTitleText(String currentTitleText) {

    }

    @Override
    protected void updateProgressBarText(String currentProgressText) {

    }

    @Override
    public void print(int prod_id) {

    }

    /**
     * popBackStack with inclusive false unwinds to the checks list and keeps it. The check screen
     * is then pushed on top with ACTION set to OPEN and DOC_ID set to the new id, so Back from
     * that check goes to the list and not to this form.
     */
    public void getBack(String msg, String result, int check_id) {
        Bundle bundleUpdate = new Bundle();
        bundleUpdate.putString("MSG", msg);
        bundleUpdate.putString("RESULT_KEY", result);
        bundleUpdate.putString("ACTION", ActionsEnum.OPEN.toString());
        bundleUpdate.putInt("DOC_ID", check_id);
        navController.popBackStack(R.id.nav_checks, false);
        navController.navigate(R.id.nav_check, bundleUpdate);
    }
}
