/*
 * Wraps the list of inventory documents found under the JSON key "invs", with a getter and a
 * setter; the list is null when the key is absent.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvsApiPojo {

    @SerializedName("invs")
    @Expose
    private List<InvApiPojo> invs = null;

    public List<InvApiPojo> getInvs() {
        return invs;
    }

    public void setInvs(List<InvApiPojo> invs) {
        this.invs = invs;
    }
}
