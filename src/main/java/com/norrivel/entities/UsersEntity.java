/*
 * Room entity for table users holding one account's app id, username, pass, url, port, path, an
 * int type and a boolean check.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "users")
public class UsersEntity {
    /**
     * Generated by Room on insert because the constructor leaves it at 0; setId is the only
     * setter.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String app_id;
    String username;
    String pass;
    String url;
    int type;
    int port;
    String path;
    boolean check;

    /**
     * Every column except id is set only here, since the class offers getters but no setters for
     * them.
     */
    public UsersEntity(String app_id, String username, String pass, String url, int type, int port, String path, boolean check) {
        this.app_id = app_id;
        this.username = username;
        this.pass = pass;
        this.url = url;
        this.type = type;
        this.port = port;
        this.path = path;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getPass() {
        return pass;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public String getApp_id() {
        return app_id;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }
}
