package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A line of an order.
 */
@Entity(tableName = "ord_prods")
public class OrdProductEntity extends DocLineEntity {
    public OrdProductEntity(int doc_id, int prod_id, int barcode_id, double count, double countBase,
            double price, int sort, int unit, double weight) {
        setDoc_id(doc_id);
        setProd_id(prod_id);
        setBarcode_id(barcode_id);
        setCount(count);
        setCountBase(countBase);
        setPrice(price);
        setSort(sort);
        setUnit(unit);
        setWeight(weight);
    }
}
