/*
 * Stand-in for okserver 1.x's UploadManager: sends each added request at once on its pool; a 2xx
 * reply is FINISH, anything else ERROR, each reported to the listener on the main thread.
 */
package com.lzy.okserver.upload;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseBodyRequest;
import com.lzy.okserver.listener.UploadListener;
import com.lzy.okserver.task.TaskThreadPool;

import java.util.Collections;

import okhttp3.Response;

public class UploadManager {

    private static UploadManager instance;
    private final TaskThreadPool threadPool = new TaskThreadPool();

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public TaskThreadPool getThreadPool() {
        return threadPool;
    }

    public <T> void addTask(String key, final BaseBodyRequest request, final UploadListener<T> listener) {
        final UploadInfo info = new UploadInfo(key);
        info.state = UploadInfo.WAITING;
        threadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                info.state = UploadInfo.UPLOADING;
                // The body is sent with no progress reports along the way, so onProgress runs only
                // once, just before onFinish or onError, while okserver reports upload progress as
                // the bytes go out.
                try (Response response = OkGo.getClient().newCall(
                        request.generateRequest(Collections.<String, String>emptyMap())).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    final T result = listener.parseNetworkResponse(response);
                    info.state = UploadInfo.FINISH;
                    OkGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                            listener.onFinish(result);
                        }
                    });
                } catch (final Exception e) {
                    info.state = UploadInfo.ERROR;
                    OkGo.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                            listener.onError(info, e.toString(), e);
                        }
                    });
                }
            }
        });
    }
}
