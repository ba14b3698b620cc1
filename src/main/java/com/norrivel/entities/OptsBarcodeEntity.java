/*
 * Room entity for opts_barcode, one row per product and option value pair. Both are held as plain
 * int ids with no foreign key or unique index declared, so the schema allows the same pair to be
 * stored twice. An id of 0 lets autoGenerate assign one.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a product to an option value (opt_id is an opt_values id). The same class is
 * stored as JSON in ProdBarcodesEntity.opts_barcode (ConvertersJSON).
 */
@Entity(tableName = "opts_barcode")
public class OptsBarcodeEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int prod_id;
    private int opt_id;

    public OptsBarcodeEntity(int prod_id, int opt_id) {
        this.prod_id = prod_id;
        this.opt_id = opt_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public int getOpt_id() {
        return opt_id;
    }
}
