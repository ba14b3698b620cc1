/*
 * Lists the values of one option group, chosen by the OPTION_ID argument, and lets the user add,
 * edit and delete them. onCreateView loads the group, fills the list and re-queries it on each
 * change of the search text. getOptValues rebuilds the list from databaseRepository using opts_id
 * and the inherited search_query. Row menus report EDIT and DELETE through clickDocAction, which
 * either deletes at once or opens the add dialog's layout pre-filled for editing. Both dialogs
 * reject an empty name and a name already used in the group, and they share the inherited builder
 * and dialog fields.
 */
package com.norrivel.ui.opt;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrivel.R;
import com.norrivel.adapters.OptAdapter;
import com.norrivel.databinding.DialogAddOptsBinding;
import com.norrivel.databinding.OptBinding;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsEntity;
import com.norrivel.enums.ActionsEnum;
import com.norrivel.inteface.IDocAction;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

import java.util.List;

public class Opt extends BaseFragment implements IDocAction {

    private OptBinding binding;
    /**
     * Latest query result; replaced on every getOptValues call.
     */
    private List<OptEntity> opt_values;
    /**
     * Null when no group matches opts_id; updateToolbar reads its name.
     */
    @Nullable
    private OptsEntity opt;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is still used for the group lookup
     * and the value queries.
     */
    private int opts_id;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OptBinding.inflate(inflater);
        View root = binding.getRoot();
        bundle = getArguments();
        if (bundle != null)
            opts_id = bundle.getInt("OPTION_ID");
        opt = databaseRepository.getOptsById(opts_id);
        getOptValues();
        binding.btnAdd.setOnClickListener(view -> {
            // The add button is hidden while the dialog is open. It is shown again on cancel, on
            // close or after a successful save, and stays hidden while a validation error keeps
            // the dialog open.
            binding.btnAdd.setVisibility(View.GONE);
            DialogAddOptsBinding dialogAddOptsBinding = DialogAddOptsBinding.inflate(layoutInflater);
            builder.setView(dialogAddOptsBinding.getRoot());
            dialogAddOptsBinding.titleMsgDialog
                    .setText("\u0421\u0442\u0432\u043e\u0440\u0435\u043d\u043d\u044f \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f");
            dialogAddOptsBinding.btnOkDialog.setOnClickListener(view1 -> {
                boolean err = false;
                // Clears an error left by an earlier tap before validating again.
                dialogAddOptsBinding.name.setError(null);
                String name = dialogAddOptsBinding.name.getText().toString();
                if (name.isEmpty()) {
                    dialogAddOptsBinding.name.setError(getString(R.string.err_name));
                    err = true;
                }
                // The duplicate check also runs when the name is empty. A match returns at once
                // and keeps the dialog open with the duplicate error.
                OptEntity opt = databaseRepository.getOptByOptsIdAndName(opts_id, name);
                if (opt != null) {
                    dialogAddOptsBinding.name.setError("\u0417\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u0445\u0430\u0440\u0430\u043a\u0442\u0435\u0440\u0438\u0441\u0442\u0438\u043a\u0438 \u0437 \u0442\u0430\u043a\u043e\u044e \u043d\u0430\u0437\u0432\u043e\u044e \u0432\u0436\u0435 \u0454 \u0432 \u0431\u0430\u0437\u0456");
                    return;
                }
                // The code is saved as typed and is not validated.
                String code = dialogAddOptsBinding.code.getText().toString();
                if (!err) {
                    OptEntity newUnit = new OptEntity(opts_id, code, name);
                    databaseRepository.insertOpt(newUnit);
                    dialog.dismiss();
                    // Reloads the list so the new value shows, still filtered by the current
                    // search text.
                    getOptValues();
                    binding.btnAdd.setVisibility(View.VISIBLE);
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
            // The dialog is built after its buttons are wired; their handlers read the dialog
            // field, which is assigned here before any button can be tapped.
            dialog = builder.create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setDimAmount(0.5f);
            }
            // Not cancelable, so only the dialog's own buttons can dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        });
        binding.inputSearch.setOnFocusChangeListener((view, b) -> {
            if (b) binding.inputSearch.setCursorVisible(true);
        });
        binding.inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke stores the query and runs the database query again, which builds
                // a new adapter.
                search_query = charSequence.toString();
                getOptValues();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return root;
    }

    @Override
    protected void onTabSelect() {
    }

    @Override
    protected void updateTitleText(String text) {

    }

    @Override
    protected void updateProgressBarText(String text) {

    }

    @SuppressLint("NotifyDataSetChanged")
    private void getOptValues() {
        // Filtering by search_query is done by the repository query, not here.
        opt_values = databaseRepository.getOptValues(opts_id, search_query);
        // On an empty result the previous adapter stays attached, but the list is hidden and the
        // empty-state view is shown.
        if (!opt_values.isEmpty()) {
            // A new adapter and layout manager are created on every call rather than updating the
            // existing adapter's data.
            OptAdapter adapter = new OptAdapter(opt_values, getContext(), databaseRepository);
            adapter.setListener(this);
            binding.listUnits.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.listUnits.setAdapter(adapter);
            binding.listUnits.setVisibility(View.VISIBLE);
            binding.noOptValues.setVisibility(View.GONE);
        } else {
            binding.listUnits.setVisibility(View.GONE);
            binding.noOptValues.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        // Uses the group's name as the title, so opt must have been found in onCreateView.
        activityMain.updateTitleToolbar(opt.getName(), true);
    }

    @Override
    public void print(int item) {}

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void clickDocAction(final int opt_id, String txtAction) {
        // Looked up before the switch so the EDIT dialog can be pre-filled; DELETE does not use
        // it.
        OptEntity opt = databaseRepository.getOptById(opt_id);
        // valueOf throws IllegalArgumentException for a name that is not an ActionsEnum constant.
        // Constants other than DELETE and EDIT, such as the OPEN sent by a row tap, match no case
        // and do nothing.
        ActionsEnum ae = ActionsEnum.valueOf(txtAction);
        switch (ae) {
            case DELETE -> {
                databaseRepository.deleteOptById(opt_id);
                getOptValues();
                Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
            }
            case EDIT -> {
                final DialogAddOptsBinding optsBinding = DialogAddOptsBinding.inflate(layoutInflater);
                builder.setView(optsBinding.getRoot());
                optsBinding.code.setText(opt.getUid());
                optsBinding.name.setText(opt.getValue());
                optsBinding.titleMsgDialog
                        .setText("\u0420\u0435\u0434\u0430\u0433\u0443\u0432\u0430\u043d\u043d\u044f \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f");
                optsBinding.btnOkDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean err = false;
                        optsBinding.name.setError(null);
                        // Unlike the add dialog, the edited name is trimmed before it is checked,
                        // so "  red " is validated and saved as "red".
                        String name = optsBinding.name.getText().toString().trim();
                        if (name.isEmpty()) {
                            optsBinding.name.setError("\u0412\u043a\u0430\u0436\u0456\u0442\u044c \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f");
                            err = true;
                        }
                        // The duplicate lookup is skipped when the name is unchanged, so saving a
                        // value under its own name is not rejected.
                        if (!opt.getValue().equals(name)) {
                            OptEntity optItem = databaseRepository.getOptByOptsIdAndName(opts_id, name);
                            if (optItem != null) {
                                optsBinding.name.setError("\u0417\u043d\u0430\u0447\u0435\u043d\u043d\u044f \u0445\u0430\u0440\u0430\u043a\u0442\u0435\u0440\u0438\u0441\u0442\u0438\u043a\u0438 \u0437 \u0442\u0430\u043a\u043e\u044e \u043d\u0430\u0437\u0432\u043e\u044e \u0432\u0436\u0435 \u0454 \u0432 \u0431\u0430\u0437\u0456");
                                return;
                            }
                        }
                        String uid = optsBinding.code.getText().toString();
                        if (!err) {
                            // Replaces both the code and the name of that id, then reloads the
                            // list and shows the done message.
                            databaseRepository.updateOptById(opt_id, uid, name);
                            dialog.dismiss();
                            getOptValues();
                            Tools.showDone(binding.msgLayout, getString(R.string.m_done), getContext());
                            binding.btnAdd.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Cancel and close only dismiss the dialog; the list is not reloaded because
                // nothing was saved.
                optsBinding.btnNoDialog.setOnClickListener(view -> dialog.dismiss());
                optsBinding.closeDialog.setOnClickListener(view -> dialog.dismiss());
                dialog = builder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.5f);
                }
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns false for every key, so this fragment handles none of them.
        return false;
    }

}
