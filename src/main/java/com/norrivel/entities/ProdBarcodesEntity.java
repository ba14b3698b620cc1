package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A barcode of a product with its options, unit, sku, weight, counts, price and the
 * prod_addresses row it points at (address).
 */
@Entity(tableName = "prod_barcodes")
public class ProdBarcodesEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int prod_id;
    private List<OptsBarcodeEntity> opts_barcode;
    private int unit;
    private String barcode;
    private String sku;
    private double weight;
    private double count;
    private double countBase;
    private double price;
    // every caller passes 0 here
    private int sort;
    private int address;

    public ProdBarcodesEntity(int prod_id, List<OptsBarcodeEntity> opts_barcode, int unit,
            String barcode, String sku, double weight, double count, double countBase, double price,
            int sort, int address) {
        this.prod_id = prod_id;
        this.opts_barcode = opts_barcode;
        this.unit = unit;
        this.barcode = barcode;
        this.sku = sku;
        this.weight = weight;
        this.count = count;
        this.countBase = countBase;
        this.price = price;
        this.sort = sort;
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public List<OptsBarcodeEntity> getOpts_barcode() {
        return opts_barcode;
    }

    public int getUnit() {
        return unit;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSku() {
        return sku;
    }

    public double getWeight() {
        return weight;
    }

    public double getCount() {
        return count;
    }

    public double getCountBase() {
        return countBase;
    }

    public double getPrice() {
        return price;
    }

    public int getSort() {
        return sort;
    }

    public int getAddress() {
        return address;
    }
}
