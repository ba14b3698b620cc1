package com.norrivel.entities;

import androidx.room.Entity;

/**
 * An over (surplus) header.
 */
@Entity(tableName = "overs")
public class OverEntity extends DocEntity {
    private int warehouse;

    public OverEntity(String uid, String number, String status, int label, int warehouse, String comment) {
        super(uid, number, status, label, comment);
        this.warehouse = warehouse;
    }

    public int getWarehouse() {
        return warehouse;
    }
}
