/*
 * Shows a pull-to-refresh, paged list of comments loaded over HTTP, with a delete action on each
 * row and a button that opens a photo or gallery choice. onCreate shows a spinner, sets up the
 * refresh layout, starts the first request and then builds the adapter. A refresh reloads the
 * whole list and resets the page counter, and load-more appends the page named by index. The field
 * data is the list shared by refresh, load-more and delete. A refresh replaces it with a new list
 * object, and load-more uses that change to drop a page that arrives late.
 */
package com.gardatro.donggong.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.AllCommentAdapter;
import com.gardatro.donggong.app.GridImageActivity;
import com.gardatro.donggong.base.BasePhotoActivity;
import com.gardatro.donggong.bean.AllCommentBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.dialog.DelCommentDialog;
import com.gardatro.donggong.refresh.CustomRefreshView;
import com.gardatro.donggong.refresh.DragDistanceConverterEg;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;
import com.gardatro.donggong.util.D;
import com.gardatro.donggong.util.DownUtil;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilPower;
import com.gardatro.donggong.view.CustomLoadView;
import com.lzy.imagepicker.ImagePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllCommentActivity extends BasePhotoActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout mRecyclerRefreshLayout;
    private ProgressDialog mProgressDialog;

    /**
     * Next page number for load-more. Every full reload resets it to 2, and each page that loads
     * raises it by one.
     */
    private int index = 2;

    private AllCommentAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any response. A refresh replaces it by
     * reference, and delete removes rows from it in place.
     */
    private List<AllCommentBean.DsBean> data = new ArrayList<>();
    private ActionSheetDialog dialog;

    /**
     * Positions 0 and 1 of the action sheet map to the camera and gallery cases in initDialog.
     */
    String[] photoItems = new String[]{"拍摄", "从手机相册选择"};
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        mProgressDialog = new ProgressDialog(this);// 1.创建一个ProgressDialog的实例
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 2.设置风格为圆形进度条
        mProgressDialog.setIndeterminate(false);// 3.设置ProgressDialog 是否明确
        mProgressDialog.setCancelable(true);// 4.设置ProgressDialog 是否可以按退回按键取消
        mProgressDialog.setMessage("正在加载中...");
        // Both callbacks of getDataFromNetwork dismiss this spinner, whether the request fails or
        // succeeds.
        mProgressDialog.show();//显示
        initRefreshLayout();
        //网络部分
        getDataFromNetwork();
        // The adapter is not attached here. setAdapter is only called in a successful response of
        // getDataFromNetwork.
        adapter = new AllCommentAdapter(data);
        adapter.setLoadMoreView(new CustomLoadView(this));
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_item_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        initListener();
        initDialog();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent re-shows the spinner and reloads the full list with the same steps as a
        // pull-to-refresh.
        super.onNewIntent(intent);
        mProgressDialog.show();
        getDataFromNetwork();
    }

    private void getDataFromNetwork() {
        // Reset on every full reload, so the first load-more after a refresh asks for page 2
        // again.
        index = 2;
        OkHttpUtils.get()
                .url(D.getUrl("CommentList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        T.show("加载失败");
                        mRecyclerRefreshLayout.setRefreshing(false);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed as an array of DsBean into a list, and the test
                        // below allows for a null result.
                        List<AllCommentBean.DsBean> newData = XJson.getJsonResult(response, AllCommentBean.DsBean[].class);
                        // A non-null PTime on the first row is the test for a real result. An
                        // empty or unparsable reply counts as no data and keeps the rows shown.
                        if (newData != null && newData.size() > 0 && newData.get(0).getPTime() != null) {
                            // A new list object goes in here. Any load-more request still waiting
                            // holds the old reference, and its check will then discard its page.
                            data = newData;
                            adapter.setNewData(data);
                            // The adapter is set again on each successful reload, and this is also
                            // the first place it is attached.
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                        mRecyclerRefreshLayout.setRefreshing(false);
                        mProgressDialog.dismiss();
                    }
                });
    }

    private void initDialog() {
        // The action sheet is built once with the two photoItems entries and shown later by
        // takePhoto.
        dialog = new ActionSheetDialog(mContext, photoItems, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // If the camera permission check returns false, this return also skips the
                        // dismiss below, so the sheet stays open.
                        if (!UtilPower.setPowerDialog(mContext, "相机", Manifest.permission.CAMERA)) {
                            return;
                        }
                        // The intent's "name" extra is handed to the base class before the camera
                        // starts with REQUEST_TAKE_PHOTO.
                        setName(getIntent().getStringExtra("name"));
                        ImagePicker.getInstance().takePicture((Activity) mContext, BasePhotoActivity.REQUEST_TAKE_PHOTO);//拍照
                        break;
                    case 1:
                        // The gallery choice opens GridImageActivity and passes it the same "name"
                        // extra instead of using the image picker.
                        Intent intent = new Intent(mContext, GridImageActivity.class);
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        mContext.startActivity(intent);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.takephoto)
    void takePhoto() {
        // The title is turned off each time, just before the sheet is shown.
        dialog.isTitleShow(false).show();
    }

    private void initRefreshLayout() {
        mRecyclerRefreshLayout.setDragDistanceConverter(new DragDistanceConverterEg());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomRefreshView customRefreshView = new CustomRefreshView(this);
        mRecyclerRefreshLayout.setRefreshView(customRefreshView, layoutParams);
        // A pull-to-refresh runs the same full reload as onCreate, and that reload turns the
        // refresh indicator off in both callbacks.
        mRecyclerRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataFromNetwork();
            }
        });
    }

    private void initListener() {

        // item内部控件点击处理
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Clicking a child view inside a row opens a delete confirmation. The row position
                // is captured at click time.
                final DelCommentDialog dialog = new DelCommentDialog(AllCommentActivity.this);
                dialog.setListener(new DelCommentDialog.Listener() {
                    @Override
                    public void setOnDelListener() {
                        // The row's ID is read before the row is removed below. The server's reply
                        // is not used, because the local removal happens right after the request
                        // is sent.
                        DownUtil.downJson(D.getDelComment(data.get(position).getID()), new DownUtil.onDownResult() {
                            @Override
                            public void onDownSucc(String url, Object obj) {
                            }
                        });
                        // The row is removed from data in place, and the same list is given back
                        // to the adapter and redrawn.
                        data.remove(position);
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void setOnCancelListener() {
                        T.show("取消");
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {


        // 10 rows per page at page index. For example, the first load-more asks for page 2, and
        // after it succeeds the next asks for page 3. A page that returns after a refresh has
        // replaced the list is dropped.
        final List<AllCommentBean.DsBean> shown = data;
        // Each load-more request asks for a page of 10 rows at the current index.
        OkHttpUtils.get()
                .url(D.getUrl("CommentList", 10, index))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // index is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        adapter.loadMoreFail();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        if (shown != data) return;
                        List<AllCommentBean.DsBean> newData = XJson.getJsonResult(response, AllCommentBean.DsBean[].class);
                        if (newData != null && newData.size() > 0 && newData.get(0).getPTime() != null) {
                            // New rows are appended, and the page counter only advances once a
                            // page has actually loaded.
                            adapter.addData(newData);
                            index++;
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page ends loading. For example, with 3 rows shown this
                            // calls loadMoreEnd(true), and with 12 rows it calls the no-argument
                            // loadMoreEnd().
                            if (data.size() < 5) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                    }
                });


    }
}
