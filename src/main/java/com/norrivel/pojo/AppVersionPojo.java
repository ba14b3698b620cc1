package com.norrivel.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest app version offered by the update server ("1.2.3") and the URL of its APK.
 */
public class AppVersionPojo {

    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("url")
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
