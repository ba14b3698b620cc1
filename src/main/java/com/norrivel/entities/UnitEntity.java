package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A unit of measure; code is its classifier code. Unit 1 is built in (AppDatabase).
 */
@Entity(tableName = "units")
public class UnitEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String code;
    private String name;

    public UnitEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
