/*
 * Shows a two-column grid of pictures that it fetches page by page from a web service, with
 * pull-to-refresh and load-more. onCreate reads the type, id, name and pictype extras from the
 * launching intent, binds the views, and builds the adapter, refresh layout and a progress dialog
 * before fetching page 1. getDataFromNet reloads page 1 and resets pageindex to 2.
 * onLoadMoreRequested requests the current pageindex and advances it only when a page returns
 * items. Both paths share pagesize, the adapter and the query built from type, idtype and id.
 */
package com.gardatro.donggong.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.NewPicAdapter;
import com.gardatro.donggong.bean.PicBean;
import com.gardatro.donggong.bean.XJson;
import com.gardatro.donggong.refresh.CustomRefreshView;
import com.gardatro.donggong.refresh.DragDistanceConverterEg;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;
import com.gardatro.donggong.util.DensityUtil;
import com.gardatro.donggong.util.L;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilState;
import com.gardatro.donggong.view.CustomLoadView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewPicActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String picUrl;
    private TextView tv;
    private int imgNum;
    private TextView tvLoading;
    private View stateView;
    /**
     * Number of items requested per page. The load-more handler also uses it as the threshold that
     * decides how the end of the list is shown.
     */
    private int pagesize = 12;
    /**
     * Next page for load-more to request. It starts at 2 because the initial fetch always asks for
     * page 1.
     */
    private int pageindex = 2;
    private ProgressDialog dialog;
    private int pictype;
    private int id;
    private String type;
    private String idtype;
    private NewPicAdapter adapter;
    private List<PicBean.DsBean> data = new ArrayList<>();
    private Intent it;
    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout mRecyclerRefreshLayout;
    private ImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pic);
        initIntent();
        initView();
        // Binding must come before initLoad and initRecycleView, which use mRecyclerView. initView
        // runs earlier because it uses findViewById directly.
        ButterKnife.bind(this);
        UtilState.setStateColor(this);
        initLoad();
        initRecycleView();
        initRefreshLayout();
        initDialog();

        getDataFromNet();
    }
    private void initLoad() {
        mImageView = new ImageView(this);
        mImageView.setImageResource(R.drawable.spinner);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        // The recycler's parent is passed only for layout params; with attachToRoot false the
        // inflated view is not added to it.
        stateView = LayoutInflater.from(this).inflate(R.layout.loading_view, (ViewGroup) this.mRecyclerView.getParent(), false);
        tvLoading = (TextView) stateView.findViewById(R.id.tv_loading);// 提示信息的文本

        // Tapping the state view retries the first-page fetch.
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromNet();
            }
        });
    }
    private void initDialog() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the dialog. Both callbacks in getDataFromNet dismiss
        // it as well.
        dialog.setCancelable(true);
        dialog.setMessage("正在加载中...");
        dialog.show();
    }

    private void initRecycleView() {
        // Reads pictype from the intent again, with the same default 0 that initView uses.
        adapter = new NewPicAdapter(this, data, picUrl, getIntent().getIntExtra("pictype", 0));
        adapter.setLoadMoreView(new CustomLoadView(this));
        adapter.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even positions sit in the left column and get a 5dp right gap, and odd positions
                // get a 5dp left gap, which gives 10dp between the columns. Position 3 is odd, so
                // it gets a left offset. NO_POSITION (-1) % 2 is -1 in Java, so it also takes the
                // left-offset branch.
                int position = parent.getChildAdapterPosition(view);
                if (position % 2 == 0) {
                    outRect.right = DensityUtil.dip2px(NewPicActivity.this, 5);
                } else {
                    outRect.left = DensityUtil.dip2px(NewPicActivity.this, 5);
                }
            }
        });
    }


    private void initRefreshLayout() {
        mRecyclerRefreshLayout.setDragDistanceConverter(new DragDistanceConverterEg());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerRefreshLayout.setRefreshView(new CustomRefreshView(this), layoutParams);
        mRecyclerRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1 through the same path as the first load, which
                // also resets pageindex.
                getDataFromNet();

            }
        });

    }

    private void getDataFromNet() {
        // Reset so that load-more continues from page 2 after a refresh.
        pageindex = 2;
        L.d(this, "getDataFromNet", "https://api.winter.example/WinterService.asmx/" + type
                + "?" + idtype + "=" + id + "&pagesize=" + pagesize
                + "&pageindex=1");
        OkHttpUtils.get().url("https://api.winter.example/WinterService.asmx/" + type
                + "?" + idtype + "=" + id + "&pagesize=" + pagesize
                + "&pageindex=1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                T.show("错误");
                mRecyclerRefreshLayout.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (response!=null){
                    // Replaces the shared data list with the parsed page, and setNewData swaps it
                    // into the adapter.
                    data = XJson.getJsonResult(response, PicBean.DsBean[].class);
                    adapter.setNewData(data);
                }
                // The adapter is attached to the recycler only here, once the first response
                // arrives. This also happens when the response was null.
                mRecyclerView.setAdapter(adapter);
                mRecyclerRefreshLayout.setRefreshing(false);// 恢复状态
                dialog.dismiss();
            }


        });
    }

    private void initIntent() {
        it = this.getIntent();
        type = it.getStringExtra("type");
        picUrl = it.getStringExtra("picUrl");
        imgNum = it.getIntExtra("imgNum", 0);
        // id defaults to 1 when the extra is absent.
        id = it.getIntExtra("id", 1);
    }

    /**
     * Returns true when the grid has no adapter or no items. Otherwise it requires the last
     * visible position to be the last or second-to-last item, then checks the bottom of the last
     * visible child. Example: 10 items give lastItemPosition 9. A last visible position of 8
     * passes (8 ≥ 8), and with first visible 4 the child index is 4.
     */
    protected boolean isLastItemVisible(GridView gv) {

        Adapter adapter = gv.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }

        final int lastItemPosition = adapter.getCount() - 1;
        final int lastVisiblePosition = gv.getLastVisiblePosition();

        // Also accept the second-to-last item and let the bottom check decide.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - gv.getFirstVisiblePosition();
            final int childCount = gv.getChildCount();
            // Clamps the index to the last attached child, in case the computed index exceeds the
            // child count.
            final int index = Math.min(childIndex, childCount - 1);
            final View lastVisibleChild = gv.getChildAt(index);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= gv.getBottom();
            }
        }

        return false;
    }

    private void initView() {
        tv = (TextView) findViewById(R.id.tv_pic);
        tv.setText(getIntent().getStringExtra("name"));
        pictype = getIntent().getIntExtra("pictype", 0);
        // pictype 1 queries by "appid", and any other value queries by "id".
        if (pictype == 1) {
            idtype = "appid";
        } else {
            idtype = "id";
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageindex, which getDataFromNet sets back to 2 on each reload.
        OkHttpUtils.get().url("https://api.winter.example/WinterService.asmx/" + type + "?"
                + idtype + "=" + id + "&pagesize=" + pagesize
                + "&pageindex=" + pageindex).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // pageindex is left unchanged, so the next load-more request asks for the same
                // page again.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response, int id) {
                L.d(response);
                if (response!=null){
                    List<PicBean.DsBean> newData = XJson.getJsonResult(response, PicBean.DsBean[].class);
                    // A null or empty page, or one whose first item has no image, counts as the
                    // end. For example, fewer than 12 items (say 8) hides the load-more footer,
                    // while 24 items shows the no-more-data footer instead.
                    if (newData == null || newData.size() <= 0 || newData.get(0).getImgPic() == null) {
                        if (adapter.getItemCount() < pagesize) {
                            adapter.loadMoreEnd(true);
                            // 隐藏加载更多布局
                        } else {
                            adapter.loadMoreEnd(); // 显示一条 没有更多数据了
                        }

                    } else {
                        // pageindex advances only after a page with items, so each successful page
                        // moves the next request forward by one.
                        pageindex++;
                        adapter.addData(newData);
                        adapter.loadMoreComplete();
                    }
                }

            }
        });
    }

}
