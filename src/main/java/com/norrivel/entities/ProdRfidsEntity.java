/*
 * Room entity stored in table prod_rfids, linking an RFID string to a product id, a product
 * barcode id, and two quantities, count and countBase.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "prod_rfids")
public class ProdRfidsEntity {
    /**
     * Room generates the key on insert when id is 0, which is what the constructor leaves, so new
     * rows get a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    int prod_id;
    int prod_barcode_id;
    String rfid;
    double countBase;
    double count;

    public ProdRfidsEntity(int prod_id, int prod_barcode_id, String rfid, double countBase, double count) {
        this.prod_id = prod_id;
        this.prod_barcode_id = prod_barcode_id;
        this.rfid = rfid;
        this.countBase = countBase;
        this.count = count;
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

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public int getProd_barcode_id() {
        return prod_barcode_id;
    }

    /**
     * Sets prod_barcode_id, though its name differs from the getter getProd_barcode_id.
     */
    public void setBarcode_id(int prod_barcode_id) {
        this.prod_barcode_id = prod_barcode_id;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public double getCountBase() {
        return countBase;
    }

    public void setCountBase(double countBase) {
        this.countBase = countBase;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
