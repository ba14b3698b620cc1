/*
 * Room entity for opt_values. opts_id holds the owning group's id as a plain int with no foreign
 * key declared, and OptsBarcodeEntity.opt_id refers back to this row's id. An id of 0 on a new
 * object lets autoGenerate assign one.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A value of an option group (OptsEntity): uid is its code, value its text.
 */
@Entity(tableName = "opt_values")
public class OptEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int opts_id;
    private String uid;
    private String value;

    public OptEntity(int opts_id, String uid, String value) {
        this.opts_id = opts_id;
        this.uid = uid;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpts_id() {
        return opts_id;
    }

    public String getUid() {
        return uid;
    }

    public String getValue() {
        return value;
    }
}
