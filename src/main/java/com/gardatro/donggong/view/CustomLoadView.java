/*
 * Gives the adapter library's load-more footer its layout and the ids of its three state views,
 * which the base class shows one at a time as loading, failed or ended.
 */
package com.gardatro.donggong.view;

import android.content.Context;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gardatro.donggong.R;

/**
 * The list footer: loading, failed (tap to retry) or no more rows.
 */
public class CustomLoadView extends LoadMoreView {

    public CustomLoadView(Context context) {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all three ids below, or the footer can't switch between its
        // states.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
