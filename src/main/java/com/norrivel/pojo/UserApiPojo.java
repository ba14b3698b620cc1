/*
 * Gson wrapper that maps the JSON "response" object onto a UserPojo. getUser returns null when
 * that key is absent.
 */
package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserApiPojo {

    @Expose
    @SerializedName("response")
    private UserPojo user = null;

    public UserPojo getUser() {
        return user;
    }

    public void setUser(UserPojo user) {
        this.user = user;
    }

}
