/*
 * Holds one order as Gson maps it from JSON: uid, number, client, status, an integer label,
 * delivery and comment. It also holds lists of warehouses, of ProdApiPojo products and of
 * CustomFieldPojo entries found under the key "custom_filds". Every field has a getter, and all
 * fields except warehouses have a setter.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdApiPojo {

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
    private final List<WarehousePojo> warehouses = null;
    /**
     * Both this list and the custom-field list start null and stay null when their keys are
     * absent, so callers should check them before iterating.
     */
    @SerializedName("products")
    @Expose
    private List<ProdApiPojo> products = null;
    @SerializedName("custom_filds")
    @Expose
    private List<CustomFieldPojo> custom_filds = null;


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

    public List<WarehousePojo> getWarehouses() {
        return warehouses;
    }

    public List<CustomFieldPojo> getCustom_filds() {
        return custom_filds;
    }

    public String getUid() {
        return uid;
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

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProducts(List<ProdApiPojo> products) {
        this.products = products;
    }

    public void setCustom_filds(List<CustomFieldPojo> custom_filds) {
        this.custom_filds = custom_filds;
    }
}
