/*
 * Stand-in for okserver 1.x's UploadListener: parses the reply on the worker thread, then reports
 * progress, end and failure on the main thread.
 */
package com.lzy.okserver.listener;

import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

public abstract class UploadListener<T> {

    private Object userTag;

    public abstract void onProgress(UploadInfo uploadInfo);

    public abstract void onFinish(T t);

    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
