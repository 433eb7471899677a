/*
 * Shows and controls one archive download: a button starts, pauses, resumes or unpacks it, a
 * delete control removes it, and a bar and text follow its progress. initDownload wires a listener
 * to the download manager, and each progress callback goes through refreshUi, which turns the
 * task's byte counts and state into labels. download() looks the task up again on every click and
 * chooses its action from the same state numbers that refreshUi uses. The shared downloadInfo
 * field is cleared by del and released in onDestroy.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.loader.MDownloadListener;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.UtilImge;
import com.gardatro.donggong.util.UtilZip;
import com.gardatro.donggong.util.ZipUtil;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.io.File;

public class DownloadActivity2 extends BaseActivity {
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.tv_download_state)
    TextView tvState;
    @Bind(R.id.tv_download_manager)
    TextView tvManager;
    @Bind(R.id.tv_network_speed_two)
    TextView tvSpeedTwo;
    @Bind(R.id.tv_network_speed_four)
    TextView tvSpeedFour;
    @Bind(R.id.iv_download_state)
    ImageView ivTwoState;
    @Bind(R.id.iv_download_state2)
    ImageView ivFourState;
    @Bind(R.id.iv_download_two)
    ImageView ivTwo;
    @Bind(R.id.iv_download_four)
    ImageView ivFour;
    @Bind(R.id.checkbox_download)
    CheckBox cbState;
    @Bind(R.id.btn_download_delete)
    Button btnDelete;
    @Bind(R.id.tv_app_speed)
    TextView tvApp;
    @Bind(R.id.size)
    TextView tvSize;
    @Bind(R.id.animate_progress_bar)
    AnimateHorizontalProgressBar bar;
    @Bind(R.id.btn_xiazai)
    Button btnDown;

    /**
     * The manager keys tasks by this url, so initDownload and download() find the same task
     * through it.
     */
    private String url = "https://voice.example/Winter/voice/2voice.zip";
    private MDownloadListener listener;
    private DownloadManager mDownloadManager;
    private DownloadInfo downloadInfo;
    private boolean twoExists, fourExists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initView();
        initDownload();
    }

    /**
     * Shows the checkbox and changes the label; nothing here puts the earlier label back.
     */
    @OnClick(R.id.tv_download_manager)
    void onManager() {
        tvManager.setText("取消");
        cbState.setVisibility(View.VISIBLE);
    }

    private void initState() {
        twoExists = UtilZip.isTwoExists();
        fourExists = UtilZip.isFourExists();
        twoExists = true;
        fourExists = true;
        if (twoExists && fourExists) {
            tvState.setText("已下载2条线路");
            ivTwoState.setImageBitmap(UtilImge.readBitMap(R.drawable.mxok));
            ivFourState.setImageBitmap(UtilImge.readBitMap(R.drawable.mxok));
            ivTwo.setVisibility(View.VISIBLE);
            ivFour.setVisibility(View.VISIBLE);

        } else if (twoExists) {

        }

    }

    private void initView() {
        tvHead.setText("下载管理");
    }


    /**
     * The target folder is set before any lookup or new task, so the archive lands in
     * D.MUSIC_PATH, the same folder download() later unzips it into.
     */
    private void initDownload() {
        //增加任务
        listener = new MDownloadListener();
        mDownloadManager = DownloadService.getDownloadManager();
        mDownloadManager.setTargetFolder(D.MUSIC_PATH);
        downloadInfo = mDownloadManager.getDownloadInfo(url);
        if (downloadInfo != null) {
            downloadInfo.setListener(listener);
            refreshUi(downloadInfo);
        }
        listener.setListener(new MDownloadListener.Listener() {
            @Override
            public void onProgress(DownloadInfo info) {
                refreshUi(info);

            }
        });
    }


    /**
     * Keeps the text before the first "MB": "12.34 MB" gives "12.34 " with its trailing space, and
     * a size with no "MB", such as "512 KB", comes back whole.
     */
    private String getFloatResult(String size) {
        return size.split("MB")[0];
    }


    /**
     * All three counts are read once at the top, so the text and the bar show the same snapshot.
     */
    private void refreshUi(DownloadInfo downloadInfo) {
        String speed = Formatter.formatFileSize(mContext, downloadInfo.getNetworkSpeed());
        String total = Formatter.formatFileSize(mContext, downloadInfo.getTotalLength());
        String progress = Formatter.formatFileSize(mContext, downloadInfo.getDownloadLength());
        tvApp.setText(speed + "/s");
        L.d("speed", "" + getFloatResult(progress));
        tvSize.setText(getFloatResult(progress) + "/" + total);
        // Max and progress are both byte counts, so 25,000,000 of 50,000,000 bytes fills half the
        // bar.
        bar.setMax((int) downloadInfo.getTotalLength());
        bar.setProgress((int) downloadInfo.getDownloadLength());

        // Each handled state sets the button label for what the next click in download() will do. The
        // speed text is kept only in state 2, where a transfer is running.
        switch (downloadInfo.getState()) {
            case 0:
                btnDown.setText("下载");
                tvApp.setText("");
                break;
            case 2:
                btnDown.setText("暂停");
                break;
            case 3:
                btnDown.setText("继续");
                tvApp.setText("");
                break;
            case 4:
                tvApp.setText("");
                // A finished download shows only the total, replacing the "done/total" text set
                // above.
                tvSize.setText(total);
                btnDown.setText("完成");
                break;
            case 5:
                btnDown.setText("重新下载");
                tvApp.setText("");
                break;
            default:
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws on return because the state may have changed while the activity was stopped; the
        // field is null after del or when no task existed.
        if (downloadInfo != null) {
            refreshUi(downloadInfo);
        }
    }

    @OnClick(R.id.delete)
    void del() {
        if (downloadInfo != null) {
            L.d("path", mDownloadManager.getTargetFolder() + downloadInfo.getFileName());
            // Clearing downloadInfo afterwards makes onRestart and onDestroy skip it, and the next
            // download() click finds no task and adds a new one.
            mDownloadManager.removeTask(downloadInfo.getUrl(), true);
            downloadInfo = null;
            bar.setProgress(0);
            tvSize.setText("");
            btnDown.setText("下载");
        }
    }

    @OnClick(R.id.btn_xiazai)
    void download() {
        //点击某个条目，实现暂停或下载
        downloadInfo = mDownloadManager.getDownloadInfo(url);
        if (downloadInfo == null) {
            // A new task is a plain GET on url with the same listener, so its progress reaches
            // refreshUi; the info is read back so the field is set.
            GetRequest request = OkGo.get(url);
            mDownloadManager.addTask(url, request, listener);
            downloadInfo = mDownloadManager.getDownloadInfo(url);
        } else {
            switch (downloadInfo.getState()) {
                case 0:
                case 3:
                case 5:
                    // States 0, 3 and 5 add the task again with its stored request under the same
                    // url.
                    mDownloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), listener);
                    break;
                case 2:
                    mDownloadManager.pauseTask(downloadInfo.getUrl());
                    break;
                case 4:
                    // State 4 unpacks the finished archive into D.MUSIC_PATH, the folder that
                    // initDownload set as the target.
                    File file = new File(downloadInfo.getTargetPath());
                    ZipUtil.upZipFileDir(file, D.MUSIC_PATH);
                    L.d(downloadInfo.getTargetPath());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops callbacks from reaching refreshUi after the views are gone.
        if (downloadInfo != null) {
            downloadInfo.removeListener();
        }

    }

}
