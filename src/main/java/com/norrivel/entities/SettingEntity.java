package com.norrivel.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One key-value setting (SettingsManager).
 */
@Entity(tableName = "settings")
public class SettingEntity {
    @PrimaryKey
    @NonNull
    private String key;
    private String value;

    public SettingEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
