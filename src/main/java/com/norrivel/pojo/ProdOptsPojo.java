package com.norrivel.pojo;

import com.norrivel.database.DatabaseRepository;
import com.norrivel.entities.OptEntity;
import com.norrivel.entities.OptsBarcodeEntity;
import com.norrivel.entities.OptsEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One option (variant) of a product as the shop's system sends it in "opts": option name and
 * value, unit, sku, barcode, counts, price and weight. Read by Gson and Jackson, written by Gson
 * in the FTP product export.
 * Built with a DatabaseRepository it is the helper that turns a barcode's option links into the
 * text shown and printed for it (getProdOpts).
 */
public class ProdOptsPojo {

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("barcode")
    private String barcode;
    @Expose
    @SerializedName("count")
    private double count;
    @Expose
    @SerializedName("count_base")
    private double count_base;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("weight")
    private double weight;

    /** Transient: neither Gson nor Jackson reads or writes it. */
    private transient DatabaseRepository databaseRepository;

    public ProdOptsPojo() {
    }

    public ProdOptsPojo(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    public ProdOptsPojo(String uid, String name, String value, String unit, String sku, String barcode, double count, double count_base, double price, double weight) {
        this.uid = uid;
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.sku = sku;
        this.barcode = barcode;
        this.count = count;
        this.count_base = count_base;
        this.price = price;
        this.weight = weight;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public String getSku() {
        return sku;
    }

    public String getBarcode() {
        return barcode;
    }

    public double getCount() {
        return count;
    }

    public double getCount_base() {
        return count_base;
    }

    public double getPrice() {
        return price;
    }

    public double getWeight() {
        return weight;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setCount_base(double count_base) {
        this.count_base = count_base;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * The options of a barcode as "name: value", joined by ", " (e.g. "Колір: червоний, Розмір: XL");
     * an option without a name gives its value alone, and no options give "".
     */
    public String getProdOpts(List<OptsBarcodeEntity> optsBarcode) {
        StringBuilder text = new StringBuilder();
        if (optsBarcode == null) {
            return "";
        }
        for (OptsBarcodeEntity optBarcode : optsBarcode) {
            OptEntity opt = databaseRepository.getOptById(optBarcode.getOpt_id());
            if (opt == null) {
                continue;
            }
            OptsEntity opts = databaseRepository.getOptsById(opt.getOpts_id());
            if (text.length() > 0) {
                text.append(", ");
            }
            if (opts != null && opts.getName() != null && !opts.getName().isEmpty()) {
                text.append(opts.getName()).append(": ");
            }
            text.append(opt.getValue());
        }
        return text.toString();
    }
}
