package com.norrivel.entities;

import androidx.room.Entity;

/**
 * A receipt (goods in) header; send is 1 once it has been sent.
 */
@Entity(tableName = "receipts")
public class ReceiptEntity extends DocEntity {
    private String client;
    private int warehouse;
    private int send;

    public ReceiptEntity(String uid, String number, String client, String status, int label,
            int warehouse, String comment) {
        super(uid, number, status, label, comment);
        this.client = client;
        this.warehouse = warehouse;
    }

    public String getClient() {
        return client;
    }

    public int getWarehouse() {
        return warehouse;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
