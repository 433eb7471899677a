/*
 * Turns upload progress from the OkServer upload queue into a toast for each state. On an ERROR or
 * FINISH state it also calls an optional RefreshListner, so the caller can refresh. The counter i
 * goes up once per parsed response and once per error, and it is checked against the count given
 * at construction. For ok() to fire, setRefreshListner must be called before progress arrives.
 */
package com.gardatro.donggong.listener;

import android.content.Context;
import android.util.Log;

import com.gardatro.donggong.util.T;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

public class MyUploadListener extends UploadListener<String> {
    private Context mContext;
    RefreshListner listener;
    private int i;
    private int count;

    public MyUploadListener(Context context, int count) {
        mContext = context;
        this.count = count;
    }

    @Override
    public void onProgress(UploadInfo progress) {
        // Every progress callback goes through refresh, so repeated UPLOADING updates each show a
        // toast again.
        refresh(progress);
    }

    @Override
    public void onFinish(String filePath) {
        if (i >= count) {
        }
    }

    @Override
    public void onError(UploadInfo progress, String errorMsg, Exception e) {
        i++;
        Log.d("hualong","onError:"+errorMsg);
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        // The upload is counted before the body is read. The whole body string becomes the String
        // result.
        i++;
        return response.body().string();
    }

    public void refresh(UploadInfo progress) {
        // States are checked one at a time. A state that matches none of these five branches shows
        // nothing.
        if (progress.getState() == UploadInfo.NONE) {
            T.show("请添加图片");
        } else if (progress.getState() == UploadInfo.ERROR) {
            T.show("错误");
            // ERROR and FINISH both call ok(), so the callback alone cannot tell success from
            // failure.
            if (listener != null)
                listener.ok();
        } else if (progress.getState() == UploadInfo.WAITING) {
            T.show("等待");
        } else if (progress.getState() == UploadInfo.FINISH) {
            T.show("上传成功");
            if (listener != null)
                listener.ok();
        } else if (progress.getState() == UploadInfo.UPLOADING) {
            T.show("上传中");
        }
    }

    public void setRefreshListner(RefreshListner refreshListner) {
        this.listener = refreshListner;
    }

    public interface RefreshListner {
        void ok();
    }
}
