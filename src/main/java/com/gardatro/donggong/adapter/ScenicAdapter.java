/*
 * Shows the favourite sights with JdAdapter's cells; setData swaps in a whole new list and
 * redraws.
 */
package com.gardatro.donggong.adapter;

import android.content.Context;

import com.gardatro.donggong.bean.JdBean;

import java.util.List;

/**
 * The favourites list: the hearted sights, each with its picture and name.
 */
public class ScenicAdapter extends JdAdapter {

    public ScenicAdapter(Context context, List<JdBean> data) {
        super(context, data);
    }

    public void setData(List<JdBean> data) {
        // The list is held, not copied, so later changes to it show on the next redraw.
        this.data = data;
        notifyDataSetChanged();
    }
}
