package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "response" object of the account server: a result code ("200", "201", "401" …), a message
 * for the user and the account rows.
 */
public class UserPojo {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private List<UserDataPojo> data = null;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public List<UserDataPojo> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<UserDataPojo> data) {
        this.data = data;
    }
}
