/*
 * Shows the settings menu, where each button clears the navigation back stack down to the settings
 * screen and then opens one settings page, so every sub-page sits directly above this menu. One
 * button opens a dialog that shows the stored "SETTING_PASS" value, lets the user edit it and
 * writes it back on confirm. A long press on the same button reveals two hidden views instead. The
 * navigation controller, dialog builder, dialog field, inflater, settings manager and activity
 * reference all come from BaseFragment, and updateToolbar hides the menu and sets the settings
 * title.
 */
package com.norrivel.ui.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.databinding.DialogPassSettingBinding;
import com.norrivel.databinding.SettingBinding;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

public class Setting extends BaseFragment {

    private SettingBinding binding;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = SettingBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        // popBackStack with inclusive false pops every destination above nav_setting but keeps
        // nav_setting itself. Tapping several buttons in a row therefore never stacks sub-pages,
        // and Back from the opened page returns here.
        binding.btnAddPrint.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_printer);
        });

        binding.btnServerSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_server);
        });

        binding.btnUnitsSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_units);
        });

        binding.btnAddressStorageSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_addresses);
        });

        binding.btnAppMore.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_app);
        });

        binding.btnDocsSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_docs);
        });

        binding.btnWarehousesSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_warehouses);
        });

        binding.btnLicense.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_license);
        });

        binding.btnRfid.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_frid);
        });

        // Long press reveals the frid controls. Returning true consumes the event, so the password
        // dialog does not open as well.
        binding. btnPassSetting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                binding.frid.setVisibility(View.VISIBLE);
                binding.fridDesc.setVisibility(View.VISIBLE);
                return true;
            }
        });

        binding.btnPassSetting.setOnClickListener(v -> {

            // This local binding shadows the fragment's field and holds the dialog's views. The
            // success message below reaches the fragment's own layout through this.binding.
            DialogPassSettingBinding binding = DialogPassSettingBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());
            final String val = settingsManager.getSetting("SETTING_PASS", "");
            // The default is an empty string when the key is absent. In that case, or when the
            // stored value is empty, the field keeps whatever the layout defines.
            if (!val.isEmpty()) {
                binding.passSetting.setText(val);
            }
            binding.titleMsgDialog.setText(getString(R.string.s_main_pass_title));
            binding.btnOkDialog.setOnClickListener(b2 -> {
                // This view is looked up through the dialog, which hosts the same inflated view as
                // binding.passSetting, so the text is read at click time. Whatever text is present
                // is saved, including an empty string.
                final TextView passSetting = dialog.findViewById(R.id.passSetting);
                settingsManager.saveSetting("SETTING_PASS", passSetting.getText().toString());
                dialog.dismiss();
                Tools.showDone(this.binding.msgLayout, getString(R.string.m_done), getContext());
            });
            binding.btnNoDialog.setOnClickListener(b2 -> dialog.dismiss());
            binding.closeDialog.setOnClickListener(b2 -> dialog.dismiss());
            // The click lambdas read the dialog field only when tapped, which is after this
            // assignment, so they dismiss the dialog created here.
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            // With cancel disabled, Back and outside touches do not close the dialog; only OK, No
            // and the close icon do.
            dialog.setCancelable(false);
            dialog.show();
        });

        binding.btnCoutingSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_setting_prods);
        });

        binding.btnOptsSetting.setOnClickListener(v->{
            navController.popBackStack(R.id.nav_setting,false);
            navController.navigate(R.id.nav_opts);
        });

        return root;
    }

    @Override protected void onTabSelect() {}
    @Override protected void updateToolbar() {
        // The null check skips the toolbar update entirely when no activity reference is held.
        if (null != activityMain) {
            activityMain.updateMenu("hide");
            activityMain.updateTitleToolbar(getString(R.string.t_settings), false);
        }
    }
    @Override protected void updateProgressBarText(String text){}
    @Override protected void updateTitleText(String text){}
    /**
     * Returning false leaves every key event unconsumed by this screen.
     */
    @Override public boolean onDispatchKeyEvent(KeyEvent event) {return false;}
}
