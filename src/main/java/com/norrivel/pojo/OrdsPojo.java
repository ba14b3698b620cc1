/*
 * Wraps the list of OrdApiPojo orders found under the JSON key "orders", with a getter and a
 * setter. The list is null until Gson or the setter fills it.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdsPojo {

    @SerializedName("orders")
    @Expose
    private List<OrdApiPojo> orders = null;

    public List<OrdApiPojo> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdApiPojo> orders) {
        this.orders = orders;
    }

}
