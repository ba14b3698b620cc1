/*
 * Room entity for custom_fields, one row per name and value pair of a product. prod_id holds the
 * product's id as a plain int column with no foreign key declared, so nothing in the schema ties
 * it to a product row. An id of 0 on a new object lets autoGenerate assign one.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A named value attached to a product.
 */
@Entity(tableName = "custom_fields")
public class CustomFieldEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String value;
    private int prod_id;

    public CustomFieldEntity(String name, String value, int prod_id) {
        this.name = name;
        this.value = value;
        this.prod_id = prod_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getProd_id() {
        return prod_id;
    }
}
