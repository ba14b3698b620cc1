package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A product of the directory; uid is its code.
 */
@Entity(tableName = "prods")
public class ProdEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String uid;
    private String name;
    private String brand;

    public ProdEntity(String uid, String name, String brand) {
        this.uid = uid;
        this.name = name;
        this.brand = brand;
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

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }
}
