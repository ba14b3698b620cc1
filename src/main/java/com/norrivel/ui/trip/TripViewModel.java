/*
 * Keeps one TripEntity in a lifecycle ViewModel so it outlives configuration changes; it is null
 * until setTrip is called.
 */
package com.norrivel.ui.trip;

import androidx.lifecycle.ViewModel;

import com.norrivel.entities.TripEntity;

public class TripViewModel extends ViewModel {
    private TripEntity trip;

    public TripEntity getTrip() {
        return trip;
    }

    public void setTrip(TripEntity trip) {
        this.trip = trip;
    }
}
