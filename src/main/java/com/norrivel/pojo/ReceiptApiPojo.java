/*
 * Gson model of one receipt document: uid, number, status, comment and client strings, an int
 * label, and nested warehouse and product lists. It matches OverApiPojo plus a client field, and
 * unlike it has setters for both lists. ReceiptsApiPojo holds a list of these under "receipts".
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptApiPojo {

    @SerializedName("uid")
    private String uid;
    @SerializedName("number")
    private String number;
    @SerializedName("status")
    private String status;
    /**
     * A missing "label" reads as 0, because the field is a primitive int.
     */
    @SerializedName("label")
    private int label;
    @SerializedName("comment")
    private String comment;
    @SerializedName("client")
    private String client;
    /**
     * Both lists are null when their key is absent from the JSON, so callers should check before
     * iterating.
     */
    @Expose
    @SerializedName("warehouses")
    private List<WarehousePojo> warehouses = null;
    @Expose
    @SerializedName("products")
    private List<ProdApiPojo> products = null;

    public String getUid() {
        return uid;
    }

    public String getNumber() {
        return number;
    }

    public List<ProdApiPojo> getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public int getLabel() {
        return label;
    }

    public String getComment() {
        return comment;
    }

    public String getClient() {
        return client;
    }

    public List<WarehousePojo> getWarehouses() {
        return warehouses;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setWarehouses(List<WarehousePojo> warehouses) {
        this.warehouses = warehouses;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProducts(List<ProdApiPojo> products) {
        this.products = products;
    }
}
