/*
 * One product line of a trip document. It holds document, product and barcode ids, count and
 * countBase, unit, an int available, weight, a time string and a sort position. It implements
 * IProdDoc like the over and receipt lines but stores no price, so its price accessor always
 * returns 0.
 */
package com.norrivel.pojo;

import com.norrivel.inteface.IProdDoc;

public class TripProdPojo
        implements IProdDoc
{
    /**
     * id stays 0 until setId; no constructor assigns it.
     */
    private int id;
    private int doc_id;
    private int prod_id;
    private int barcode_id;
    private double count;
    private double countBase;
    private int unit;
    private int available;
    private double weight;
    private String time;
    private int sort;

    public TripProdPojo(){}

    /**
     * Sets only barcode_id and count. The other ids, quantities and sort stay 0 and time stays
     * null until their setters run.
     */
    public TripProdPojo(int barcode_id, double count){
        this.barcode_id = barcode_id;
        this.count = count;
    }

    /**
     * Takes no price argument, unlike the over and receipt line constructors. id, sort and time
     * keep 0, 0 and null.
     */
    public TripProdPojo(int doc_id, int prod_id, int barcode_id, double count, double countBase, int unit, int available, double weight) {
        this.doc_id = doc_id;
        this.prod_id = prod_id;
        this.barcode_id = barcode_id;
        this.count = count;
        this.countBase = countBase;
        this.unit = unit;
        this.available = available;
        this.weight = weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public int getId() {
        return id;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public double getCountBase() {
        return countBase;
    }

    public double getCount() {
        return count;
    }

    public int getUnit() {
        return unit;
    }

    public int getAvailable() {
        return available;
    }

    /**
     * Satisfies IProdDoc. getBarcode_id returns the same field.
     */
    @Override
    public int getBarcode_Id() {
        return barcode_id;
    }

    public double getWeight() {
        return weight;
    }

    public int getSort() {
        return sort;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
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

    public void setAvailable(int available) {
        this.available = available;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setCountBase(double countBase) {
        this.countBase = countBase;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Fills IProdDoc's price accessor with a constant, so any code summing prices over trip lines
     * adds 0 for each one.
     */
    @Override
    public double getPrice() {
        return 0;
    }
}
