/*
 * Short toasts, shown either with App.mContext or with a given Context.
 */
package com.gardatro.donggong.util;

import android.content.Context;
import android.widget.Toast;

import com.gardatro.donggong.app.App;

/**
 * Toasts.
 */
public class T {

    public static void show(String msg) {
        // Uses App.mContext, so the caller needs no Context, but it only works once that field is
        // set.
        Toast.makeText(App.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
