/*
 * One product line of an over document as held locally. It links a document (doc_id), a product
 * and a barcode, and carries count and countBase, price, unit, an int available, weight, a time
 * string and a sort position. It implements IProdDoc, so code that handles lines of any document
 * type can read it through that interface. ReceiptProdPojo has the same shape.
 */
package com.norrivel.pojo;

import com.norrivel.inteface.IProdDoc;

public class OverProdPojo
        implements IProdDoc
{

    /**
     * id stays 0 until setId runs; none of the constructors take it.
     */
    private int id;
    private int doc_id;
    private int prod_id;
    private int barcode_id;
    private double count;
    private double countBase;
    private double price;
    private int unit;
    private int available;
    private double weight;
    private String time;
    private int sort;

    public OverProdPojo(){}

    /**
     * Sets nine of the twelve fields. id and sort keep 0 and time keeps null until their setters
     * are called, so a line built here has no sort position yet.
     */
    public OverProdPojo(int doc_id, int prod_id, int barcode_id, double count, double countBase, double price, int unit, int available, double weight) {
        this.doc_id = doc_id;
        this.prod_id = prod_id;
        this.barcode_id = barcode_id;
        this.count = count;
        this.countBase = countBase;
        this.price = price;
        this.unit = unit;
        this.available = available;
        this.weight = weight;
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
     * Satisfies IProdDoc. getBarcode_id further down returns the same field, so both names always
     * give the same value.
     */
    @Override
    public int getBarcode_Id() {
        return barcode_id;
    }

    public double getWeight() {
        return weight;
    }

    public double getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
