/*
 * Stand-in for okserver 1.x's DownloadManager: downloads files into a target folder (by default
 * the external storage's download/) through OkHttp, resuming a partial file with a Range request,
 * and reports each change on the main thread. Its task records are kept in a small file in the
 * app's storage, so they outlive a restart of the process.
 */
package com.lzy.okserver.download;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;
import com.lzy.okserver.task.TaskThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadManager {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int PAUSE = 3;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private static DownloadManager instance;
    private final Map<String, DownloadInfo> tasks = Collections.synchronizedMap(new LinkedHashMap<String, DownloadInfo>());
    private final Map<String, Call> calls = Collections.synchronizedMap(new LinkedHashMap<String, Call>());
    private final TaskThreadPool threadPool = new TaskThreadPool();
    private String targetFolder;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
        setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/");
        new File(targetFolder).mkdirs();
        // a task that ran when the process ended comes back paused
        try {
            for (String line : Files.readAllLines(records().toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                DownloadInfo info = new DownloadInfo(f[4], OkGo.get(f[4]), f[3].substring(0, f[3].lastIndexOf('/') + 1));
                int state = Integer.parseInt(f[0]);
                info.state = state == WAITING || state == DOWNLOADING ? PAUSE : state;
                info.totalLength = Long.parseLong(f[1]);
                info.downloadLength = Long.parseLong(f[2]);
                tasks.put(info.url, info);
            }
        } catch (IOException e) {
            // no records yet
        }
    }

    /**
     * Task records live in this tab-separated text file in this stub, while okserver keeps them in
     * its SQLite database.
     */
    private static File records() {
        return new File(OkGo.getContext().getFilesDir(), "okserver_downloads.txt");
    }

    /** Writes every task's state, sizes, file and URL, a line each. */
    private synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (DownloadInfo info : getAllTask()) {
            sb.append(info.state).append('\t').append(info.totalLength).append('\t').append(info.downloadLength)
                    .append('\t').append(info.targetPath).append('\t').append(info.url).append('\n');
        }
        try {
            Files.write(records().toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String folder) {
        targetFolder = folder.endsWith("/") ? folder : folder + "/";
    }

    public TaskThreadPool getThreadPool() {
        return threadPool;
    }

    public DownloadInfo getDownloadInfo(String url) {
        return tasks.get(url);
    }

    public List<DownloadInfo> getAllTask() {
        return new ArrayList<>(tasks.values());
    }

    public void addTask(String url, BaseRequest request, DownloadListener listener) {
        addTask(url, null, request, listener);
    }

    public void addTask(String url, Serializable tag, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = tasks.get(url);
        if (info == null) {
            info = new DownloadInfo(url, request, targetFolder);
            tasks.put(url, info);
        }
        if (info.state == WAITING || info.state == DOWNLOADING) {
            return;
        }
        info.tag = tag;
        info.setListener(listener);
        start(info);
    }

    private void start(final DownloadInfo info) {
        info.state = WAITING;
        post(info, null, null);
        threadPool.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    private void download(DownloadInfo info) {
        if (info.state != WAITING) {
            return;
        }
        File file = new File(info.targetPath);
        Map<String, String> headers = new LinkedHashMap<>();
        long start = file.exists() ? file.length() : 0;
        if (start > 0) {
            headers.put("Range", "bytes=" + start + "-");
        }
        info.state = DOWNLOADING;
        Call call = OkGo.getClient().newCall(info.request.generateRequest(headers));
        calls.put(info.url, call);
        try (Response response = call.execute()) {
            if (response.code() == 416 && start > 0) {
                // the file is already whole
                info.totalLength = info.downloadLength = start;
                info.state = FINISH;
                post(info, null, null);
                return;
            }
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            long length = response.body().contentLength();
            info.totalLength = length < 0 ? -1 : start + length;
            info.downloadLength = start;
            file.getParentFile().mkdirs();
            InputStream in = response.body().byteStream();
            try (FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[8192];
                long lastPost = 0, lastBytes = start;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    info.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= 200) {
                        info.networkSpeed = lastPost == 0 ? 0 : (info.downloadLength - lastBytes) * 1000 / (now - lastPost);
                        lastPost = now;
                        lastBytes = info.downloadLength;
                        post(info, null, null);
                    }
                }
            }
            if (info.totalLength < 0) {
                info.totalLength = info.downloadLength;
            }
            info.networkSpeed = 0;
            info.state = FINISH;
            post(info, null, null);
        } catch (Exception e) {
            if (info.state == PAUSE || !tasks.containsKey(info.url)) {
                post(info, null, null);
            } else {
                info.state = ERROR;
                post(info, e.toString(), e);
            }
        } finally {
            calls.remove(info.url);
        }
    }

    private void post(final DownloadInfo info, final String error, final Exception e) {
        final int state = info.state;
        save();
        OkGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.getListener();
                if (l == null) {
                    return;
                }
                l.onProgress(info);
                if (state == FINISH) {
                    l.onFinish(info);
                } else if (state == ERROR) {
                    l.onError(info, error, e);
                }
            }
        });
    }

    public void pauseTask(String url) {
        DownloadInfo info = tasks.get(url);
        if (info != null && (info.state == WAITING || info.state == DOWNLOADING)) {
            info.state = PAUSE;
            Call call = calls.get(url);
            if (call != null) {
                call.cancel();
            }
            post(info, null, null);
        }
    }

    public void stopAllTask() {
        for (DownloadInfo info : getAllTask()) {
            pauseTask(info.url);
        }
    }

    public void restartTask(String url) {
        DownloadInfo info = tasks.get(url);
        if (info != null) {
            pauseTask(url);
            new File(info.targetPath).delete();
            info.downloadLength = 0;
            info.state = NONE;
            start(info);
        }
    }

    public void removeTask(String url) {
        removeTask(url, false);
    }

    public void removeTask(String url, boolean deleteFile) {
        DownloadInfo info = tasks.get(url);
        if (info == null) {
            return;
        }
        pauseTask(url);
        tasks.remove(url);
        save();
        info.removeListener();
        if (deleteFile) {
            new File(info.targetPath).delete();
        }
    }
}
