package com.gardatro.donggong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.JdBean;

import java.util.List;

/**
 * The sight grid: each cell shows the sight's picture and name.
 */
public class JdAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<JdBean> data;

    public JdAdapter(Context context, List<JdBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public JdBean getItem(int position) {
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
        JdBean bean = data.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_jd)).setImageResource(bean.getImg());
        ((TextView) convertView.findViewById(R.id.tv_jd)).setText(bean.getName());
        return convertView;
    }
}
