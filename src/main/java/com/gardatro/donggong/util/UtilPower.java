/*
 * Checks one runtime permission and, when it is missing, toasts a request that names it and asks
 * the system for it.
 */
package com.gardatro.donggong.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions.
 */
public class UtilPower {

    /**
     * True when the permission is granted; otherwise asks for it (label names it to the user) and
     * returns false.
     */
    public static boolean setPowerDialog(Context context, String label, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        T.show("请允许使用" + label + "权限");
        // Only an Activity can show the system prompt; with any other context the toast is all the
        // user sees.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
        }
        // False is returned while the prompt is still open, so the caller must check again once
        // the user answers, which arrives with request code 1.
        return false;
    }
}
