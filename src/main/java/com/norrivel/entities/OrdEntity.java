package com.norrivel.entities;

import androidx.room.Entity;

/**
 * An order (picking) header.
 */
@Entity(tableName = "ords")
public class OrdEntity extends ClientDocEntity {
    public OrdEntity(String uid, String number, String status, String client, int label,
            int warehouse, String delivery, String comment) {
        super(uid, number, status, client, label, warehouse, delivery, comment);
    }
}
