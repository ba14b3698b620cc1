/*
 * Holds one product line of an inventory document: document and product ids, a barcode id, a
 * counted quantity and a base quantity, unit, availability flag, weight, price, a time string and
 * a sort position. It implements IProdDoc and overrides that interface's getSort. The fields are
 * private, so all access goes through the getters and setters. DocPojo keeps its product lines as
 * a list of this class.
 */
package com.norrivel.pojo;

import com.norrivel.inteface.IProdDoc;

public class InvProdPojo implements IProdDoc {

    private int id;
    private int doc_id;
    private int prod_id;
    private int available;
    private double count;
    private double countBase;
    private int unit;
    private double weight;
    private double price;
    private String time;
    private int sort;
    private int barcode_id;

    /**
     * Leaves every field at its default: 0 for the ints, 0.0 for the doubles and null for time.
     */
    public InvProdPojo() {
    }

    /**
     * Sets every field except id, time and sort, which stay 0, null and 0 until their setters run.
     * Argument order differs from field order: price comes before unit, and available comes before
     * weight. This class has no barcode-and-count constructor, so such a line is built with this
     * one or through setters.
     */
    public InvProdPojo( int doc_id, int prod_id, int barcode_id, double count, double countBase, double price,  int unit, int available, double weight){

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
     * Reads the same field as getBarcode_id further down; both spellings return the same barcode
     * id.
     */
    public int getBarcode_Id() {
        return barcode_id;
    }

    public double getWeight() {
        return weight;
    }

    public double getPrice() {
        return price;
    }

    @Override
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
