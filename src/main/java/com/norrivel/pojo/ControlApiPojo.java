/*
 * Holds one control order as Gson maps it from JSON: uid, number, client, status, an integer
 * label, delivery and comment, plus a list of warehouses and a list of ProdApiPojo products. The
 * strings in @SerializedName are the JSON keys, so renaming a Java field leaves the mapping
 * unchanged. Every field has both a getter and a setter.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlApiPojo {

    @SerializedName("uid")

    private String uid;
    @SerializedName("number")
    private String number;
    @SerializedName("client")
    private String client;
    @SerializedName("status")
    private String status;
    /**
     * label is a primitive, so a label key missing from the JSON leaves it at 0.
     */
    @SerializedName("label")
    private int label;
    @SerializedName("delivery")
    private String delivery;
    @SerializedName("comment")
    private String comment;
    @SerializedName("warehouses")
    @Expose
    private List<WarehousePojo> warehouses = null;
    @SerializedName("products")
    @Expose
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

    public String getClient() {
        return client;
    }

    public String getStatus() {
        return status;
    }

    public int getLabel() {
        return label;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getComment() {
        return comment;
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

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProducts(List<ProdApiPojo> products) {
        this.products = products;
    }

    public List<WarehousePojo> getWarehouses() {
        return warehouses;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
