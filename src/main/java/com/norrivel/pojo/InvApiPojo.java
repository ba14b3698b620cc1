/*
 * Holds one inventory document as Gson maps it from JSON: uid, number, client, status, an integer
 * label, delivery and comment. It also holds lists of warehouses, of ProdApiPojo products and of
 * CustomFieldPojo entries found under the key "custom_filds". Every field has both a getter and a
 * setter, so the object can be filled from JSON or built in code and then changed field by field.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvApiPojo {

    @SerializedName("uid")
    private String uid;
    @SerializedName("number")
    private String number;
    @SerializedName("client")
    private String client;
    @SerializedName("status")
    private String status;
    /**
     * label is a primitive, so a label key missing from the JSON leaves it at 0 rather than null.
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
    @SerializedName("custom_filds")
    @Expose
    private List<CustomFieldPojo> custom_filds = null;


    /**
     * Gson can create the object through this constructor, so the lists start null and label
     * starts at 0 for any key absent from the JSON.
     */
    public InvApiPojo() {
    }
    /**
     * Sets the seven scalar fields only. The warehouse, product and custom-field lists stay null
     * until their setters run, so callers that build a document this way must set them before
     * iterating.
     */
    public InvApiPojo(String uid, String number, String client, String status, int label, String delivery, String comment) {
        this.uid = uid;
        this.number = number;
        this.client = client;
        this.status = status;
        this.label = label;
        this.delivery = delivery;
        this.comment = comment;
    }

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

    public List<WarehousePojo> getWarehouses() {
        return warehouses;
    }

    public List<CustomFieldPojo> getCustom_filds() {
        return custom_filds;
    }

    public void setWarehouses(List<WarehousePojo> warehouses) {
        this.warehouses = warehouses;
    }

    public void setProducts(List<ProdApiPojo> products) {
        this.products = products;
    }

    public void setCustom_filds(List<CustomFieldPojo> custom_filds) {
        this.custom_filds = custom_filds;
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
}
