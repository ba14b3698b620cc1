/*
 * Getter view of one product line in a document: ids, unit, barcode, time, price, counts, weight,
 * sort and availability.
 */
package com.norrivel.inteface;

public interface IProdDoc {


    public int getId();

    public int getProd_id();

    public int getDoc_id();

    public int getUnit();

    public int getBarcode_Id();

    public String getTime();

    public double getPrice();

    public double getCountBase();

    public double getWeight();

    public double getCount();

    public int getSort();

    public int getAvailable();
}
