/*
 * Gson wrapper whose "movings" array maps to a list of TripApiPojo. There is no setter, and the
 * list is null when the key is absent.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripsApiPojo {
    @Expose
    @SerializedName("movings")
    private List<TripApiPojo> movings = null;

    public List<TripApiPojo> getMovings() {
        return movings;
    }
}
