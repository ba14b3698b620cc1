/*
 * Shows the saved warehouses in a list and lets the user add, edit or delete them. The add button
 * and the list adapter's EDIT and DELETE actions each end in a call to getWarehouses, which
 * reloads rows from the shared databaseRepository. Both the add and edit flows build a dialog
 * through the inherited builder and store it in the inherited dialog field. Their button listeners
 * dismiss whatever that field holds when clicked. The add button is hidden while the add dialog is
 * open, and every way out of that dialog shows it again.
 */
package com.norrivel.ui.warehouses;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.WarehousesAdapter;
import com.norrivel.databinding.DialogAddOptsBinding;
import com.norrivel.databinding.WarehousesBinding;
import com.norrivel.entities.WarehouseEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.List;

/**
 * Acts as the IDocAction listener for the list adapter, so popup actions picked on a row come back
 * to clickDocAction here.
 */
public class Warehouses extends BaseFragment implements IDocAction {
    /**
     * Set in onCreateView; getWarehouses and both dialog flows read it, so they may only run after
     * the view is created.
     */
    private WarehousesBinding binding;

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_prod_warehous), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = WarehousesBinding.inflate(inflater);
        ConstraintLayout root =  binding.getRoot();
        // Loads the list before the add listener is attached, so rows are visible as soon as the
        // view is returned.
        getWarehouses();
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden while the dialog is up; the OK, No and close paths each set it back to
                // VISIBLE.
                binding.btnAdd.setVisibility(View.GONE);
                // A fresh binding on each click, so the name and code fields start empty every
                // time.
                DialogAddOptsBinding dialogAddOptsBinding = DialogAddOptsBinding.inflate(layoutInflater);
                builder.setView(dialogAddOptsBinding.getRoot());
                dialogAddOptsBinding.titleMsgDialog.setText("Створення складу");
                dialogAddOptsBinding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddOptsBinding.name.setError(null);
                        dialogAddOptsBinding.code.setError(null);
                        // Set to 1 only for an empty name; a duplicate name does not change it.
                        int err = 0;
                        String name = dialogAddOptsBinding.name.getText().toString();
                        if (name.isEmpty()) {
                            dialogAddOptsBinding.name.setError(getString(R.string.err_name));
                            err = 1;
                        }
                        // This lookup also runs for an empty name. A match there replaces the
                        // empty-name error, and in both cases the else branch, which saves, is
                        // skipped.
                        if (databaseRepository.getWarehouseByName(name) != null) {
                            dialogAddOptsBinding.name.setError("Склад з такою наазвою вже є в базі");
                        } else {
                            if (err == 0) {
                                // The code field is stored as typed with no validation; only the
                                // name is checked.
                                WarehouseEntity warehouse = new WarehouseEntity("", dialogAddOptsBinding.code.getText().toString(), dialogAddOptsBinding.name.getText().toString());
                                databaseRepository.insertWarehouse(warehouse);
                                dialog.dismiss();
                                // Reloads after the insert so the new warehouse appears in the
                                // rebuilt adapter.
                                getWarehouses();
                                binding.btnAdd.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                dialogAddOptsBinding.btnNoDialog.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    binding.btnAdd.setVisibility(View.VISIBLE);
                });
                dialogAddOptsBinding.closeDialog.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    binding.btnAdd.setVisibility(View.VISIBLE);
                });
                // The listeners above read the dialog field only when clicked, which happens after
                // this assignment, so they dismiss this instance.
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    // A color int of 0 is fully transparent, so only the dialog layout's own
                    // background is drawn, while the screen behind is dimmed to half.
                    int transparentColor = 0;
                    ColorDrawable colorDrawable = new ColorDrawable(transparentColor);
                    window.setBackgroundDrawable(colorDrawable);
                    float dimAmount = 0.5f;
                    window.setDimAmount(dimAmount);
                }
                // Back presses and outside taps are ignored, so the dialog closes only through its
                // buttons, which restore the add button.
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        return root;
    }

    @Override
    protected void updateProgressBarText(String text) {
    }

    @Override
    protected void updateTitleText(String text) {
    }

    @Override
    protected void onTabSelect() {
    }

    @Override
    public void print(int prod_id) {
    }

    /**
     * Builds a new adapter from the full repository list each time. When the list is empty, the
     * RecyclerView keeps whatever adapter it already had.
     */
    private void getWarehouses(){
        List<WarehouseEntity> list = databaseRepository.getWarehouses();
        if (list.size() > 0){
            WarehousesAdapter adapter = new WarehousesAdapter(getContext(), list, databaseRepository);
            // Without this, popup menu choices on a row would have no listener to call.
            adapter.setListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            binding.lisWarehouse.setLayoutManager(linearLayoutManager);
            binding.lisWarehouse.setAdapter(adapter);
        }
    }

    /**
     * Handles actions sent by a row, keyed by warehouse id and by the name of an ActionsEnum
     * constant.
     */
    @Override
    public void clickDocAction(int id, String txtAction) {
        WarehouseEntity warehouse = databaseRepository.getWarehouseById(id);
        // valueOf throws IllegalArgumentException for a string that matches no constant.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        switch (ae){
            case EDIT:
                // Same dialog layout as the add flow, pre-filled with the stored code and name.
                DialogAddOptsBinding dialogAddOptsBinding = DialogAddOptsBinding.inflate(layoutInflater);
                builder.setView(dialogAddOptsBinding.getRoot());
                dialogAddOptsBinding.code.setText(warehouse.getCode());
                dialogAddOptsBinding.name.setText(warehouse.getName());
                dialogAddOptsBinding.titleMsgDialog.setText("Редагування складу");
                dialogAddOptsBinding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddOptsBinding.name.setError(null);
                        int err = 0;
                        String name = dialogAddOptsBinding.name.getText().toString();
                        if (name.isEmpty()) {
                            dialogAddOptsBinding.name.setError(getString(R.string.err_name));
                            err = 1;
                        }
                        // A renamed warehouse must not clash with another one
                        if (!(warehouse.getName().equals(name)) && databaseRepository.getWarehouseByName(name) != null) {
                                dialogAddOptsBinding.name.setError("Склад з такою наазвою вже є в базі");
                        } else {
                            if (err == 0) {
                                // Example: editing a warehouse named "Main" and keeping that name
                                // skips the lookup and saves. Renaming it to the name of another
                                // stored warehouse shows the error and saves nothing.
                                databaseRepository.updateWarehouseById(id, "", dialogAddOptsBinding.code.getText().toString(), name);
                                dialog.dismiss();
                                getWarehouses();
                                // Confirms the change in the fragment's message area after the
                                // list is rebuilt.
                                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                                binding.btnAdd.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                // The edit flow never hides the add button, so cancelling only dismisses.
                dialogAddOptsBinding.btnNoDialog.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialogAddOptsBinding.closeDialog.setOnClickListener(view -> {
                    dialog.dismiss();
                });

                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    int transparentColor = 0;
                    ColorDrawable colorDrawable = new ColorDrawable(transparentColor);
                    window.setBackgroundDrawable(colorDrawable);
                    float dimAmount = 0.5f;
                    window.setDimAmount(dimAmount);
                }

                dialog.setCancelable(false);
                dialog.show();
                break;
            case DELETE:
                // Removes the row, then rebuilds the list and shows the done message.
                databaseRepository.deleteWarehouseById(id);
                this.getWarehouses();
                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                break;
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
