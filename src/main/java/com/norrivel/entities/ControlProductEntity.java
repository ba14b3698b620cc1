/*
 * Room entity for control_prods with DocLineEntity's columns. Unlike the check and inventory
 * lines, the constructor sets sort through the inherited setters. available stays 0 and time stays
 * null.
 */
package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A line of a control order; count starts at 0.
 */
@Entity(tableName = "control_prods")
public class ControlProductEntity extends DocLineEntity {
    public ControlProductEntity(int doc_id, int prod_id, int barcode_id, double countBase,
            double price, int sort, int unit, double weight) {
        setDoc_id(doc_id);
        setProd_id(prod_id);
        setBarcode_id(barcode_id);
        setCountBase(countBase);
        setPrice(price);
        setSort(sort);
        setUnit(unit);
        setWeight(weight);
    }
}
