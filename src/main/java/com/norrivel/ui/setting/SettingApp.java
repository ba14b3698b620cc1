/*
 * Binds four on/off switches to stored settings and offers clearing, backup and restore of app
 * data. Each switch is first set from its key, where only the exact string "true" counts as on.
 * Only afterwards does it get a listener that writes "true" or "false" back on every change. The
 * camera switch checks for the camera permission before saving, the language switch rebuilds the
 * activity, and the clear button asks for confirmation in a dialog before calling the repository.
 */
package com.norrivel.ui.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norrivel.R;
import com.norrivel.database.DatabaseBackup;
import com.norrivel.databinding.DialogButtonsBinding;
import com.norrivel.databinding.SettingAppBinding;
import com.norrivel.ui.BaseFragment;
import com.norrivel.utilities.Tools;

public class SettingApp extends BaseFragment {

    private SettingAppBinding binding;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = SettingAppBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();

        // These setChecked calls run before any listener is attached. Restoring the saved state
        // therefore writes nothing and, for multilang, does not trigger the activity recreation
        // below.
        if ( settingsManager.getSetting("SETTING_CAMERA","false").equals("true")) {
            binding.scanCamera.setChecked(true);
        }
        if ( settingsManager.getSetting("SETTING_NOT_SLEEP","false").equals("true")) {
            binding.notSleep.setChecked(true);
        }
        if ( settingsManager.getSetting("SETTING_NOT_SIGN","false").equals("true")) {
            binding.notSign.setChecked(true);
        }
        if ( settingsManager.getSetting("SETTING_MULTILANG","false").equals("true")) {
            binding.multilang.setChecked(true);
        }

        binding.scanCamera.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // When the permission is missing, the request is sent with code 333 and nothing is
                // stored here, so the switch shows checked while SETTING_CAMERA keeps its previous
                // value. When the permission is already granted, the value is saved directly.
                if (ContextCompat.checkSelfPermission(activityMain, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activityMain, new String[]{ Manifest.permission.CAMERA}, 333);
                } else {
                    settingsManager.saveSetting("SETTING_CAMERA", "true");
                }
            } else {
                // Turning the switch off always stores "false", with no permission check.
                settingsManager.saveSetting("SETTING_CAMERA", "false");
            }
        });

        binding.notSleep.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_NOT_SLEEP", "true");
            } else {
                settingsManager.saveSetting("SETTING_NOT_SLEEP", "false");
            }
        });

        binding.notSign.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_NOT_SIGN", "true");
            } else {
                settingsManager.saveSetting("SETTING_NOT_SIGN", "false");
            }
        });

        binding.multilang.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_MULTILANG", "true");
            } else {
                settingsManager.saveSetting("SETTING_MULTILANG", "false");
            }
            // This runs on every toggle, after the value has been saved, so the rebuilt activity
            // sees the new SETTING_MULTILANG value.
            activityMain.recreate();
        });

        binding.btnClearApp.setOnClickListener(v -> {

            // The local binding holds the dialog's views. this.binding, used after deletion, is
            // the fragment's layout that shows the success message.
            DialogButtonsBinding binding = DialogButtonsBinding.inflate(layoutInflater);
            builder.setView(binding.getRoot());
            binding.textMsgDialog.setText(getString(R.string.s_main_setting_clear));
            binding.btnOkDialog.setOnClickListener(b1 -> {
                // Deletion happens only after the user confirms. The dialog then closes, and the
                // done message is shown, in that order.
                databaseRepository.delAllApp();
                dialog.dismiss();
                Tools.showDone(this.binding.msgLayout, getString(R.string.m_done), getContext());
            });
            // The No button is made visible explicitly, so the user can decline with it as well as
            // with the close icon.
            binding.btnNoDialog.setVisibility(View.VISIBLE);
            binding.btnNoDialog.setOnClickListener(b1 -> dialog.dismiss());
            binding.closeDialog.setOnClickListener(b1 -> dialog.dismiss());
            dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0.5f);
            }
            // Because the dialog is not cancelable, it closes only through its three buttons, and
            // delAllApp is reached only through OK.
            dialog.setCancelable(false);
            dialog.show();

        });


        binding.createArh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backup and restore start straight from the click, with no confirmation dialog,
                // unlike clearing.
                DatabaseBackup.backupDatabase(getContext());
            }
        });


        binding.restoreArh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseBackup.restoreDatabase(getContext());
            }
        });



        return root;
    }

    @Override protected void onTabSelect() {}
    @Override protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_main_more), true);
    }
    @Override protected void updateProgressBarText(String text){}
    @Override protected void updateTitleText(String text){}
    @Override public boolean onDispatchKeyEvent(KeyEvent event) {return false;}
}
