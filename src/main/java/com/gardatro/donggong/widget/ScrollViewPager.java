/*
 * Blocks every swipe by neither intercepting nor handling touches, so pages change only from code.
 */
package com.gardatro.donggong.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not swipe: only setCurrentItem changes the page.
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here still lets touches reach the page's own children, such as its
        // buttons.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
