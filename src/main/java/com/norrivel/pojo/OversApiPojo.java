/*
 * Gson wrapper whose "overs" array maps to a list of OverApiPojo. The list is null until it is set
 * or filled from JSON.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OversApiPojo {
    @Expose
    @SerializedName("overs")
    private List<OverApiPojo> overs = null;

    public List<OverApiPojo> getOvers() {
        return overs;
    }

    public void setOvers(List<OverApiPojo> overs) {
        this.overs = overs;
    }

}
