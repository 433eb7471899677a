/*
 * Pairs an OkServer DownloadInfo with the name shown for it in a list row, plus an int type set
 * when built; no field changes after that.
 */
package com.gardatro.donggong.bean;

import com.lzy.okserver.download.DownloadInfo;

/**
 * A row of the old download list: a download and its name.
 */
public class ZipBean {

    private DownloadInfo downloadInfo;
    private String name;
    private int type;

    public ZipBean(DownloadInfo downloadInfo, String name, int type) {
        this.downloadInfo = downloadInfo;
        this.name = name;
        this.type = type;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public String getName() {
        return name;
    }
}
