package com.gardatro.donggong.turnmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;

import java.util.List;

/**
 * The navigation apps: each row shows the app's icon and name, in list order.
 */
public class AppInfoAdapter extends BaseAdapter {

    private final List<AppInfo> data;
    private final Context mContext;

    public AppInfoAdapter(List<AppInfo> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app_info, parent, false);
        }
        AppInfo info = data.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_jd)).setImageDrawable(info.getIcon());
        ((TextView) convertView.findViewById(R.id.tv_jd)).setText(info.getAppNam());
        return convertView;
    }
}
