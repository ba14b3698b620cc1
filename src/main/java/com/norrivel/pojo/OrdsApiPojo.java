/*
 * Wraps the orders found under the JSON key "orders" as an ArrayList of OrdApiPojo and offers only
 * a getter.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrdsApiPojo {

    @SerializedName("orders")
    @Expose
    private final ArrayList<OrdApiPojo> orders = null;

    public ArrayList<OrdApiPojo> getOrders() {
        return orders;
    }

}
