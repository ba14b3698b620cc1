/*
 * Gson model of a product as exchanged with the API. It holds a numeric id, uid, name, brand,
 * route, sort, is_gift and prod_type, plus nested opts, params and custom_fields lists. It is the
 * product element in over, receipt and trip documents, in ProdsApiPojo and in SendProdsApiPojo.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProdApiPojo {
    /**
     * Primitive int fields (id, route, sort, is_gift, prod_type) read as 0 when their key is
     * missing from the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("brand")
    private String brand;
    @SerializedName("route")
    private int route;
    @SerializedName("sort")
    private int sort;
    @SerializedName("is_gift")
    private int is_gift;
    @SerializedName("prod_type")
    private int prod_type;
    @Expose
    @SerializedName("opts")
    private List<ProdOptsPojo> opts = null;
    /**
     * params holds AddressePojo elements under the "params" key.
     */
    @Expose
    @SerializedName("params")
    private List<AddressePojo> params = null;
    @Expose
    @SerializedName("custom_fields")
    private List<CustomFieldPojo> custom_fields = null;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public List<ProdOptsPojo> getOpts() {
        return opts;
    }

    public String getUid() {
        return uid;
    }

    public int getRoute() {
        return route;
    }

    public int getSort() {
        return sort;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public List<CustomFieldPojo> getCustom_fields() {
        return custom_fields;
    }

    public int getProd_type() {
        return prod_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    public void setProd_type(int prod_type) {
        this.prod_type = prod_type;
    }

    public void setOpts(List<ProdOptsPojo> opts) {
        this.opts = opts;
    }

    public void setCustom_fields(List<CustomFieldPojo> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public List<AddressePojo> getParams() {
        return params;
    }

    public void setParams(List<AddressePojo> params) {
        this.params = params;
    }

    public void setId(int id) {
        this.id = id;
    }
}
