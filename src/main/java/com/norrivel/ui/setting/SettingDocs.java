/*
 * Shows eight on/off switches for document behaviour and keeps each one in step with its own
 * stored key. onCreateView first checks each switch whose key holds exactly "true", treating a
 * missing key as "false". Only then does it attach the listeners, so the restore step saves
 * nothing. Every listener writes the literal "true" or "false" for its key on each change, which
 * is the same form the restore step compares against.
 */
package com.norrivel.ui.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrivel.R;
import com.norrivel.databinding.SettingDocsBinding;
import com.norrivel.ui.BaseFragment;

public class SettingDocs extends BaseFragment {

    private SettingDocsBinding binding;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = SettingDocsBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();

        // Any stored value other than "true", including a missing key, leaves the switch in its
        // layout state.
        if ( settingsManager.getSetting("SETTING_DELETE_DOCS","false").equals("true")) {
            binding.delDocs.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_ADD_DOCS","false").equals("true")) {
            binding.addDocs.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT","false").equals("true")) {
            binding.viewCount.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_VIEW_TOTAL_COUNT_DOC","false").equals("true")) {
            binding.viewCountDoc.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_VIEW_TOTAL_WEIGHT","false").equals("true")) {
            binding.viewWeight.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_VIEW_TOTAL_SUM","false").equals("true")) {
            binding.viewSum.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY","false").equals("true")) {
            binding.addProdInDocFromDictionary.setChecked(true);
        }

        if ( settingsManager.getSetting("SETTING_AUTO_UPD_DOCS","false").equals("true")) {
            binding.autoUpdate.setChecked(true);
        }


        // Listeners are attached here, after all eight states are restored. Attaching them earlier
        // would make each setChecked(true) above write its key back at once.
        binding.addProdInDocFromDictionary.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "true");
            } else {
                settingsManager.saveSetting("SETTING_ADD_PROD_IN_DOC_FROM_DICTIONARY", "false");
            }
        });

        // delDocs pairs with SETTING_DELETE_DOCS and addDocs with SETTING_ADD_DOCS. The switch
        // names and key names differ in form, so a rename must change both the restore block above
        // and the listener here.
        binding.delDocs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_DELETE_DOCS", "true");
            } else {
                settingsManager.saveSetting("SETTING_DELETE_DOCS", "false");
            }
        });

        binding.addDocs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_ADD_DOCS", "true");
            } else {
                settingsManager.saveSetting("SETTING_ADD_DOCS", "false");
            }
        });

        // The total count, per-document count, weight and sum switches each own a separate key.
        // They toggle independently, and no rule here links one to another.
        binding.viewCount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_COUNT", "true");
            } else {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_COUNT", "false");
            }
        });

        binding.viewCountDoc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "true");
            } else {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_COUNT_DOC", "false");
            }
        });

        binding.viewWeight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_WEIGHT", "true");
            } else {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_WEIGHT", "false");
            }
        });

        binding.viewSum.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_SUM", "true");
            } else {
                settingsManager.saveSetting("SETTING_VIEW_TOTAL_SUM", "false");
            }
        });

        // The key written here must match the spelling read at the top of this method, or the
        // saved state would not come back when the screen reopens.
        binding.autoUpdate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsManager.saveSetting("SETTING_AUTO_UPD_DOCS", "true");
            } else {
                settingsManager.saveSetting("SETTING_AUTO_UPD_DOCS", "false");
            }
        });

        return root;
    }

    @Override protected void onTabSelect() {}
    @Override protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_docs_main), true);
    }
    @Override protected void updateProgressBarText(String text){}
    @Override protected void updateTitleText(String text){}
    /**
     * Returning false leaves every key event unhandled by this screen.
     */
    @Override public boolean onDispatchKeyEvent(KeyEvent event) {return false;}
}
