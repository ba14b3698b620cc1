/*
 * Shows the stored options in a list and lets the user add, open, edit or delete them. getOpts
 * reads all options from databaseRepository and installs a fresh OptsAdapter with this fragment as
 * its listener. Row taps come back into clickDocAction with an option id and an ActionsEnum name.
 * The add and edit dialogs share the inherited builder and dialog fields, check the name against
 * existing records, write through the repository and then call getOpts again so the list shows the
 * change.
 */
package com.norrivel.ui.opts;

import android.graphics.Color;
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
import com.norrivel.adapters.OptsAdapter;
import com.norrivel.databinding.DialogAddOptsBinding;
import com.norrivel.databinding.SettingOptsBinding;
import com.norrivel.entities.OptsEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.List;

public class Opts extends BaseFragment implements IDocAction {
    private SettingOptsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SettingOptsBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();
        binding.buttons.setVisibility(View.VISIBLE);

        // Fills the list once on creation; every later add, edit or delete reloads it through the
        // same method.
        getOpts();

        binding.btnAdd.setOnClickListener(view-> {

            // The add button stays hidden while the dialog is open. Each path that closes this
            // dialog (a successful save, cancel, or the close icon) shows it again.
            binding.btnAdd.setVisibility(View.GONE);
            DialogAddOptsBinding optsBinding = DialogAddOptsBinding.inflate(layoutInflater);
            // builder and dialog are inherited and shared with the edit dialog, so each open
            // replaces the builder's view and the stored dialog instance.
            builder.setView(optsBinding.getRoot());
            optsBinding.titleMsgDialog.setText("Створення характеристики");

            optsBinding.btnOkDialog.setOnClickListener(view1 -> {

                optsBinding.name.setError(null);
                int err = 0;

                String name = optsBinding.name.getText().toString().trim();
                if(name.isEmpty()){optsBinding.name.setError(getString(R.string.err_name)); err=1;}
                // An empty name sets err, but the lookup still runs. If a record with that name
                // exists, its duplicate error replaces the empty-name one; otherwise err blocks
                // the insert. Either way the dialog stays open.
                OptsEntity exist = databaseRepository.getOptsByName(name);
                if(exist!=null){optsBinding.name.setError("Характеристика з такою назву вже є в базі");}
                else {
                    if (err == 0) {
                        // The code field is stored as typed, while the name is the trimmed copy.
                        OptsEntity opt = new OptsEntity(optsBinding.code.getText().toString(), name);
                        databaseRepository.insertOpts(opt);
                        dialog.dismiss();
                        getOpts();
                        binding.btnAdd.setVisibility(View.VISIBLE);
                    }
                }
            });
            optsBinding.btnNoDialog.setOnClickListener(view1 -> {
                dialog.dismiss();
                binding.btnAdd.setVisibility(View.VISIBLE);
            });
            optsBinding.closeDialog.setOnClickListener(view1 -> {
                dialog.dismiss();
                binding.btnAdd.setVisibility(View.VISIBLE);
            });
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            // Non-cancelable, so back or an outside tap cannot close it. It only closes through a
            // button, and each button shows the add button again.
            dialog.setCancelable(false);
            dialog.show();
        });

        return root;
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the existing ones.
     * Only a null result shows the empty-state view; an empty list still takes the first branch
     * and shows an empty list.
     */
    private void getOpts(){

        List<OptsEntity> data = databaseRepository.getAllOpts();
        if(data!=null){
            OptsAdapter adapter = new OptsAdapter(data, getContext(), databaseRepository);
            adapter.setListener(this);
            binding.listOpts.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.listOpts.setAdapter(adapter);
            binding.noOpts.setVisibility(View.GONE);
            binding.listOpts.setVisibility(View.VISIBLE);
        } else {
            binding.noOpts.setVisibility(View.VISIBLE);
            binding.listOpts.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateTitleText(String newTitle) {

    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_prod_opts), true);
    }

    @Override
    protected void updateProgressBarText(String newTitle){}

    @Override
    public void clickDocAction(int opt_id, String txtAction) {

        // The option is fetched before the switch, and OPEN and EDIT dereference it, so they
        // expect the id to exist in the repository.
        OptsEntity opt = databaseRepository.getOptsById(opt_id);
        // valueOf throws IllegalArgumentException for text that is not an ActionsEnum constant
        // name. OptsViewHolder sends OPEN, EDIT or DELETE through name().
        ActionsEnum action = ActionsEnum.valueOf(txtAction);

        switch (action){
            case OPEN:

                Bundle bundle = new Bundle();
                bundle.putInt("OPTION_ID", opt.getId());
                // Pops back to the options list, keeping it because inclusive is false, before
                // opening the detail screen. Repeated opens therefore don't stack detail screens
                // above the list.
                navController.popBackStack(R.id.nav_opts, false);
                navController.navigate(R.id.nav_opt, bundle);

                break;
            case EDIT:

                // The edit dialog starts filled with the option's current code and name.
                DialogAddOptsBinding optsBinding = DialogAddOptsBinding.inflate(layoutInflater);
                builder.setView(optsBinding.getRoot());
                optsBinding.code.setText(opt.getCode());
                optsBinding.name.setText(opt.getName());
                optsBinding.titleMsgDialog.setText("Редагування характеристики");

                optsBinding.btnOkDialog.setOnClickListener(view -> {

                    optsBinding.name.setError(null);
                    int err = 0;

                    String name = optsBinding.name.getText().toString().trim();
                    if(name.isEmpty()){optsBinding.name.setError(getString(R.string.err_name)); err=1;}
                    // The duplicate check is skipped when the trimmed name equals the stored one,
                    // so saving without renaming does not match the option against itself. A
                    // duplicate returns early and leaves the dialog open.
                    if(!opt.getName().equals(name)) {
                        OptsEntity exist = databaseRepository.getOptsByName(name);
                        if (exist != null) {
                            optsBinding.name.setError("Характеристика з такою назву вже є в базі");
                            return;
                        }
                    }
                    if (err == 0) {
                        // The name is written from the field's raw text; the trimmed copy is used
                        // only by the checks above.
                        databaseRepository.updateOptsById(opt_id, optsBinding.code.getText().toString(), optsBinding.name.getText().toString());
                        dialog.dismiss();
                        getOpts();
                        Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                        binding.btnAdd.setVisibility(View.VISIBLE);
                    }

                });
                // Unlike the add dialog, these handlers don't touch the add button, which stays
                // visible while editing.
                optsBinding.btnNoDialog.setOnClickListener(view -> dialog.dismiss());
                optsBinding.closeDialog.setOnClickListener(view -> dialog.dismiss());
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setDimAmount(0.5f);
                }
                dialog.setCancelable(false);
                dialog.show();

                break;
            case DELETE:

                // Deletes at once, with no confirmation, then reloads the list and shows the done
                // message.
                databaseRepository.deleteOptsById(opt_id);
                getOpts();
                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                break;

        }

    }

    @Override
    protected void onTabSelect() {

    }

    @Override
    public void print(int prod_id) {

    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
