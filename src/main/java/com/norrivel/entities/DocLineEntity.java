package com.norrivel.entities;

import androidx.room.PrimaryKey;

/**
 * A product line of a document: doc_id is the header's id, barcode_id a prod_barcodes row and
 * unit a units row; countBase is the expected quantity and count the counted one.
 */
public abstract class DocLineEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int doc_id;
    private int prod_id;
    private int barcode_id;
    /**
     * count and countBase are doubles, so fractional quantities such as 0.5 are stored as given.
     */
    private double count;
    private double countBase;
    private double price;
    private int unit;
    private int available;
    private double weight;
    /**
     * time is a String with no format fixed here. No line constructor sets it, so it stays null
     * until setTime is called.
     */
    private String time;
    /**
     * Of the line constructors, only ControlProductEntity sets sort, so check and inventory lines
     * keep 0.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public int getBarcode_id() {
        return barcode_id;
    }

    public void setBarcode_id(int barcode_id) {
        this.barcode_id = barcode_id;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getCountBase() {
        return countBase;
    }

    public void setCountBase(double countBase) {
        this.countBase = countBase;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
