package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A line of a receipt.
 */
@Entity(tableName = "receipt_prods")
public class ReceiptProdEntity extends DocLineEntity {
    public ReceiptProdEntity(int doc_id, int prod_id, int barcode_id, double price, int sort,
            int unit, double count, double countBase, double weight) {
        setDoc_id(doc_id);
        setProd_id(prod_id);
        setBarcode_id(barcode_id);
        setPrice(price);
        setSort(sort);
        setUnit(unit);
        setCount(count);
        setCountBase(countBase);
        setWeight(weight);
    }
}
