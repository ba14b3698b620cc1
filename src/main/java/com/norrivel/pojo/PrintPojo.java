package com.norrivel.pojo;

/**
 * What a label or tape print shows for one product: barcode, name, option text and price.
 */
public class PrintPojo {

    private final String barcode;
    private final String name;
    private final String opt;
    private final double price;

    public PrintPojo(String barcode, String name, String opt, double price) {
        this.barcode = barcode;
        this.name = name;
        this.opt = opt;
        this.price = price;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getName() {
        return name;
    }

    public String getOpt() {
        return opt;
    }

    public double getPrice() {
        return price;
    }
}
