package com.gardatro.donggong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class MoreMgvAdapter extends BaseAdapter {

    private final List<AppBean.DsBean> data;
    private final Context mContext;

    public MoreMgvAdapter(List<AppBean.DsBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public AppBean.DsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jd, parent, false);
        }
        AppBean.DsBean bean = data.get(position);
        Picasso.with(mContext).load(Connect.getAppImg(bean.getAppImage())).into((ImageView) convertView.findViewById(R.id.iv_jd));
        ((TextView) convertView.findViewById(R.id.tv_jd)).setText(bean.getAppName());
        return convertView;
    }
}
