/*
 * Both overloads only delegate to WelcomeActivity.GetImageStr, so the result and any failure are
 * whatever that method gives.
 */
package com.gardatro.donggong.util;

import com.gardatro.donggong.activity.WelcomeActivity;

import java.io.File;

/**
 * A picture file as Base64 text on one line, for the comment upload. The encoding is the one the
 * splash screen already holds.
 */
public class UtilCompress {

    public static String GetImageStr(String path) {
        return WelcomeActivity.GetImageStr(path);
    }

    public static String GetImageStr(File file) {
        return WelcomeActivity.GetImageStr(file);
    }
}
