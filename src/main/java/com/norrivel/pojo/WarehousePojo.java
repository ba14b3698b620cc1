package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A warehouse as the shop's system sends it in a document's "warehouses" list (and in
 * "warehouse_to" / "warehouse_from" of a trip). Read by Gson and by Jackson, so it has a no-arg
 * constructor and a setter per field.
 */
public class WarehousePojo {

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;

    public WarehousePojo() {
    }

    public String getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
