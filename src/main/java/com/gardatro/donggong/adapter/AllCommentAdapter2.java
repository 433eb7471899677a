/*
 * Binds CommentBean items into the same item_comment layout, showing the name, the content, a
 * fixed default avatar and the item's own image list in a nine-grid.
 */
package com.gardatro.donggong.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.CommentBean;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class AllCommentAdapter2 extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private List<ImageInfo> infos = new ArrayList<>();


    public AllCommentAdapter2(List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        holder.setText(R.id.tv_user_name, item.getName()).addOnClickListener(R.id.iv_zhankai);
        TextView textView = holder.getView(R.id.tv_user_content);
        textView.setText(item.getContent());
        // The time shown is the device's current time at bind, in yyyy-MM-dd HH:mm:ss form, and is
        // not taken from the item; rebinding a row changes it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(new Date());
        holder.setText(R.id.tv_user_time, time);

        // Every row gets the same bundled avatar, cropped to a circle.
        Picasso.with(mContext)
                .load(R.drawable.username)
                .transform(new CropCircleTransformation())
                .into((ImageView) holder.getView(R.id.iv_username));

        NineGridView nineGridView = holder.getView(R.id.nineGrid);
        // The grid always gets an adapter over item.getInfos(), and its visibility is not changed
        // here.
        nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, item.getInfos()));

    }
}
