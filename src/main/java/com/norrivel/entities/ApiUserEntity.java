/*
 * Room entity for the api_users table, with one column per field. Room builds rows through the
 * six-argument constructor, whose parameter names match the fields, and fills id and license
 * through their setters. A new object has id 0, which autoGenerate treats as unset, so SQLite
 * assigns the id on insert.
 */
package com.norrivel.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The registered account of the app: licence key, licence end date, pay flag and version.
 * Also saved as JSON by DatabaseBackup, so the field names are the JSON keys.
 */
@Entity(tableName = "api_users")
public class ApiUserEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String email;
    private String pass;
    private String key;
    private String date_end;
    private String version;
    private int pay;
    /**
     * license has no constructor parameter, so it stays 0 until setLicense is called or Room loads
     * a stored value.
     */
    private int license;

    public ApiUserEntity(String email, String pass, String key, String date_end, String version, int pay) {
        this.email = email;
        this.pass = pass;
        this.key = key;
        this.date_end = date_end;
        this.version = version;
        this.pay = pay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

    public String getKey() {
        return key;
    }

    public String getDate_end() {
        return date_end;
    }

    public String getVersion() {
        return version;
    }

    public int getPay() {
        return pay;
    }

    public int getLicense() {
        return license;
    }

    public void setLicense(int license) {
        this.license = license;
    }
}
