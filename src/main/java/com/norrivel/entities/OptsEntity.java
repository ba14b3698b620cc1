package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An option group (for example size or colour); its values are OptEntity rows.
 */
@Entity(tableName = "opts")
public class OptsEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String code;
    private String name;

    public OptsEntity(String code, String name) {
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
