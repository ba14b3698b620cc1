/*
 * Abstract and without @Entity, so it is no table of its own; Room adds its four columns to each
 * subclass table. The constructor forwards the shared fields to DocEntity and keeps client,
 * warehouse and delivery itself. send stays 0 until setSend changes it.
 */
package com.norrivel.entities;

/**
 * A document header with a client, a warehouse and a delivery (inventories, orders, control
 * orders); send is 1 once it has been sent.
 */
public abstract class ClientDocEntity extends DocEntity {
    private String client;
    private int warehouse;
    private String delivery;
    private int send;

    protected ClientDocEntity(String uid, String number, String status, String client, int label, int warehouse,
            String delivery, String comment) {
        super(uid, number, status, label, comment);
        this.client = client;
        this.warehouse = warehouse;
        this.delivery = delivery;
    }

    public String getClient() {
        return client;
    }

    public int getWarehouse() {
        return warehouse;
    }

    public String getDelivery() {
        return delivery;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }
}
