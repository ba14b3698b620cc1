package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A line of an over; count starts at 0.
 */
@Entity(tableName = "over_prods")
public class OverProdEntity extends DocLineEntity {
    public OverProdEntity(int doc_id, int prod_id, int barcode_id, double price, int unit,
            int available, double weight) {
        setDoc_id(doc_id);
        setProd_id(prod_id);
        setBarcode_id(barcode_id);
        setPrice(price);
        setUnit(unit);
        setAvailable(available);
        setWeight(weight);
    }
}
