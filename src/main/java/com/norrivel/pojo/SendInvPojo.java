/*
 * Outgoing request body naming a document uid, a warehouse_uid, and dateStart and dateEnd as plain
 * strings, with a list of SendInvProdPojo lines. SendOrdPojo has identical fields and line type,
 * so both serialize to the same JSON shape.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendInvPojo {

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("warehouse_uid")
    private String warehouse_uid;
    @Expose
    @SerializedName("dateStart")
    private String dateStart;
    @Expose
    @SerializedName("dateEnd")
    private String dateEnd;
    @SerializedName("products")
    private List<SendInvProdPojo> products;

    public SendInvPojo(){}

    /**
     * Stores the list reference as passed. The dates are not parsed, so the JSON carries whatever
     * strings the caller supplies.
     */
    public SendInvPojo(String uid, String warehouse_uid, String dateStart, String dateEnd, List<SendInvProdPojo> products) {
        this.uid = uid;
        this.warehouse_uid = warehouse_uid;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.products = products;
    }

    public List<SendInvProdPojo> getProducts() {
        return products;
    }

    public String getUid() {
        return uid;
    }

    public String getWarehouse_uid() {
        return warehouse_uid;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWarehouse_uid(String warehouse_uid) {
        this.warehouse_uid = warehouse_uid;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setProducts(List<SendInvProdPojo> products) {
        this.products = products;
    }
}
