/*
 * Feeds a list of comment rows into the item_comment layout and marks which rows belong to the
 * signed-in user. The isOwn map is keyed by adapter position. setMap rebuilds it on construction
 * and in setNewData, and addData extends it using num as the next free key. At bind time, convert
 * reads the map to show or hide the iv_zhankai and tv_zhankai views. It also fills the text views,
 * loads a circular avatar, and builds a nine-grid of images from the comma-separated piclist.
 */
package com.gardatro.donggong.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatro.donggong.R;
import com.gardatro.donggong.app.App;
import com.gardatro.donggong.bean.AllCommentBean;
import com.gardatro.donggong.util.UtilHtml;
import com.gardatro.donggong.widget.ExpandTextView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentBean.DsBean, BaseViewHolder> {

    /**
     * Maps a row position to true when that row's UID equals the current user's id; if a position
     * has no entry, convert leaves the two views as they are.
     */
    private Map<Integer, Boolean> isOwn;
    /**
     * Number of rows already entered in isOwn. addData uses it as the key offset for appended
     * rows.
     */
    private int num;

    public AllCommentAdapter(List<AllCommentBean.DsBean> data) {
        super(R.layout.item_comment, data);
        setMap(data);
    }

    /**
     * Rebuilds the ownership map from scratch. The user id is the first comma-separated field of
     * the stored "user" string; for "42,abc" it is "42". When data is null the map stays empty and
     * num is 0.
     */
    private void setMap(List<AllCommentBean.DsBean> data) {
        isOwn = new HashMap<>();
        num = 0;
        if (data != null) {
            num = data.size();
            for (int i = 0; i < data.size(); i++) {
                AllCommentBean.DsBean bean = data.get(i);
                // The stored user string is read again for every row, and the id is compared as
                // text against the UID turned into a string.
                String userId = App.getString("user").split(",")[0];
                if (!userId.equals("" + bean.getUID())) {
                    isOwn.put(i, false);
                } else {
                    isOwn.put(i, true);
                }
            }
        }
    }

    @Override
    public void setNewData(List<AllCommentBean.DsBean> data) {
        // The base list is replaced first, then the map is rebuilt so its keys start at 0 again
        // and match the new positions.
        super.setNewData(data);
        setMap(data);
    }

    @Override
    public void addData(List<AllCommentBean.DsBean> data) {
        // Appended rows get keys after the existing ones: with num at 10 and five new rows, the
        // keys are 10 to 14.
        super.addData(data);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                AllCommentBean.DsBean bean = data.get(i);
                String userId = App.getString("user").split(",")[0];
                if (!userId.equals("" + bean.getUID())) {
                    isOwn.put(num + i, false);
                } else {
                    isOwn.put(num + i, true);
                }
            }
            // num grows only after the loop, so every new key used the old offset; the example
            // above leaves num at 15.
            num += data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AllCommentBean.DsBean item) {
        // tv_user_all is hidden, and a click on iv_zhankai is routed to the adapter's child-click
        // listener.
        holder.setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_user_time, item.getPTime())
                .setVisible(R.id.tv_user_all, false)
                .setText(R.id.tv_user_content, UtilHtml.getComment(item.getTitle(), item.getIntroduce()))
                .addOnClickListener(R.id.iv_zhankai);
        final ExpandTextView tvContent = holder.getView(R.id.contentTv);
        // The same HTML-derived comment text also feeds the expandable view.
        tvContent.setText(UtilHtml.getComment(item.getTitle(), item.getIntroduce()));
        tvContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                // Feeds the reported expand state back into the view so the toggled state is kept.
                tvContent.setExpand(isExpand);
            }
        });
        // The lookup uses layout position, the same index that setMap and addData used as keys.
        if (isOwn.get(holder.getLayoutPosition()) != null) {
            holder.setVisible(R.id.iv_zhankai, isOwn.get(holder.getLayoutPosition()));
            holder.setVisible(R.id.tv_zhankai, isOwn.get(holder.getLayoutPosition()));
        }
        //判断评论是否有图
        List<ImageInfo> infos = new ArrayList<>();
        // Each comma-separated name becomes one ImageInfo whose thumbnail and full image point to
        // the same upload path; "a.jpg,b.jpg" gives two entries.
        if (item.getPiclist() != null) {
            String[] pics = item.getPiclist().split(",");
            if (pics != null && pics.length > 0) {
                for (String pic : pics) {
                    if (pic != null) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl("https://gl.tour-guide.example/Winter/Upload/comment/" + pic);
                        info.setBigImageUrl("https://gl.tour-guide.example/Winter/Upload/comment/" + pic);
                        infos.add(info);
                    }
                }
            }
        }
        //get用户头像
        if (item.getHeadimg() != null && !item.getHeadimg().equals("")) {
            Picasso.with(mContext)
                    .load("https://www.tour-guide.example/Upload/Personal/big/" + item.getHeadimg())
                    .transform(new CropCircleTransformation())
                    .into((ImageView) holder.getView(R.id.iv_username));
        } else {
            Picasso.with(mContext)
                    .load(R.drawable.user_head_pic)
                    .transform(new CropCircleTransformation())
                    .into((ImageView) holder.getView(R.id.iv_username));
        }

        //图片展示
        NineGridView nineGridView = holder.getView(R.id.nineGrid);
        // The grid is shown only when at least one picture was collected, so rows without pictures
        // take no space.
        if (infos.size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, infos));
        } else {
            nineGridView.setVisibility(View.GONE);
        }

    }
}
