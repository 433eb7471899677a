/*
 * Fills item_jd cells with AppBean.DsBean entries, loading each icon over the network with Picasso
 * and setting the name as the caption.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.AppBean;
import com.gardatro.donggong.data.Connect;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The recommended apps: each cell shows the app's icon and name, in list order.
 */
public class MoreMgvAdapter extends PictureTextAdapter<AppBean.DsBean> {

    /**
     * Takes the list before the context, the reverse of the other adapters, and passes both on in
     * the base order.
     */
    public MoreMgvAdapter(List<AppBean.DsBean> data, Context context) {
        super(context, data, R.layout.item_jd, R.id.iv_jd, R.id.tv_jd);
    }

    @Override
    protected void bind(AppBean.DsBean bean, ImageView image, TextView text) {
        // The URL comes from Connect.getAppImg applied to getAppImage; Picasso fetches it off the
        // main thread and sets it on the view when it arrives.
        Picasso.with(mContext).load(Connect.getAppImg(bean.getAppImage())).into(image);
        text.setText(bean.getAppName());
    }
}
