/*
 * Passes download progress on to an optional Listener and shows a toast with the target path when
 * a download finishes. Errors are ignored.
 */
package com.gardatro.donggong.loader;

import android.widget.Toast;

import com.gardatro.donggong.app.App;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;

/**
 * 当前类注释: 下载监听类
 */
public class MDownloadListener extends DownloadListener {

    private Listener mListener;

    @Override
    public void onProgress(DownloadInfo progress) {
        // Until setListener is called, progress updates are dropped without notice.
        if (mListener!=null)
            mListener.onProgress(progress);
    }

    @Override
    public void onFinish(DownloadInfo progress) {
        // The toast uses the application-wide App.mContext rather than an activity, and appends
        // the path of the downloaded file.
        Toast.makeText(App.mContext,"下载完成:"+progress.getTargetPath(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(DownloadInfo progress, String errorMsg, Exception e) {

    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onProgress(DownloadInfo downloadInfo);
    }
}
