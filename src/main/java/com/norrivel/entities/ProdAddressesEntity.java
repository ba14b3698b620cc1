package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where a product lies in a warehouse: section, rack and shelf ids (0 when not set).
 */
@Entity(tableName = "prod_addresses")
public class ProdAddressesEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int prod_id;
    private int section;
    private int rack;
    private int shelf;
    private int warehouse_id;

    public ProdAddressesEntity(int prod_id, int section, int rack, int shelf, int warehouse_id) {
        this.prod_id = prod_id;
        this.section = section;
        this.rack = rack;
        this.shelf = shelf;
        this.warehouse_id = warehouse_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProd_id() {
        return prod_id;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getRack() {
        return rack;
    }

    public void setRack(int rack) {
        this.rack = rack;
    }

    public int getShelf() {
        return shelf;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public int getWarehouse_id() {
        return warehouse_id;
    }
}
