/*
 * Outgoing request body with a document uid, a warehouse_uid, and dateStart and dateEnd strings,
 * plus a list of product lines. Its fields, keys and line type match SendInvPojo exactly, so both
 * produce the same JSON shape.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOrdPojo {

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

    public SendOrdPojo() {}

    /**
     * Stores every argument as given. The date strings are not parsed and the list reference is
     * kept, not copied.
     */
    public SendOrdPojo(final String uid, final String warehouse_uid, final String dateStart, final String dateEnd, final List<SendInvProdPojo> products) {
        this.uid = uid;
        this.warehouse_uid = warehouse_uid;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.products = products;
    }

    public List<SendInvProdPojo> getProducts() {
        return products;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getUid() {
        return uid;
    }

    public String getWarehouse_uid() {
        return warehouse_uid;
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
