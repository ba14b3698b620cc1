/*
 * Outgoing body with one "products" array of SendCheckProdApiPojo. There is no setter, so the list
 * is fixed by the constructor and is null with the no-arg one.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendCheckApiPojo {

    @SerializedName("products")
    private List<SendCheckProdApiPojo> products;

    public SendCheckApiPojo() {
    }

    public SendCheckApiPojo(List<SendCheckProdApiPojo> products) {
        this.products = products;
    }

    public List<SendCheckProdApiPojo> getProducts() {
        return products;
    }

}
