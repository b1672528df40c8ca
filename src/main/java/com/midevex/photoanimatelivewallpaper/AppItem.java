/*
 * A plain mutable holder: every field starts null and changes only through its setter, so a getter
 * returns null until that setter has run.
 */
package com.midevex.photoanimatelivewallpaper;

/**
 * One app of a catalogue: its name, its store url and the url of its image.
 */
public class AppItem {
    private String appName;
    private String appUrl;
    private String imgUrl;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
