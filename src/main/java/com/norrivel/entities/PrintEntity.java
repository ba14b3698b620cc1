package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A label size for one print type (PrintMethodsEnum name); check marks the selected one.
 */
@Entity(tableName = "print_tapes")
public class PrintEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String type;
    private boolean check;
    private int width;
    private int height;

    public PrintEntity(String type, boolean check, int width, int height) {
        this.type = type;
        this.check = check;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
