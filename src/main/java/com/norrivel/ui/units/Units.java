/*
 * Shows the stored measurement units in a list and lets the user add, edit and delete them through
 * dialogs. onCreateView loads the list and links the add button to a dialog that checks the name
 * and inserts a new unit. The adapter sends row actions back to clickDocAction, which reuses the
 * same dialog layout for editing or deletes the unit. After each change, getUnits rebuilds the
 * adapter from the repository. The dialog builder, dialog, inflater, repository and main activity
 * are inherited fields, and dialog is reassigned each time a dialog opens.
 */
package com.norrivel.ui.units;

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
import com.norrivel.adapters.UnitsAdapter;
import com.norrivel.databinding.DialogAddOptsBinding;
import com.norrivel.databinding.UnitsBinding;
import com.norrivel.entities.UnitEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.List;

public class Units extends BaseFragment implements IDocAction {
    private UnitsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UnitsBinding.inflate(inflater);
        ConstraintLayout root=binding.getRoot();
        getUnits();
        // The add button is hidden while the dialog is open, and every path that closes the dialog
        // makes it visible again.
        binding.btnAdd.setOnClickListener(v ->{binding.btnAdd.setVisibility(View.GONE);
            DialogAddOptsBinding bindingDialog = DialogAddOptsBinding.inflate(layoutInflater);builder.setView(bindingDialog.getRoot());
            bindingDialog.titleMsgDialog.setText(getString(R.string.t_add_unit));
            // Old errors are cleared at the start of each OK press so that only the current
            // problems show.
            bindingDialog.btnOkDialog.setOnClickListener(v12 ->{bindingDialog.name.setError(null);bindingDialog.code.setError(null);
                String name=bindingDialog.name.getText().toString();boolean error=false;
                if(name.isEmpty()) {
                    bindingDialog.name.setError(getString(R.string.err_name)); error = true;
                }
                // The lookup runs even for an empty name; a stored match shows the duplicate-name
                // error and blocks the insert whatever the empty check found.
                UnitEntity entityUnit=databaseRepository.getUnitByName(name);
                if(entityUnit!=null){bindingDialog.name.setError("Одиниця з такою назвою є в базі");}
                else{
                    if(!error){
                        // Code and name go in exactly as typed, without trimming.
                        entityUnit=new UnitEntity(bindingDialog.code.getText().toString(), bindingDialog.name.getText().toString());
                        databaseRepository.insertUnit(entityUnit);
                        dialog.dismiss();
                        getUnits();
                        binding.btnAdd.setVisibility(View.VISIBLE);
                    }
                }
            });
            bindingDialog.btnNoDialog.setOnClickListener(v1 -> {dialog.dismiss();binding.btnAdd.setVisibility(View.VISIBLE);});
            bindingDialog.closeDialog.setOnClickListener(v1 -> {dialog.dismiss();binding.btnAdd.setVisibility(View.VISIBLE);});
            dialog=builder.create();
            Window window = dialog.getWindow();
            // A transparent window background leaves only the layout's own shape visible, and the
            // screen behind is dimmed by half.
            if (window != null) { window.setBackgroundDrawable(new ColorDrawable(0));window.setDimAmount(0.5f);}
            dialog.setCancelable(false);dialog.show();
        });
        return root;
    }
    /**
     * A new adapter is built on each call; when the repository returns an empty list the current
     * adapter is left as it was.
     */
    private void getUnits(){
        List<UnitEntity> lst= databaseRepository.getUnits();
        if(!lst.isEmpty()){
            UnitsAdapter adapter = new UnitsAdapter(lst, getContext(), databaseRepository);
            adapter.setListener(Units.this);
            binding.listUnits.setLayoutManager(new LinearLayoutManager(getContext())) ;
            binding.listUnits.setAdapter(adapter);
        }
    }

    @Override
    protected void updateTitleText(String newValue) {}

    @Override
    protected void onTabSelect() {}

    @Override
    protected void updateProgressBarText(String newValue) {}

    @Override
    protected void updateToolbar() {
        // Hides the menu and sets the toolbar title for this screen.
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_prod_units), true);
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent dispatchKeyEvent) {
        return false;
    }
    @Override
    public void print(int id) {}

    @Override
    public void clickDocAction(int id, String action) {
        // The unit is loaded before the switch; EDIT uses it to fill in the fields and to compare
        // the old name.
        UnitEntity entityUnit=databaseRepository.getUnitById(id);
        // valueOf throws IllegalArgumentException on an unknown name; OPEN, sent when a row name
        // is tapped, matches no case and does nothing here.
        switch(ActionsEnum.valueOf(action)){
            case EDIT:
                DialogAddOptsBinding bindingDialog = DialogAddOptsBinding.inflate(layoutInflater);builder.setView(bindingDialog.getRoot());
                bindingDialog.code.setText(entityUnit.getCode());bindingDialog.name.setText(entityUnit.getName());
                bindingDialog.titleMsgDialog.setText("Редагування одиниці виміру");
                bindingDialog.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the add dialog, the edited name is trimmed before it is checked
                        // and saved.
                        bindingDialog.name.setError(null);String name=bindingDialog.name.getText().toString().trim();
                        boolean error=false;
                        if(name.isEmpty()) {
                            bindingDialog.name.setError(getString(R.string.err_name));
                            error = true;
                        }
                        // The duplicate check is skipped when the name is unchanged, so saving
                        // "kg" as "kg" with a new code succeeds.
                        if(!entityUnit.getName().equals(name) && databaseRepository.getUnitByName(name)!=null){
                            bindingDialog.name.setError("Одиниця з такою назвою є в базі");
                        }else{
                            if(!error){
                                databaseRepository.updateUnitById(id, bindingDialog.code.getText().toString(), name);
                                dialog.dismiss();getUnits();
                                Tools.showDone(binding.msgLayout, "Одиницю збережено", getContext());
                                binding.btnAdd.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });bindingDialog.btnNoDialog.setOnClickListener(v -> dialog.dismiss());
                bindingDialog.closeDialog.setOnClickListener(v -> dialog.dismiss());
                dialog=builder.create();
                Window window = dialog.getWindow();
                if (window != null) { window.setBackgroundDrawable(new ColorDrawable(0));window.setDimAmount(0.5f);}
                dialog.setCancelable(false);dialog.show();
                break;
            case DELETE:
                // Deletes the unit, then reloads the list before showing the confirmation.
                databaseRepository.deleteUnitById(id);getUnits();
                Tools.showDone(binding.msgLayout, "Одиницю виміру видалено", getContext());
                break;
        }
    }
}
