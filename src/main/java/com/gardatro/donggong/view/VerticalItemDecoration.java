/*
 * Adds a fixed gap below each RecyclerView item, and can drop it for the item at position max.
 */
package com.gardatro.donggong.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardatro.donggong.util.DensityUtil;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean isBottom;
    private int max;

    public VerticalItemDecoration(int space) {
        this.space = space;
    }

    public VerticalItemDecoration(Context context,int space, boolean isBottom, int max) {
        // Here space is given in dp and converted to pixels; the one-argument constructor keeps
        // space as given, with isBottom false.
        this.space = DensityUtil.dip2px(context,space);
        this.max = max;
        this.isBottom = isBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // E.g. with max=4 and isBottom true, items 0 to 3 get the gap and item 4 gets none.
        if (parent.getChildPosition(view) == max && isBottom) {
            outRect.bottom = 0;
        }
    }
}
