/* Stand-in for okserver 1.x's DownloadInfo: one download's state and sizes. */
package com.lzy.okserver.download;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

public class DownloadInfo {

    volatile int state = DownloadManager.NONE;
    final String url;
    final BaseRequest request;
    final String fileName;
    final String targetPath;
    volatile long totalLength;
    volatile long downloadLength;
    volatile long networkSpeed;
    private DownloadListener listener;
    Object tag;

    DownloadInfo(String url, BaseRequest request, String folder) {
        this.url = url;
        this.request = request;
        // The name comes only from the URL's last path segment, with the query and fragment cut
        // off; okserver takes it from the reply first, preferring a Content-Disposition header.
        String path = url.replaceAll("[?#].*$", "");
        this.fileName = path.substring(path.lastIndexOf('/') + 1);
        this.targetPath = folder + fileName;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getNetworkSpeed() {
        return networkSpeed;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public float getProgress() {
        return totalLength <= 0 ? 0 : (float) downloadLength / totalLength;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }
}
