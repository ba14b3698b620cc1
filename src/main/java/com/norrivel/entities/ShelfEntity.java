package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A shelf of a warehouse.
 */
@Entity(tableName = "shelfs")
public class ShelfEntity extends PlaceEntity {
    public ShelfEntity(String uid, String name, int warehouse_id) {
        super(uid, name, warehouse_id);
    }
}
