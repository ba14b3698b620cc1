package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A rack of a warehouse.
 */
@Entity(tableName = "racks")
public class RackEntity extends PlaceEntity {
    public RackEntity(String uid, String name, int warehouse_id) {
        super(uid, name, warehouse_id);
    }
}
