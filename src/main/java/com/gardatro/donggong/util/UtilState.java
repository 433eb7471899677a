/*
 * Looks up the status-bar height and tints the status bar with the theme colour.
 */
package com.gardatro.donggong.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.gardatro.donggong.R;

/**
 * The status bar.
 */
public class UtilState {

    public static int getStatusBarHeight(Context context) {
        // The height comes from the platform's own dimen resource; an id of 0 means there is no
        // such resource, and 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the status bar the app's colour. */
    public static void setStateColor(Activity activity) {
        // setStatusBarColor exists only from Lollipop, so older versions keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints the bar colour only while this flag is set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.color_theme_text));
        }
    }
}
