/*
 * Fills item_jd cells with JdBean sights; PictureTextAdapter inflates and recycles each cell and
 * calls bind for it.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.JdBean;

import java.util.List;

/**
 * The sight grid: each cell shows the sight's picture and name.
 */
public class JdAdapter extends PictureTextAdapter<JdBean> {

    public JdAdapter(Context context, List<JdBean> data) {
        super(context, data, R.layout.item_jd, R.id.iv_jd, R.id.tv_jd);
    }

    @Override
    protected void bind(JdBean bean, ImageView image, TextView text) {
        // getImg is a drawable resource id, set straight on the view.
        image.setImageResource(bean.getImg());
        text.setText(bean.getName());
    }
}
