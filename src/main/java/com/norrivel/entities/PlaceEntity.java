package com.norrivel.entities;

import androidx.room.PrimaryKey;

/**
 * A section, rack or shelf of a warehouse; names are unique within one warehouse.
 */
public abstract class PlaceEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String uid;
    private String name;
    private int warehouse_id;

    protected PlaceEntity(String uid, String name, int warehouse_id) {
        this.uid = uid;
        this.name = name;
        this.warehouse_id = warehouse_id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }
}
