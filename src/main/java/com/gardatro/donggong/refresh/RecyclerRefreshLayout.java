/*
 * Lays out one content child and an optional header, shifting both down by offset. A downward drag
 * at the content's top becomes that offset through the IDragDistanceConverter.
 * onInterceptTouchEvent decides when a drag begins, and onTouchEvent updates the offset and header
 * state on each move and settles on release. setRefreshing sets the resting offset, and refreshing
 * blocks new drags until it is cleared.
 */
package com.gardatro.donggong.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh around one scrolling child: pulled down from its top, the child moves by the
 * converter's distance with the refresh view above it; released past the refresh distance, it
 * holds there and tells the listener until setRefreshing(false).
 */
public class RecyclerRefreshLayout extends ViewGroup {

    /**
     * The content child, found lazily as the last child that is not the header and then kept.
     */
    private View target;
    private View refreshView;
    private IDragDistanceConverter converter = new DragDistanceConverterEg();
    private OnRefreshListener listener;
    /**
     * 60dp in pixels; it is both the release threshold and the offset held while refreshing.
     */
    private final float refreshDistance;
    private final int touchSlop;
    private boolean refreshing;
    private boolean dragging;
    /**
     * Finger y at touch-down; every move measures the pull from here.
     */
    private float downY;
    /**
     * Current downward shift in pixels, read by onLayout.
     */
    private float offset;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = 60 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragDistanceConverter(IDragDistanceConverter converter) {
        this.converter = converter;
    }

    public void setRefreshView(View view, LayoutParams params) {
        // Only one header is kept; the previous one is removed before the new one is added.
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Snaps without animation: while refreshing, the content is held one refresh distance
        // down, and otherwise it returns to the top. The header is told which state to show.
        offset = refreshing ? refreshDistance : 0;
        if (refreshView instanceof IRefreshStatus) {
            if (refreshing) {
                ((IRefreshStatus) refreshView).refreshing();
            } else {
                ((IRefreshStatus) refreshView).reset();
            }
        }
        requestLayout();
    }

    /**
     * If there are several children the last non-header one wins. The result is cached, so later
     * child changes aren't picked up.
     */
    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target() != null) {
            // The content fills the padded area exactly; the header takes the full width and at
            // most that height.
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (refreshView != null) {
            refreshView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children move with offset. The header's bottom edge meets the content's top, so at
        // offset 0 it lies above the padded top.
        int top = getPaddingTop() + (int) offset;
        if (target() != null) {
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (refreshView != null) {
            int h = refreshView.getMeasuredHeight();
            refreshView.layout(getPaddingLeft(), top - h, getPaddingLeft() + refreshView.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No drag starts while refreshing, without content, or while the content can still scroll
        // up, so normal scrolling stays with the child.
        if (refreshing || target() == null || target.canScrollVertically(-1)) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture when no child took the down event, so the moves that follow
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example at density 2: refreshDistance is 120px, and a 200px pull gives
                // 240·(1−e^−0.83) ≈ 136px. That is past the threshold, so the header shows
                // release.
                offset = converter.convert(ev.getY() - downY, refreshDistance);
                if (refreshView instanceof IRefreshStatus) {
                    IRefreshStatus status = (IRefreshStatus) refreshView;
                    status.pullProgress(offset, offset / refreshDistance);
                    if (offset >= refreshDistance) {
                        status.releaseToRefresh();
                    } else {
                        status.pullToRefresh();
                    }
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing dragging lets onInterceptTouchEvent judge the next gesture afresh.
                dragging = false;
                if (offset >= refreshDistance) {
                    // State is set before the listener runs, so the listener may call
                    // setRefreshing(false) at once without being overwritten. The offset snaps
                    // back to refreshDistance, for example from 136px to 120px.
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
            default:
                // Other actions, such as extra pointers, aren't handled.
                return false;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
