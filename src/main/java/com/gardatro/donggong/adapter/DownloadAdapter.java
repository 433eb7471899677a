/*
 * Shows one list row per downloadable archive and drives its task through the okserver
 * DownloadManager. Each ZipBean row carries a DownloadInfo, which getView hands to the row's
 * ViewHolder; the holder renders speed, size, progress and a state label. getView also attaches a
 * fresh MyDownloadListener so progress callbacks redraw that holder, and keeps the listener per
 * position in mListeners. The click handler picks from mListeners when a task has lost its
 * listener. The main button adds, pauses or unzips a task by state, and the delete button removes
 * the task and clears the row.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.ZipBean;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.ZipUtil;
import com.gardatro.donggong.widget.AnimateHorizontalProgressBar;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    private List<ZipBean> beans;
    private Context mContext;
    /**
     * Set only by the constructor that builds rows from existing tasks; the other constructor
     * leaves it null.
     */
    private List<DownloadInfo> allTask;
    private DownloadManager downloadManager;
    /**
     * Index i holds the listener that getView last made for row i.
     */
    private List<DownloadListener> mListeners = new ArrayList<>();


    /**
     * The caller's list is used directly as the rows.
     */
    public DownloadAdapter(Context context, DownloadManager downloadManager, List<ZipBean> beans) {
        this.mContext = context;
        this.downloadManager = downloadManager;
        this.beans = beans;
    }

    public DownloadAdapter(Context context, List<DownloadInfo> allTask, DownloadManager downloadManager) {
        this.mContext = context;
        this.allTask = allTask;
        this.downloadManager = downloadManager;
        // one row a task, named by its file
        this.beans = new ArrayList<>();
        for (DownloadInfo info : allTask) {
            beans.add(new ZipBean(info, info.getFileName(), 0));
        }
    }

    @Override
    public int getCount() {

        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids follow positions rather than tasks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only once; recycled views bring their holder back through the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_download, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZipBean zb = beans.get(position);
        DownloadInfo downloadInfo = zb.getDownloadInfo();
        holder.tvName.setText(zb.getName());
        // Gives the holder this row's task before anything on the holder reads it.
        holder.refresh(downloadInfo);
        // A new listener is made on every bind and tied to this holder through its user tag, so
        // progress callbacks refresh the row that is currently bound. It replaces the position's
        // earlier one.
        MyDownloadListener downloadListener = new MyDownloadListener();
        downloadListener.setUserTag(holder);
        //对DownloadInfo绑定任务listener  用于进度显示
        downloadInfo.setListener(downloadListener);
        //通过单独的listener 来区分item点击事件
        if (position < mListeners.size()) {
            mListeners.set(position, downloadListener);
        } else {
            mListeners.add(downloadListener);
        }
        return convertView;
    }

    private class MyDownloadListener extends DownloadListener {

        public MyDownloadListener() {

        }

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // A listener without a holder has no row to redraw.
            if (getUserTag() == null) return;
            ViewHolder holder = (ViewHolder) getUserTag();
            L.d("MyDownloadListener", "refresh");
            // Redraws from the holder's stored task, not the callback argument.
            holder.refresh();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // Finish and error only show a toast; neither one redraws the row.
            Toast.makeText(mContext, "下载完成:" + downloadInfo.getTargetPath(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            if (errorMsg != null) Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }


    public class ViewHolder {
        @Bind(R.id.btn_xiazai)
        Button btnDown;
        /**
         * Set by refresh(DownloadInfo); onClick and refresh() read it, so a holder must be bound
         * before either runs.
         */
        private DownloadInfo downloadInfo;
        @Bind(R.id.tv_app_speed)
        TextView tvApp;
        @Bind(R.id.size)
        TextView tvSize;
        @Bind(R.id.tv_package_name)
        TextView tvName;
        @Bind(R.id.animate_progress_bar)
        AnimateHorizontalProgressBar bar;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void refresh(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            L.d("adapter_refresh", "refresh");
            refresh();
        }

        /**
         * Keeps the text before the first "MB": "3.20 MB" gives "3.20 ", while "800 KB" has no
         * "MB" and comes back whole.
         */
        private String getFloatResult(String size) {
            return size.split("MB")[0];
        }

        @OnClick({R.id.btn_xiazai, R.id.delete})
        void onClick(View view) {
            if (view.getId() == R.id.btn_xiazai) {
                // PAUSE and NONE have no break, so they fall through to ERROR, and all three end
                // by adding the task again.
                switch (downloadInfo.getState()) {
                    case DownloadManager.PAUSE:
                        L.d("DownloadAdapter_task", "暂停");
                    case DownloadManager.NONE:
                        L.d("DownloadAdapter_task", "没有");
                    case DownloadManager.ERROR:
                        L.d("DownloadAdapter_task", "添加任务");
                        // A task without a listener gets one from mListeners: slot 0 for the one
                        // archive URL tested here, slot 1 for any other, so those slots must
                        // already exist.
                        if (downloadInfo.getListener() == null) {
                            L.d("downloadInfo.getListener == null");

                            if ("https://gl.tour-guide.example/Winter/voice/2voice.zip".equals(downloadInfo.getUrl())) {
                                L.d(0);
                                downloadInfo.setListener(mListeners.get(0));
                            } else {
                                L.d(1);
                                downloadInfo.setListener(mListeners.get(1));
                            }
                        } else {
                            L.d("downloadInfo.getListener != null");
                        }
                        // Adding by URL starts the task again with the request and listener the
                        // info holds.
                        downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        break;
                    case DownloadManager.DOWNLOADING:
                        L.d("DownloadAdapter_task", "暂停任务");
                        downloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                    case DownloadManager.FINISH:
                        L.d("DownloadAdapter_task", "解压");
                        // A finished archive is unpacked into D.MUSIC_PATH instead of being
                        // downloaded again.
                        ZipUtil.upZipFileDir(new File(downloadInfo.getTargetPath()), D.MUSIC_PATH);
                        break;
                }
                L.d("click_refresh", "refresh");
                // Redraws right away so the label follows the state set above.
                refresh();
            } else if (view.getId() == R.id.delete) {
                if (downloadManager != null) {
                    // Removes the task with the flag set, then resets the progress, texts and
                    // button label directly rather than through refresh().
                    downloadManager.removeTask(downloadInfo.getUrl(), true);
                    bar.setProgress(0);
                    L.d("downloadAdapter", bar.getProgress());
                    tvSize.setText("");
                    tvApp.setText("");
                    btnDown.setText("下载");
                    T.show("删除成功");
                }
            }
        }


        private void refresh() {
            // Formatter turns byte counts into short text such as "1.50 MB"; the downloaded part
            // is then cut at "MB", so the size reads like "1.50 /3.00 MB".
            String netSpeed = Formatter.formatFileSize(mContext, downloadInfo.getNetworkSpeed());
            String totalLength = Formatter.formatFileSize(mContext, downloadInfo.getTotalLength());
            String downloadLength = Formatter.formatFileSize(mContext, downloadInfo.getDownloadLength());

            tvApp.setText(netSpeed + "/s");
            tvSize.setText(getFloatResult(downloadLength) + "/" + totalLength);
            // Max and progress use the same byte scale, so the bar shows the downloaded fraction.
            bar.setMax((int) downloadInfo.getTotalLength());
            bar.setProgress((int) downloadInfo.getDownloadLength());

            // This switch runs after the generic texts and overrides them: only DOWNLOADING keeps
            // the speed, and FINISH shows just the total size.
            switch (downloadInfo.getState()) {
                case DownloadManager.NONE:
                    btnDown.setText("下载");

                    tvApp.setText("");
                    break;
                case DownloadManager.ERROR:
                    tvApp.setText("");
                    btnDown.setText("错误");
                    break;
                case DownloadManager.DOWNLOADING:
                    btnDown.setText("暂停");
                    break;
                case DownloadManager.FINISH:
                    tvApp.setText("");
                    tvSize.setText(totalLength);
                    btnDown.setText("完成");
                    break;
                case DownloadManager.PAUSE:
                    btnDown.setText("继续");
                    tvApp.setText("");
                    break;
            }
        }
    }

}
