package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A warehouse. Warehouse 1 is built in (AppDatabase) and used when a document names none.
 */
@Entity(tableName = "warehouses")
public class WarehouseEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String uid;
    private String code;
    private String name;

    public WarehouseEntity(String uid, String code, String name) {
        this.uid = uid;
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
