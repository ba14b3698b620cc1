package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an outgoing check ("products" of SendCheckApiPojo): barcode, count and storage
 * address.
 */
public class SendCheckProdApiPojo {

    @Expose
    @SerializedName("barcode")
    private String barcode;
    @Expose
    @SerializedName("count")
    private double count;
    @Expose
    @SerializedName("addresses")
    private AddressePojo addresses;

    public SendCheckProdApiPojo(String barcode, double count, AddressePojo addresses) {
        this.barcode = barcode;
        this.count = count;
        this.addresses = addresses;
    }
}
