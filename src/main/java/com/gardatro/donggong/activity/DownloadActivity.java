/*
 * Shows a download screen for two audio zip packages handled by the shared okserver
 * DownloadManager. onCreate adds a task for each URL only if none exists yet, so reopening the
 * screen reuses existing tasks, then stops every task. Each task is wrapped in a ZipBean with a
 * display title and given to DownloadAdapter along with the manager. The activity listens for the
 * pool's all-tasks-ended event, shows a toast only when every task is finished, and removes the
 * listener in onDestroy.
 */
package com.gardatro.donggong.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.DownloadAdapter;
import com.gardatro.donggong.base.BaseActivity;
import com.gardatro.donggong.bean.ZipBean;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.task.ExecutorWithListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements ExecutorWithListener.OnAllTaskEndListener {

    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.tv_head)
    TextView tvHead;

    private DownloadAdapter adapter;
    private DownloadManager downloadManager;
    private List<DownloadInfo> allTask;
    private List<ZipBean> zipBeans;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downmanage);
        tvHead.setText("下载管理");

        downloadManager = DownloadService.getDownloadManager();
        // Downloads are written under D.MUSIC_PATH.
        downloadManager.setTargetFolder(D.MUSIC_PATH);
        downloadManager.getThreadPool().setCorePoolSize(2);
        GetRequest request = OkGo.get(url);
        ZipModel zm1 = new ZipModel();
        // The ZipModel carrying the URL is stored with the task as its data.
        zm1.setUrl(url);

        if (downloadManager.getDownloadInfo(url) == null)
            downloadManager.addTask(url, zm1, request, null);
        GetRequest request2 = OkGo.get(url2);
        ZipModel zm2 = new ZipModel();
        zm2.setUrl(url2);

        if (downloadManager.getDownloadInfo(url2) == null)
            downloadManager.addTask(url2, zm2, request2, null);

        if (downloadManager != null)
            downloadManager.stopAllTask();
        allTask = downloadManager.getAllTask();
        zipBeans = new ArrayList<>();

        // At least two tasks are required; index 0 gets the first title and index 1 the second, so
        // getAllTask must list the tasks in the order they were added.
        zipBeans.add(new ZipBean(allTask.get(0), "2小时常规行程音频素材包", 0));
        zipBeans.add(new ZipBean(allTask.get(1), "4小时常规行程音频素材包", 0));
        L.d("DownloadActivity", allTask.size());

        adapter = new DownloadAdapter(this, downloadManager, zipBeans);
        lv.setAdapter(adapter);
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    private String url = "https://files.example/Winter/voice/2voice.zip";
    private String url2 = "https://files.example/Winter/voice/4voice.zip";

    @Override
    public void onAllTaskEnd() {
        // Returns on the first unfinished task, so the toast appears only when every task in
        // allTask, the list captured in onCreate, is done.
        for (DownloadInfo downloadInfo : allTask) {
            // 4 is the finished state
            if (downloadInfo.getState() != 4) {
                return;
            }
        }
        Toast.makeText(DownloadActivity.this, "所有下载任务完成", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serializable so it can be stored with a download task; it holds only the package URL.
     */
    public static class ZipModel implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ZipModel() {
        }

        public ZipModel(String url) {
            this.url = url;
        }
    }
}
