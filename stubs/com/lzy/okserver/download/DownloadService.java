/* Stand-in for okserver 1.x's DownloadService: hands out the one DownloadManager. */
package com.lzy.okserver.download;

public class DownloadService {

    public static DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }
}
