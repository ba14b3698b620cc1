/*
 * Shows switches for product-accounting options, each stored as a "true" or "false" string setting
 * through settingsManager. onCreateView inflates the layout, sets each switch from its stored
 * value, then attaches listeners that write the new value back whenever a switch changes. The
 * base-count switch also controls the unit switch: turning base count off clears the unit setting
 * and disables that switch, and turning it on enables and shows it again.
 */
package com.norrivel.ui.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrivel.R;
import com.norrivel.databinding.SettingProdsBinding;
import com.norrivel.ui.BaseFragment;

/**
 * Настройка учета товаров
 */
public class SettingProds extends BaseFragment {

    private SettingProdsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is kept in a field so the listeners below can reach the other switches after
        // this method returns.
        binding = SettingProdsBinding.inflate(inflater);
        View root = binding.getRoot();

        // Only the exact string "true" turns a switch on; a missing key falls back to "false", and
        // any other value leaves the switch as the layout defines it.
        if(settingsManager.getSetting("SETTING_SHOW_BASE_COUNT", "false").equals("true")){
            binding.viewBaseCount.setChecked(true);
            binding.viewUnit.setEnabled(true);
        }

        if(settingsManager.getSetting("SETTING_SHOW_BRAND", "false").equals("true")){
            binding.viewBrand.setChecked(true);
        }

        if(settingsManager.getSetting("SETTING_SHOW_CUSTOM_FILDS", "false").equals("true")){
            binding.viewCustomFields.setChecked(true);
        }

        if(settingsManager.getSetting("SETTING_SHOW_UNIT", "false").equals("true")){
            binding.viewUnit.setChecked(true);
        }

        if(settingsManager.getSetting("SETTING_COUNT_DOUBLE", "false").equals("true")){
            binding.countDouble.setChecked(true);
        }

        // Listeners are attached only after the stored values are applied, so loading the screen
        // does not trigger saves.
        binding.viewUnit.setOnCheckedChangeListener((compoundButton, b) -> {

            // Единица измерения
            if(b){
                settingsManager.saveSetting("SETTING_SHOW_UNIT", "true");
            }else{
                settingsManager.saveSetting("SETTING_SHOW_UNIT", "false");
            }
        });

        binding.viewBrand.setOnCheckedChangeListener((compoundButton, b) -> {

            // Бренд
            if(b){
                settingsManager.saveSetting("SETTING_SHOW_BRAND", "true");
            }else{
                settingsManager.saveSetting("SETTING_SHOW_BRAND", "false");
            }
        });

        binding.viewCustomFields.setOnCheckedChangeListener((compoundButton, b) -> {

            // Пользовательские поля
            if(b){
                settingsManager.saveSetting("SETTING_SHOW_CUSTOM_FILDS", "true");
            }else{
                settingsManager.saveSetting("SETTING_SHOW_CUSTOM_FILDS", "false");
            }
        });

        binding.countDouble.setOnCheckedChangeListener((compoundButton, b) -> {

            // Использовать дробные числа в количестве
            if(b){
                settingsManager.saveSetting("SETTING_COUNT_DOUBLE", "true");
            }else{
                settingsManager.saveSetting("SETTING_COUNT_DOUBLE", "false");
            }
        });

        // For example, if base count and unit are both on and the user turns base count off, both
        // settings are saved as "false" and the unit switch is unchecked and greyed out.
        binding.viewBaseCount.setOnCheckedChangeListener((compoundButton, b) -> {

            // Учет базовой единицы
            if(b){
                // Включаем
                binding.viewUnit.setEnabled(true);
                settingsManager.saveSetting("SETTING_SHOW_BASE_COUNT", "true");
                binding.viewUnit.setVisibility(View.VISIBLE);
            }else{
                // Выключаем
                settingsManager.saveSetting("SETTING_SHOW_BASE_COUNT", "false");
                // The unit setting is saved directly because setChecked(false) fires the unit
                // listener only when that switch is currently checked.
                settingsManager.saveSetting("SETTING_SHOW_UNIT", "false");
                binding.viewUnit.setChecked(false);
                binding.viewUnit.setEnabled(false);
            }
        });

        return root;
    }

    @Override
    protected void updateToolbar() {
        activityMain.updateMenu("hide");
        activityMain.updateTitleToolbar(getString(R.string.s_prod_accouting), true);
    }

    @Override
    protected void updateTitleText(String string) {

    }

    @Override
    protected void updateProgressBarText(String string) {

    }

    /**
     * Returns false for every key event.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    protected void onTabSelect() {

    }

    /**
     * Removes this screen from the back stack, then opens the main settings destination.
     */
    public void getBack(String str, String keyResult) {
        Bundle resultSuccess = new Bundle();
        resultSuccess.putString("MSG", str);
        resultSuccess.putString("RESULT_KEY", keyResult);
        navController.popBackStack();
        navController.navigate(R.id.nav_setting);
    }
}
