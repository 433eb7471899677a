/*
 * Holds one app entry as plain mutable data: a display name, an icon Drawable, a package name and
 * a download flag, each with its own getter and setter and no checks of its own.
 */
package com.gardatro.donggong.turnmap;

import android.graphics.drawable.Drawable;

/**
 *
 * 应用对象
 *
 */
public class AppInfo {

    private String appName;
    private Drawable icon;
    private String packName;
    /**
     * Stays false when the three-argument constructor is used; only the four-argument constructor
     * or setNeedDownload sets it.
     */
    private boolean isNeedDownload;

    public AppInfo(String appName, Drawable icon, String packName) {
        this.appName = appName;
        this.icon = icon;
        this.packName = packName;
    }
    public AppInfo(String appName, Drawable icon, String packName,boolean isNeedDownload) {
        this.appName = appName;
        this.icon = icon;
        this.packName = packName;
        this.isNeedDownload = isNeedDownload;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isNeedDownload() {
        return isNeedDownload;
    }

    public void setNeedDownload(boolean needDownload) {
        isNeedDownload = needDownload;
    }
}
