package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A section of a warehouse.
 */
@Entity(tableName = "sections")
public class SectionEntity extends PlaceEntity {
    public SectionEntity(String uid, String name, int warehouse_id) {
        super(uid, name, warehouse_id);
    }
}
