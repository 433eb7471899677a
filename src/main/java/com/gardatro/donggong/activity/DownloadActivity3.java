/*
 * Shows and drives two downloads of voice archives through the shared DownloadManager: the url
 * task uses the plain views and the url4 task uses the views suffixed 4. onCreate reattaches a
 * listener to any task the manager already holds, so its progress keeps reaching refreshUi or
 * refreshUi4. It then may start one task chosen by the launching intent. When a task finishes, its
 * refresh method unzips the archive into D.MUSIC_PATH and stores a flag in App. Clicks start,
 * resume or pause a task after a storage permission check, and delete clicks remove the task and
 * its unzipped folder.
 */
package com.gardatro.donggong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.gardatro.donggong.R;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.loader.MDownloadListener;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilFile;
import com.gardatro.donggong.util.ZipUtil;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.io.File;

public class DownloadActivity3 extends BaseActivity {
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_app_speed)
    TextView tvApp;
    @Bind(R.id.size)
    TextView tvSize;

    @Bind(R.id.animate_progress_bar)
    AnimateHorizontalProgressBar bar;
    @Bind(R.id.tv_app_speed2)
    TextView tvApp4;
    @Bind(R.id.size2)
    TextView tvSize4;
    @Bind(R.id.animate_progress_bar2)
    AnimateHorizontalProgressBar bar4;
    /**
     * Process-wide manager from DownloadService; both tasks are keyed in it by their URL, so every
     * lookup below goes through getDownloadInfo(url) or getDownloadInfo(url4).
     */
    private DownloadManager mDownloadManager;

    @Bind(R.id.btn_xiazai)
    Button btnDown;
    @Bind(R.id.btn_xiazai2)
    Button btnDown4;

    private String url = "https://voice-files.example/Winter/voice/2voice.zip";
    private String url4 = "https://voice-files.example/Winter/voice/4voice.zip";
    /**
     * Last seen info for each task; it is null while the manager holds no task for that URL, and
     * it is re-read from the manager before each use in the click handlers.
     */
    private DownloadInfo downloadInfo;
    private DownloadInfo downloadInfo4;
    /**
     * Value of the intent extra "down": 2 auto-starts the url task, 4 starts the url4 task, and
     * any other value (0 when absent) starts neither.
     */
    private int startDown;

    /**
     * Each listener forwards progress to one refresh method; they are created in initDownload,
     * which must run before initIntent or the click handlers pass them to addTask.
     */
    private MDownloadListener listener,listener4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_download);
        initView();
        initDownload();
        // Logs setup time in whole seconds; integer division turns 1500 ms into "1s" and anything
        // under 1000 ms into "0s".
        L.d("time", (System.currentTimeMillis() - startTime) / 1000 + "s");
        // Runs after initDownload so that listener and listener4 exist before a task may be added
        // with them.
        initIntent();
    }

    private void initIntent() {
        if (isMemory()) {
            startDown = getIntent().getIntExtra("down", 0);
            if (startDown == 2) {
                downloadInfo = mDownloadManager.getDownloadInfo(url);
                if (downloadInfo == null) {
                    GetRequest request = OkGo.get(url);
                    mDownloadManager.addTask(url, request, listener);
                    // Re-read after addTask so the field holds the info the manager created for
                    // the new task.
                    downloadInfo = mDownloadManager.getDownloadInfo(url);
                } else {
                    // ERROR falls through to NONE, so ERROR, NONE and PAUSE all re-add the task to
                    // resume it, while WAITING, DOWNLOADING and FINISH leave it untouched.
                    switch (downloadInfo.getState()) {
                        case DownloadManager.ERROR:

                        case DownloadManager.NONE:
                            mDownloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), listener);
                            break;
                        case DownloadManager.PAUSE:
                            mDownloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), listener);
                            break;
                    }
                }
            } else if (startDown == 4) {
                downloadInfo4 = mDownloadManager.getDownloadInfo(url4);
                if (downloadInfo4 == null) {
                    GetRequest request4 = OkGo.get(url4);
                    mDownloadManager.addTask(url4, request4, listener4);
                    downloadInfo4 = mDownloadManager.getDownloadInfo(url4);
                } else {
                    switch (downloadInfo4.getState()) {
                        case DownloadManager.ERROR:

                        case DownloadManager.NONE:
                            mDownloadManager.addTask(downloadInfo4.getUrl(), downloadInfo4.getRequest(), listener4);
                            break;
                        case DownloadManager.PAUSE:
                            mDownloadManager.addTask(downloadInfo4.getUrl(), downloadInfo4.getRequest(), listener4);
                            break;
                    }
                }
            }
        }
    }

    private void initView() {
        tvHead.setText("下载管理");
    }

    private void initDownload() {
        // Files land in D.MUSIC_PATH, which the zip-file checks below and the unzip in the refresh
        // methods also use.
        mDownloadManager = DownloadService.getDownloadManager();
        mDownloadManager.setTargetFolder(D.MUSIC_PATH);
        // The setting is made on the shared manager, so it applies to both tasks at once.
        mDownloadManager.getThreadPool().setCorePoolSize(1);
        listener = new MDownloadListener();

        downloadInfo = mDownloadManager.getDownloadInfo(url);
        if (downloadInfo != null) {
            // Attaching listener to a task the manager already holds lets its later progress
            // update this activity's views, and refreshUi shows its current state at once.
            downloadInfo.setListener(listener);
            refreshUi(downloadInfo);
        }
        listener.setListener(new MDownloadListener.Listener() {
            @Override
            public void onProgress(DownloadInfo info) {
                refreshUi(info);
            }
        });
        // If the archive file is gone but the manager still lists the task, the task is dropped
        // and the first row reset, so the button offers a fresh download.
        if (!new File(D.MUSIC_PATH + "2voice" + ".zip").exists())
            if (downloadInfo != null) {
                mDownloadManager.removeTask(downloadInfo.getUrl());
                bar.setProgress(0);
                tvSize.setText("");
                btnDown.setText("下载");
            }

        listener4 = new MDownloadListener();
        downloadInfo4 = mDownloadManager.getDownloadInfo(url4);
        if (downloadInfo4 != null) {
            downloadInfo4.setListener(listener4);
            refreshUi4(downloadInfo4);
        }
        listener4.setListener(new MDownloadListener.Listener() {
            @Override
            public void onProgress(DownloadInfo info) {
                if (info != null)
                    refreshUi4(info);
            }
        });
        // Same check as for the first row, using the 4voice archive, the url4 task and the second
        // row's views.
        if (!new File(D.MUSIC_PATH + "4voice" + ".zip").exists())
            if (downloadInfo4 != null) {
                mDownloadManager.removeTask(downloadInfo4.getUrl());
                bar4.setProgress(0);
                tvSize4.setText("");
                btnDown4.setText("下载");
            }
    }

    // Returns the part of a formatted size before the "MB" unit
    private String getFloatResult(String result) {
        // For example, a formatted length of "12.34 MB" yields "12.34 ", so the size text reads
        // "12.34 /20.00 MB"; a string without "MB", such as one in KB, comes back unchanged.
        return result.split("MB")[0];
    }

    private void refreshUi4(DownloadInfo downloadInfo4) {
        String networkSpeed = Formatter.formatFileSize(mContext, downloadInfo4.getNetworkSpeed());
        String totalLength = Formatter.formatFileSize(mContext, downloadInfo4.getTotalLength());
        String downloadLength = Formatter.formatFileSize(mContext, downloadInfo4.getDownloadLength());
        tvApp4.setText(networkSpeed + "/s");
        tvSize4.setText(getFloatResult(downloadLength) + "/" + totalLength);
        // The bar uses raw byte counts as max and progress, so its fill is downloaded over total;
        // for example, 5,000,000 of 20,000,000 bytes shows a quarter.
        bar4.setMax((int) downloadInfo4.getTotalLength());
        bar4.setProgress((int) downloadInfo4.getDownloadLength());
        // The state switch runs after the generic texts and overrides them: states other than
        // DOWNLOADING blank the speed, and WAITING also blanks the size in this row.
        switch (downloadInfo4.getState()) {
            case DownloadManager.NONE:
                btnDown4.setText("下载");
                tvApp4.setText("");
                break;
            case DownloadManager.WAITING:
                btnDown4.setText("等待");
                tvApp4.setText("");
                tvSize4.setText("");
                break;
            case DownloadManager.DOWNLOADING:
                btnDown4.setText("暂停");
                break;
            case DownloadManager.PAUSE:
                btnDown4.setText("继续");
                tvApp4.setText("");
                break;
            case DownloadManager.FINISH:
                tvApp4.setText("");
                tvSize4.setText(totalLength);
                btnDown4.setText("完成");
                // Unzipping runs only while the 4voice folder is missing, so repeated FINISH
                // refreshes do not extract again; the flag download4 is set to 1 only when
                // upZipFileDir reports success.
                if (!new File(D.MUSIC_PATH + "4voice").exists())
                    if (ZipUtil.upZipFileDir(new File(downloadInfo4.getTargetPath()), D.MUSIC_PATH)) {
                        App.putInt("download4", 1);
                    }
                break;
            case DownloadManager.ERROR:
                btnDown4.setText("失败");
                tvApp4.setText("");
                break;
        }
    }

    /**
     * Same steps as refreshUi4 for the first row, except that WAITING keeps the speed and size
     * texts.
     */
    private void refreshUi(DownloadInfo downloadInfo) {
        String networkSpeed = Formatter.formatFileSize(mContext, downloadInfo.getNetworkSpeed());
        String totalLength = Formatter.formatFileSize(mContext, downloadInfo.getTotalLength());
        String downloadLength = Formatter.formatFileSize(mContext, downloadInfo.getDownloadLength());
        tvApp.setText(networkSpeed + "/s");
        tvSize.setText(getFloatResult(downloadLength) + "/" + totalLength);
        bar.setMax((int) downloadInfo.getTotalLength());
        bar.setProgress((int) downloadInfo.getDownloadLength());
        switch (downloadInfo.getState()) {
            case DownloadManager.NONE:
                btnDown.setText("下载");
                tvApp.setText("");
                break;
            case DownloadManager.WAITING:
                btnDown.setText("等待");
                break;
            case DownloadManager.DOWNLOADING:
                btnDown.setText("暂停");
                break;
            case DownloadManager.PAUSE:
                btnDown.setText("继续");
                tvApp.setText("");
                break;
            case DownloadManager.FINISH:
                tvApp.setText("");
                tvSize.setText(totalLength);
                btnDown.setText("完成");
                // Same one-time unzip guard as refreshUi4, using the 2voice folder and the flag
                // download.
                if (!new File(D.MUSIC_PATH + "2voice").exists())
                    if (ZipUtil.upZipFileDir(new File(downloadInfo.getTargetPath()), D.MUSIC_PATH)) {
                        App.putInt("download", 1);
                    }
                break;
            case DownloadManager.ERROR:
                btnDown.setText("失败");
                tvApp.setText("");
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (downloadInfo != null) {
        }
        if (downloadInfo4 != null) {
        }
    }

    @OnClick(R.id.delete)
    void del() {
        // Does nothing when the manager has no task for url; otherwise it resets the row, removes
        // the task, deletes the unzipped 2voice folder and sets the flag download back to 0.
        if (mDownloadManager.getDownloadInfo(url) != null) {
            L.d("path", mDownloadManager.getTargetFolder() + mDownloadManager.getDownloadInfo(url).getFileName());
            bar.setProgress(0);
            tvSize.setText("");
            btnDown.setText("下载");
            mDownloadManager.removeTask(url, true);
            tvApp.setText("");
            UtilFile.DeleteFolder(D.MUSIC_PATH + "2voice");
            App.putInt("download", 0);
        }
    }

    @OnClick(R.id.delete2)
    void del4() {
        // Mirrors del for the url4 task, the 4voice folder and the flag download4; unlike del, it
        // logs when no task exists.
        if (mDownloadManager.getDownloadInfo(url4) != null) {
            bar4.setProgress(0);
            tvSize4.setText("");
            btnDown4.setText("下载");
            tvApp4.setText("");
            mDownloadManager.removeTask(url4, true);
            UtilFile.DeleteFolder(D.MUSIC_PATH + "4voice");
            App.putInt("download4", 0);
        } else
            L.d("downloadInfo4 == null");
    }

    /**
     * Returns at once with the current WRITE_EXTERNAL_STORAGE grant for the fixed package name.
     * When the grant is missing, it shows a dialog and returns false, so the caller does nothing
     * and the user must tap again after granting in Settings.
     */
    private boolean isMemory() {
        boolean granted = false;
        int permission = OkGo.getContext().getPackageManager().checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.gardatro.donggong");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            final MaterialDialog dialog = new MaterialDialog(mContext);
            dialog.content("亲，下载前请允许存储权限，谢谢，祝你生活愉快！")
                    .btnText("取消", "设置").show();
            dialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // From API 9 the app-details settings screen is opened by action and
                            // package URI; on older releases the else branch, which always applies
                            // there, opens the legacy InstalledAppDetails activity with the
                            // package passed as an extra.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

                                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                localIntent.setData(Uri.fromParts("package", getPackageName(), null));

                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {

                                localIntent.setAction(Intent.ACTION_VIEW);


                                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

                                localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());

                            }

                            startActivity(localIntent);
                            // The permission is not rechecked when returning from Settings; only
                            // the next call to isMemory sees a new grant.
                            dialog.dismiss();
                        }
                    });
        } else
            granted = true;
        return granted;
    }

    @OnClick(R.id.btn_xiazai)
    void download() {
        if (isMemory()) {
            // Re-fetched on every click because the manager may have created, removed or changed
            // the task since the field was last set.
            downloadInfo = mDownloadManager.getDownloadInfo(url);
            if (downloadInfo == null) {
                GetRequest request = OkGo.get(url);
                mDownloadManager.addTask(url, request, listener);
                downloadInfo = mDownloadManager.getDownloadInfo(url);
            } else {
                // The button toggles: a paused, idle or failed task is added again to resume it, a
                // running one is paused, and a finished one closes the activity. WAITING matches
                // no case, so a tap while queued does nothing.
                switch (downloadInfo.getState()) {
                    case DownloadManager.PAUSE:
                    case DownloadManager.NONE:
                    case DownloadManager.ERROR:
                        mDownloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), listener);
                        break;
                    case DownloadManager.DOWNLOADING:
                        mDownloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                    case DownloadManager.FINISH:
                        // finish() only schedules the activity's end, so the log line after it
                        // still runs.
                        finish();
                        L.d(downloadInfo.getTargetPath());
                        break;
                }
            }
        }
    }

    /**
     * Same state handling as download(), for the "4voice" task and listener4.
     */
    @OnClick(R.id.btn_xiazai2)
    void download4() {
        // Unlike download, the FINISH case here closes the activity without logging the target
        // path.
        if (isMemory()) {
            downloadInfo4 = mDownloadManager.getDownloadInfo(url4);
            if (downloadInfo4 == null) {
                GetRequest request4 = OkGo.get(url4);
                mDownloadManager.addTask(url4, request4, listener4);
                downloadInfo4 = mDownloadManager.getDownloadInfo(url4);
            } else {
                switch (downloadInfo4.getState()) {
                    case DownloadManager.PAUSE:
                    case DownloadManager.NONE:
                    case DownloadManager.ERROR:
                        mDownloadManager.addTask(downloadInfo4.getUrl(), downloadInfo4.getRequest(), listener4);
                        break;
                    case DownloadManager.DOWNLOADING:
                        mDownloadManager.pauseTask(downloadInfo4.getUrl());
                        break;
                    case DownloadManager.FINISH:
                        finish();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the listeners stops later progress callbacks from reaching this activity's
        // destroyed views; the tasks stay in the manager, as nothing here removes them.
        super.onDestroy();
        if (downloadInfo != null) {
            downloadInfo.removeListener();
        }
        if (downloadInfo4 != null) {
            downloadInfo4.removeListener();
        }
    }
}
