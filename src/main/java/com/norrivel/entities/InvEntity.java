/*
 * Room entity for invs. It only forwards all eight values to ClientDocEntity, so its columns match
 * those of the other client document tables.
 */
package com.norrivel.entities;

import androidx.room.Entity;

/**
 * An inventory header; client and delivery are always empty.
 */
@Entity(tableName = "invs")
public class InvEntity extends ClientDocEntity {
    public InvEntity(String uid, String number, String status, String client, int label,
            int warehouse, String delivery, String comment) {
        super(uid, number, status, client, label, warehouse, delivery, comment);
    }
}
