/*
 * Shows a comment list built from locally generated sample data instead of a network reply.
 * onCreate fills commentBeans with ten entries made from random names, random text from XianLu.xl1
 * and random subsets of eight image URLs, then attaches the adapter at once. Refresh only clears
 * its indicator after two seconds, and load-more hands the adapter an empty CommentBean after one
 * second. Row delete removes entries from commentBeans, the same list the adapter was built with.
 * The photo button opens the same two-choice sheet as AllCommentActivity, but the camera choice
 * has no permission check.
 */
package com.gardatro.donggong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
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
import com.gardatro.donggong.adapter.AllCommentAdapter2;
import com.gardatro.donggong.app.GridImageActivity;
import com.gardatro.donggong.base.BasePhotoActivity;
import com.gardatro.donggong.bean.CommentBean;
import com.gardatro.donggong.data.Connect;
import com.gardatro.donggong.data.XianLu;
import com.gardatro.donggong.dialog.DelCommentDialog;
import com.gardatro.donggong.refresh.CustomRefreshView;
import com.gardatro.donggong.refresh.DragDistanceConverterEg;
import com.gardatro.donggong.refresh.RecyclerRefreshLayout;
import com.gardatro.donggong.util.T;
import com.gardatro.donggong.util.UtilHtml;
import com.gardatro.donggong.view.CustomLoadView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllCommentActivity2 extends BasePhotoActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The adapter is built with this list, and row delete removes entries from it in place.
     */
    private List<CommentBean> commentBeans;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.refresh_layout)
    RecyclerRefreshLayout mRecyclerRefreshLayout;


    private AllCommentAdapter2 adapter;
    private ActionSheetDialog dialog;
    String[] photoItems = new String[]{"拍摄", "从手机相册选择"};
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        initRefreshLayout();

        // The list holds eight URLs, and one file name appears twice.
        List<String> imageUrls = new ArrayList<>();
        imageUrls.add(Connect.getAppImg("201603261438125420.png"));  //多个数据
        imageUrls.add(Connect.getAppImg("201603261421168131.png"));
        imageUrls.add(Connect.getAppImg("201607261357165732.png"));
        imageUrls.add(Connect.getAppImg("201412051650348793.png"));
        imageUrls.add(Connect.getAppImg("201406041442234441.png"));
        imageUrls.add(Connect.getAppImg("201406041441349242.png"));
        imageUrls.add(Connect.getAppImg("4513168.png"));
        imageUrls.add(Connect.getAppImg("201406041441349242.png"));


        List<ImageInfo> infos = new ArrayList<>();//imginfo
        // (int)(Math.random() * 4) gives 0 to 3, so each of the four names can be chosen.
        String[] name = {"宇智波佐助", "旋涡鸣人", "春野樱", "卡卡西"};
        commentBeans = new ArrayList<>();
        // Each of the ten passes builds one CommentBean.
        for (int i = 0; i < 10; i++) {
            // infos is a scratch list that is cleared on each pass and then copied into a new
            // list, so no two comments share one image list.
            infos.clear();
            for (int y = 0; y < imageUrls.size(); y++) {
                ImageInfo info = new ImageInfo();
                // nextInt(size - 1) is nextInt(7), which picks index 0 to 6, so the last URL is
                // never picked by position. That entry repeats an earlier file, so every distinct
                // file can still appear.
                String s = imageUrls.get(new Random().nextInt(imageUrls.size() - 1));
                info.setThumbnailUrl(s);//缩略图
                info.setBigImageUrl(s);//原图
                infos.add(info);
            }
            List<ImageInfo> imageInfos = new ArrayList<>();
            imageInfos.addAll(infos);
            // The index from nextInt(41) runs from 0 to 40, so xl1 needs at least 41 entries.
            Spanned content = UtilHtml.getComment(XianLu.xl1[new Random().nextInt(41)], "冬宫好美，值得一看！冬宫好美，值得一看冬宫好美，值得一看冬宫好美，值得一看冬宫好美，值得一看冬宫好美，值得一看冬宫好美，值得一看");
            // One image at a random index from 0 to 6 is removed, so each comment ends up with 7
            // of the 8 images.
            imageInfos.remove(new Random().nextInt(imageUrls.size() - 1));  //移除某条数据
            commentBeans.add(new CommentBean(name[(int) (Math.random() * 4)], content, imageInfos));

        }


        adapter = new AllCommentAdapter2(commentBeans);
        adapter.setLoadMoreView(new CustomLoadView(this));
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The data is local, so the adapter is attached immediately instead of waiting for a
        // response.
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_item_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        initListener();
        initDialog();

    }

    private void initDialog() {
        dialog = new ActionSheetDialog(mContext, photoItems, null);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The "name" extra is handed to the base class before the camera starts,
                        // with no permission check first.
                        setName(getIntent().getStringExtra("name"));
                        ImagePicker.getInstance().takePicture((Activity) mContext, BasePhotoActivity.REQUEST_TAKE_PHOTO);//拍照
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, GridImageActivity.class);
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        mContext.startActivity(intent);
                        break;
                }
                // Both choices fall through to this dismiss. A position outside 0 and 1 only
                // closes the sheet.
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.takephoto)
    void takePhoto(){
         dialog.isTitleShow(false).show();
    }

    private void initRefreshLayout() {
        mRecyclerRefreshLayout.setDragDistanceConverter(new DragDistanceConverterEg());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomRefreshView customRefreshView = new CustomRefreshView(this);
        mRecyclerRefreshLayout.setRefreshView(customRefreshView, layoutParams);
        mRecyclerRefreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is reloaded on refresh. The indicator is simply turned off 2000 ms later
                // through mHandler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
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
                final DelCommentDialog dialog = new DelCommentDialog(AllCommentActivity2.this);
                dialog.setListener(new DelCommentDialog.Listener() {
                    @Override
                    public void setOnDelListener() {
                        // commentBeans is the list given to the adapter, and position is the one
                        // captured at click time.
                        commentBeans.remove(position);
                        // The same list is given back to the adapter and redrawn after the entry
                        // is removed.
                        adapter.setNewData(commentBeans);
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
        // After a 1000 ms delay, an empty CommentBean is passed to loadComplete while commentBeans
        // holds 12 or fewer entries. Above 12, loading ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The toast shows on every load-more callback, before the size check.
                T.show("加载更多");
                // The size check runs inside the delayed runnable, so deletes made during the
                // one-second wait affect which branch is taken.
                if (commentBeans.size() <= 12) {
                    CommentBean commentBeen = new CommentBean();
                    adapter.loadComplete(commentBeen);
                } else {
                    adapter.loadMoreEnd();

                }
            }
        }, 1000);
    }
}
