/*
 * Reports whether two.zip or four.zip is present in the download folder of external storage. Each
 * method builds the full path from the storage root, shows a short toast through App.mContext when
 * the file exists, and returns false without a toast otherwise.
 */
package com.gardatro.donggong.util;

import android.os.Environment;

import com.gardatro.donggong.app.App;

import java.io.File;

public class UtilZip {
    /**
     * 判断下载的two.zip是否存在
     */
    public static boolean isTwoExists() {
        boolean isTwoExists = false;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator + "two.zip");
        if (file.exists()) {
            T.showShort(App.mContext, "存在");
            isTwoExists = true;
        }
        return isTwoExists;
    }

    public static boolean isFourExists() {
        boolean isFourExists = false;
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator + "four.zip");
        if (file.exists()) {
            T.showShort(App.mContext, "存在");
            isFourExists = true;
        }
        return isFourExists;
    }
}
