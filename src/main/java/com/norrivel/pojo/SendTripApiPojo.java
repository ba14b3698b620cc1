/*
 * Outgoing body for a trip document. It carries a uid, the destination and source warehouse uids,
 * dateStart and dateEnd strings, and a list of SendTripProdApiPojo lines. The warehouses are
 * single uid strings here, while TripApiPojo reads them as lists of WarehousePojo.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendTripApiPojo {

    @Expose
    @SerializedName("uid")
    private String uid;
    /**
     * Keys are "warehouse_to_uid" and "warehouse_from_uid". The constructor takes the destination
     * first, so swapping the two arguments sends the warehouses reversed.
     */
    @Expose
    @SerializedName("warehouse_to_uid")
    private String warehouse_to_uid;
    @Expose
    @SerializedName("warehouse_from_uid")
    private String warehouse_from_uid;
    @Expose
    @SerializedName("dateStart")
    private String dateStart;
    @Expose
    @SerializedName("dateEnd")
    private String dateEnd;
    @SerializedName("products")
    private List<SendTripProdApiPojo> products;

    public SendTripApiPojo(){}

    /**
     * Stores every argument as given. The list is not copied and the dates are not parsed.
     */
    public SendTripApiPojo(String uid, String warehouse_to_uid, String warehouse_from_uid, String dateStart, String dateEnd, List<SendTripProdApiPojo> products) {
        this.uid = uid;
        this.warehouse_to_uid = warehouse_to_uid;
        this.warehouse_from_uid = warehouse_from_uid;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.products = products;
    }

    public String getUid() {
        return uid;
    }

    public String getWarehouse_to_uid() {
        return warehouse_to_uid;
    }

    public String getWarehouse_from_uid() {
        return warehouse_from_uid;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public List<SendTripProdApiPojo> getProducts() {
        return products;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWarehouse_to_uid(String warehouse_to_uid) {
        this.warehouse_to_uid = warehouse_to_uid;
    }

    public void setWarehouse_from_uid(String warehouse_from_uid) {
        this.warehouse_from_uid = warehouse_from_uid;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setProducts(List<SendTripProdApiPojo> products) {
        this.products = products;
    }
}
