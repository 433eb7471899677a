package com.gardatro.donggong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.donggong.R;
import com.gardatro.donggong.bean.BeautifulPicBean;

import java.util.List;

/**
 * The "美图" grid: each cell shows a bundled picture (iv_pic) and its caption.
 */
public class BeautifulPicAdater extends BaseAdapter {

    private final Context mContext;
    private final List<BeautifulPicBean> data;

    public BeautifulPicAdater(Context context, List<BeautifulPicBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BeautifulPicBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
        }
        BeautifulPicBean bean = data.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_pic)).setImageResource(bean.getResId());
        ((TextView) convertView.findViewById(R.id.tv_pic)).setText(bean.getName());
        return convertView;
    }
}
