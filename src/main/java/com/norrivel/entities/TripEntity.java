package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A trip (move between warehouses) header; send is 1 once it has been sent.
 */
@Entity(tableName = "trips")
public class TripEntity extends DocEntity {
    private int warehouse_to;
    private int warehouse_from;
    private int send;
    private int route;

    public TripEntity(String uid, String number, String status, int label, int warehouse_to,
            int warehouse_from, String comment) {
        super(uid, number, status, label, comment);
        this.warehouse_to = warehouse_to;
        this.warehouse_from = warehouse_from;
    }

    public int getWarehouse_to() {
        return warehouse_to;
    }

    public int getWarehouse_from() {
        return warehouse_from;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }
}
