/*
 * Test screen that downloads one APK through the okserver DownloadManager and shows its progress;
 * it also offers share and QQ login buttons. onCreate picks up an existing task for the same URL
 * and attaches MDownloadListener. That listener's progress callbacks and onResume both redraw
 * through refreshUi. loadTask makes the start view act by DownloadInfo state (start or resume,
 * pause, or install/uninstall once finished), while the delete and restart views act on the
 * existing task. The listener is detached in onDestroy so the manager stops calling into a closed
 * screen.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;

import com.gardatro.donggong.R;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.login.LoginApi;
import com.gardatro.donggong.login.OnLoginListener;
import com.gardatro.donggong.login.UserInfo;
import com.gardatro.donggong.util.ApkUtils;
import com.gardatro.donggong.util.UtilShare;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.HashMap;

public class LoginTextActivity extends BaseActivity {

    @Bind(R.id.animate_progress_bar)
    AnimateHorizontalProgressBar mAnimateHorizontalProgressBar;
    @Bind(R.id.tv_percentage)
    TextView tvPercentage;//百分比,进度
    @Bind(R.id.tv_networkspeed)
    TextView tvSpeed;//网速
    @Bind(R.id.tv_content_size)
    TextView tvSize;//apk大小
    @Bind(R.id.tv_start)
    TextView tvDownload;//下载.安装,卸载
    @Bind(R.id.tv_delete)
    TextView tvDelete;//删除
    @Bind(R.id.tv_restart)
    TextView tvRestart;//重新下载

    /**
     * Shared download manager from DownloadService; tasks are looked up by URL, so url identifies
     * the single task this screen controls.
     */
    private DownloadManager mDownloadManager;
    /**
     * Task state for url, reloaded on every loadTask click; null until a task exists.
     */
    private DownloadInfo downloadInfo;
    private String url = "http://downloads.example/app/app_android.apk"; //下载的url
    /**
     * One listener instance is reused for every addTask call and reattached in onCreate, so all
     * task events reach refreshUi.
     */
    private MDownloadListener listener;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_text);
        listener = new MDownloadListener();//初始化下载监听
        mDownloadManager = DownloadService.getDownloadManager();
        // Looks up by the same literal as url, so a task started earlier has its saved progress
        // shown as soon as the screen opens.
        downloadInfo = mDownloadManager.getDownloadInfo("http://downloads.example/app/app_android.apk");//处理任务已经存在的状态
        if (downloadInfo != null) {
            //之前已经下载过,可能是未下载完成,将之前的下载进度显示出来
            downloadInfo.setListener(listener);
            refreshUi(downloadInfo);
        }
    }

    @OnClick(R.id.btn_share)
    void onShare() {
        UtilShare.showShare();
    }

    @OnClick(R.id.btn_download)
    void download() {


    }

    /**
     * 下载的监听
     */
    private class MDownloadListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            refreshUi(downloadInfo);

        }


        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            Toast.makeText(mContext, "下载完成:" + downloadInfo.getTargetPath(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_delete, R.id.tv_restart})
    void loadTask(View tv) {
        // Re-read on each click because the task may have been added, removed or finished since
        // the last lookup.
        downloadInfo = mDownloadManager.getDownloadInfo(url);

        if (tv.getId() == R.id.tv_start) {
            // With no task yet, one is created with a plain GET for url and the shared listener,
            // then re-read so the field points at the new task.
            if (downloadInfo == null) {
                GetRequest request = OkGo.get(url);//这里只是一个示例，真实使用应该傳递当前任务对应的request
                mDownloadManager.addTask(url, request, listener); //开始下载，读者可从PostRequest等方式获取request
                downloadInfo = mDownloadManager.getDownloadInfo(url);
            } else {
                // The actions mirror the labels in refreshUi: PAUSE, NONE and ERROR re-add the
                // task to start or resume it, DOWNLOADING pauses it, and FINISH installs or
                // uninstalls. WAITING has no case, so a click while waiting does nothing.
                switch (downloadInfo.getState()) {
                    case DownloadManager.PAUSE: //暂停
                    case DownloadManager.NONE: //下载
                    case DownloadManager.ERROR: //出错
                        //开始下载
                        mDownloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), listener);
                        break;
                    case DownloadManager.FINISH:
                        File file = new File(downloadInfo.getTargetPath());
                        // When ApkUtils.isAvailable reports true for the downloaded file, the
                        // package name is read from the APK and that package is uninstalled;
                        // otherwise the file is installed.
                        if (ApkUtils.isAvailable(this, file)) {
                            String packageName;
                            //卸载应用
                            packageName = ApkUtils.getPackageName(this, downloadInfo.getTargetPath());
                            ApkUtils.uninstall(this, packageName);
                        } else {
                            ApkUtils.install(this, new File(downloadInfo.getTargetPath()));
                        }
                        break;
                    case DownloadManager.DOWNLOADING:     //暂停
                        mDownloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                }
            }
        } else if (tv.getId() == R.id.tv_delete) {
            // Delete and restart need an existing task; without one they only show a toast.
            if (downloadInfo == null) {
                Toast.makeText(this, "请先下载任务", Toast.LENGTH_SHORT).show();
            } else {

                mDownloadManager.removeTask(downloadInfo.getUrl());//移除下载
            }

        } else if (tv.getId() == R.id.tv_restart) {
            if (downloadInfo == null) {
                Toast.makeText(this, "请先下载任务", Toast.LENGTH_SHORT).show();
            } else {

                mDownloadManager.restartTask(downloadInfo.getUrl());//重新下载
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so the manager no longer reports to this destroyed activity; the
        // task itself is not removed.
        if (downloadInfo != null) {
            downloadInfo.removeListener();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws when the screen returns, since the shown values may be stale.
        if (downloadInfo != null) {
            refreshUi(downloadInfo);
        }

    }

    /**
     * Formats the lengths and speed with Formatter for display and labels the start view by state;
     * called from onCreate, onResume and every progress callback.
     */
    private void refreshUi(DownloadInfo downloadInfo) {
        String downloadLength = Formatter.formatFileSize(mContext, downloadInfo.getDownloadLength());//下载进度
        String totalLength = Formatter.formatFileSize(mContext, downloadInfo.getTotalLength()); //总进度
        String networkSpeed = Formatter.formatFileSize(mContext, downloadInfo.getNetworkSpeed());//网速
        tvSize.setText(totalLength);
        tvSpeed.setText(networkSpeed + "/s");
        // Rounds the fraction to a percentage with two decimals: a progress of 0.123456 gives
        // 1234.56, rounded to 1235, divided by 100 to 12.35, and shown as "12.35%".
        float s = Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100;//百分比数值
        tvPercentage.setText(s + "%");
        // The bar uses raw byte counts cast to int, with the total length as max and the
        // downloaded bytes as progress.
        mAnimateHorizontalProgressBar.setMax((int) (downloadInfo.getTotalLength()));
        mAnimateHorizontalProgressBar.setProgress((int) (downloadInfo.getDownloadLength()));//设置进度条
        //下载按钮 六种状态
        switch (downloadInfo.getState()) {
            case DownloadManager.NONE:  //下载
                tvDownload.setText("下载");
                break;
            case DownloadManager.WAITING://等待
                tvDownload.setText("等待");

                break;
            case DownloadManager.ERROR:  //出错
                tvDownload.setText("出错");
                break;
            case DownloadManager.DOWNLOADING: //暂停
                tvDownload.setText("暂停");
                break;
            case DownloadManager.PAUSE: //继续
                tvDownload.setText("继续");
                break;
            // A finished task is labelled uninstall or install by the same ApkUtils.isAvailable
            // test that loadTask uses, so the label matches what a tap will do.
            case DownloadManager.FINISH:
                File file = new File(downloadInfo.getTargetPath());
                if (ApkUtils.isAvailable(mContext, file)) {

                    tvDownload.setText("卸载");
                } else {

                    tvDownload.setText("安装");

                }


                break;
        }

    }


    /**
     * Starts a QQ authorization through LoginApi; both listener callbacks return true and ignore
     * their data, so nothing from the result is stored.
     */
    @OnClick(R.id.btn_login)
    void onLogin() {
        Toast.makeText(this, "登录", Toast.LENGTH_SHORT).show();
        LoginApi api = new LoginApi();
        //设置授权平台
        api.setPlatform(QQ.NAME);
        //设置授权回调
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        //执行登录流程
        api.login(this);


    }
}
