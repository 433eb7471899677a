/*
 * A centred line of text whose words change as RecyclerRefreshLayout reports the pull, release and
 * refreshing states; it ignores the continuous pull progress.
 */
package com.gardatro.donggong.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The refresh header: a line of text that follows the pull.
 */
public class CustomRefreshView extends TextView implements IRefreshStatus {

    public CustomRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp above and below, rounded down to whole pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        // Starts with the pull text so the header reads correctly before any state call.
        reset();
    }

    @Override
    public void reset() {
        setText("下拉刷新");
    }

    @Override
    public void refreshing() {
        setText("正在刷新...");
    }

    @Override
    public void pullToRefresh() {
        setText("下拉刷新");
    }

    @Override
    public void releaseToRefresh() {
        setText("松开刷新");
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
    }
}
