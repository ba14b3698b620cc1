/*
 * Holds one dashboard group, with a group name under the JSON key "group" and its DashboardDocPojo
 * entries under "docs". Gson fills both fields, and docs stays null when its key is missing.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardPojo {

    @SerializedName("group")
    private String group;
    @SerializedName("docs")
    @Expose
    private List<DashboardDocPojo> docs = null;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<DashboardDocPojo> getDocs() {
        return docs;
    }

    public void setDocs(List<DashboardDocPojo> docs) {
        this.docs = docs;
    }
}
