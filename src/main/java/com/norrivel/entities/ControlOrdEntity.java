/*
 * Room entity for control_ords. It only forwards to ClientDocEntity, so any column change there
 * changes this table's schema too.
 */
package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A control order header; it is read back as ControlOrdPojo, which has the same columns.
 */
@Entity(tableName = "control_ords")
public class ControlOrdEntity extends ClientDocEntity {
    public ControlOrdEntity(String uid, String number, String status, String client, int label,
            int warehouse, String delivery, String comment) {
        super(uid, number, status, client, label, warehouse, delivery, comment);
    }
}
