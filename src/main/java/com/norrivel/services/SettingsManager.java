/*
 * Keeps string settings by key through DatabaseRepository: saveSetting looks the key up with
 * getSetting, inserts a new SettingEntity when none is found and otherwise updates the existing
 * row, while getSetting returns the stored value or the caller's default.
 */
package com.norrivel.services;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.SettingEntity;

public class SettingsManager {

    private final DatabaseRepository databaseRepository;

    public SettingsManager(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    public void saveSetting(String key, String value) {
        // The null default makes a missing key read as null; if getValue returns null for a stored
        // row, that key also reads as missing and is inserted again.
        String data = getSetting(key, null);
        if (data == null) {
            SettingEntity setting = new SettingEntity(key, value);
            databaseRepository.insertSetting(setting);
        } else {
            databaseRepository.updateSetting(key, value);
        }
    }

    public String getSetting(String key, String defaultValue) {
        SettingEntity setting = databaseRepository.getValueSetting(key);
        return setting != null ? setting.getValue() : defaultValue;
    }
}
