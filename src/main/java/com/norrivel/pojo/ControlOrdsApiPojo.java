/*
 * Wraps the list of control orders found under the JSON key "orders". Its getter is named
 * getControlsOrders, and the list is null when the key is absent.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlOrdsApiPojo {

    @SerializedName("orders")
    @Expose
    private List<ControlApiPojo> orders = null;

    public List<ControlApiPojo> getControlsOrders() {
        return orders;
    }

    public void setOrders(List<ControlApiPojo> orders) {
        this.orders = orders;
    }

}
