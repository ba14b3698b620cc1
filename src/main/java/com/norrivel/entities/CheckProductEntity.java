/*
 * Room entity for check_prods, whose columns all come from DocLineEntity. The constructor sets
 * nine of them through the inherited setters, leaving time null and sort 0.
 */
package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A line of a check.
 */
@Entity(tableName = "check_prods")
public class CheckProductEntity extends DocLineEntity {
    public CheckProductEntity(int doc_id, int prod_id, int barcode_id, double count,
            double countBase, double price, int unit, int available, double weight) {
        setDoc_id(doc_id);
        setProd_id(prod_id);
        setBarcode_id(barcode_id);
        setCount(count);
        setCountBase(countBase);
        setPrice(price);
        setUnit(unit);
        setAvailable(available);
        setWeight(weight);
    }
}
