/*
 * One product line of a receipt document. It holds ids for the document, the product and the
 * barcode, with count and countBase, price, unit, an int available, weight, sort and a time
 * string. It implements IProdDoc so shared line-handling code can read it like over and trip
 * lines. Three constructors cover an empty line, a barcode-plus-count line and a full line.
 */
package com.norrivel.pojo;

import com.norrivel.inteface.IProdDoc;

public class ReceiptProdPojo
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
    private double price;
    private int unit;
    private int available;
    private double weight;
    private int sort;
    private String time;

    public ReceiptProdPojo(){}

    /**
     * Sets only barcode_id and count. doc_id, prod_id, price, unit, available, weight and sort all
     * stay 0, and time stays null, until their setters run.
     */
    public ReceiptProdPojo(int barcode_id, double count){
        this.barcode_id = barcode_id;
        this.count = count;
    }

    /**
     * Sets nine fields. id, sort and time are not parameters and keep 0, 0 and null.
     */
    public ReceiptProdPojo(int doc_id, int prod_id, int barcode_id, double count, double countBase, double price, int unit, int available, double weight) {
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
     * Satisfies IProdDoc. getBarcode_id returns the same field, so both names give the same value.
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
