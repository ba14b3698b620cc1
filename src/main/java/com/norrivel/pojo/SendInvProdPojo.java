package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an outgoing inventory, order, receipt or control order ("products" of SendInvPojo
 * and SendOrdPojo), with the same keys the API send writes.
 */
public class SendInvProdPojo {

    @Expose
    @SerializedName("barcode")
    private String barcode;
    @Expose
    @SerializedName("count")
    private double count;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("addresses")
    private AddressePojo addresses;

    public SendInvProdPojo(String barcode, double count, double price, AddressePojo addresses) {
        this.barcode = barcode;
        this.count = count;
        this.price = price;
        this.addresses = addresses;
    }
}
