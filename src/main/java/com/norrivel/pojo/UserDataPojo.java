/*
 * Carries one user record between JSON and Java through Gson: each of the six fields is bound by
 * @SerializedName to a JSON key spelled like the field, and plain getters and setters read and
 * write them with no checks.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDataPojo {
    @Expose
    @SerializedName("api_key")
    private String api_key;
    @Expose
    @SerializedName("pass")
    private String pass;
    @Expose
    @SerializedName("date_end")
    private String date_end;
    /**
     * pay and license are int, so a JSON object lacking either key leaves it at 0 rather than
     * null.
     */
    @Expose
    @SerializedName("pay")
    private int pay;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("license")
    private int license;

    public String getApi_key() {
        return api_key;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getPass() {
        return pass;
    }

    public int getPay() {
        return pay;
    }

    public String getVersion() {
        return version;
    }

    public int getLicense() {
        return license;
    }


    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLicense(int license) {
        this.license = license;
    }
}
