/*
 * Fills item_pic cells with BeautifulPicBean items; PictureTextAdapter inflates and recycles each
 * cell and calls bind with its picture and caption views.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.BeautifulPicBean;

import java.util.List;

/**
 * The "美图" grid: each cell shows a bundled picture (iv_pic) and its caption.
 */
public class BeautifulPicAdater extends PictureTextAdapter<BeautifulPicBean> {

    public BeautifulPicAdater(Context context, List<BeautifulPicBean> data) {
        super(context, data, R.layout.item_pic, R.id.iv_pic, R.id.tv_pic);
    }

    @Override
    protected void bind(BeautifulPicBean bean, ImageView image, TextView text) {
        // The picture is a drawable resource id, so it is set at once with no loading.
        image.setImageResource(bean.getResId());
        text.setText(bean.getName());
    }
}
