/*
 * Room entity for the checks table. It is a standalone header that does not extend DocEntity, so
 * it has dataStart but no dataEnd. Room creates rows through the seven-argument constructor, whose
 * parameter names match the fields, and sets id and send through setters. An id of 0 lets
 * autoGenerate assign one on insert.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A check (sale) header. status stays "1"; send is 1 once it has been sent.
 */
@Entity(tableName = "checks")
public class CheckEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String uid;
    private String dataStart;
    private String number;
    private String status;
    private String comment;
    private int label;
    private int warehouse;
    /**
     * send is not a constructor parameter, so a new check starts at 0 until setSend changes it.
     */
    private int send;

    public CheckEntity(String uid, String dataStart, String number, String status, String comment,
            int label, int warehouse) {
        this.uid = uid;
        this.dataStart = dataStart;
        this.number = number;
        this.status = status;
        this.comment = comment;
        this.label = label;
        this.warehouse = warehouse;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public String getDataStart() {
        return dataStart;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public int getLabel() {
        return label;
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
