/*
 * Lists AppInfo entries by handing the item_app_info layout and its iv_jd and tv_jd ids to
 * PictureTextAdapter. bind fills the image with the entry's icon and the text with its name.
 */
package com.gardatro.donggong.turnmap;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.adapter.PictureTextAdapter;

import java.util.List;

/**
 * The navigation apps: each row shows the app's icon and name, in list order.
 */
public class AppInfoAdapter extends PictureTextAdapter<AppInfo> {

    public AppInfoAdapter(List<AppInfo> data, Context context) {
        super(context, data, R.layout.item_app_info, R.id.iv_jd, R.id.tv_jd);
    }

    @Override
    protected void bind(AppInfo info, ImageView image, TextView text) {
        image.setImageDrawable(info.getIcon());
        text.setText(info.getAppName());
    }
}
