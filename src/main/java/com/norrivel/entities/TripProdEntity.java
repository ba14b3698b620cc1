/*
 * Room entity for table trip_prods: one product line of a document, with unit, barcode id, counts,
 * weight, sort order and an available value.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "trip_prods")
public class TripProdEntity {
    /**
     * Left at 0 by the constructor, so Room generates the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    int doc_id;
    int prod_id;
    int unit;
    int barcode_id;
    /**
     * count and countBase are kept as separate doubles; nothing here ties one to the other.
     */
    double count;
    double countBase;
    /**
     * Not set by the constructor; it stays 0 until setAvailable is called or Room loads a stored
     * value.
     */
    int available;
    int sort;
    double weight;

    /**
     * The argument order differs from the field order: barcode_id comes before sort and unit, so
     * ints passed in field order would be swapped without any error.
     */
    public TripProdEntity(int doc_id, int prod_id, int barcode_id, int sort, int unit, double count, double countBase,
                          double weight) {

        this.doc_id = doc_id;
        this.prod_id = prod_id;
        this.barcode_id = barcode_id;
        this.sort = sort;
        this.unit = unit;
        this.count = count;
        this.countBase = countBase;
        this.weight = weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }
}
