/*
 * Reads the display size and the status-bar height in pixels, and measures a view at its natural
 * size.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.view.View;

/**
 * Screen sizes.
 */
public class UtilScreen {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        return UtilState.getStatusBarHeight(context);
    }

    /** Measures the view with no bounds. */
    public static void getViewSize(View view) {
        // UNSPECIFIED with size 0 lets the view take any size it wants; the caller reads the
        // result from the view's measured width and height, since this method returns nothing.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
