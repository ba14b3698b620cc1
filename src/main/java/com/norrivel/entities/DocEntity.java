package com.norrivel.entities;

import androidx.room.PrimaryKey;

/**
 * Columns every dated document header has. status is "1" in work, "2" done, "3" sent;
 * dataStart and dataEnd stay null until the document is started or finished; label 999 marks
 * a document created on the device.
 */
public abstract class DocEntity {
    /**
     * The key lives here, yet each subclass table keeps its own id sequence. Ids are therefore
     * unique per table, not across inventories, orders and control orders.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String uid;
    private String number;
    private String status;
    private int label;
    private String comment;
    private String dataStart;
    private String dataEnd;

    protected DocEntity(String uid, String number, String status, int label, String comment) {
        this.uid = uid;
        this.number = number;
        this.status = status;
        this.label = label;
        this.comment = comment;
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

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public int getLabel() {
        return label;
    }

    public String getComment() {
        return comment;
    }

    public String getDataStart() {
        return dataStart;
    }

    public void setDataStart(String dataStart) {
        this.dataStart = dataStart;
    }

    public String getDataEnd() {
        return dataEnd;
    }

    public void setDataEnd(String dataEnd) {
        this.dataEnd = dataEnd;
    }
}
