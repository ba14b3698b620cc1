/*
 * Room entity for the dashboard table. It is built through the empty constructor and the setters,
 * since every field has one. id is a long, unlike the int ids of the other entities, and 0 lets
 * autoGenerate assign it on insert.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One tile of the home screen, at most one per type; tiles are grouped by groupe.
 */
@Entity(tableName = "dashboard")
public class Dashboard {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String status;
    private String type;
    private String groupe;
    /**
     * desc is an SQL keyword, so hand-written queries that name this column must quote it.
     */
    private String desc;

    public Dashboard() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupe() {
        return groupe;
    }

    public void setGroupe(String groupe) {
        this.groupe = groupe;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
