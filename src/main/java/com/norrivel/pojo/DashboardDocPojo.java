package com.norrivel.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One pinned document list on Home: its title, the navigation id name it opens (type), its
 * status and a description.
 */
public class DashboardDocPojo {

    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    @SerializedName("desc")
    private String desc;

    public DashboardDocPojo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
