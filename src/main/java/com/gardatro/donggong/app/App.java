/*
 * Application class: on start it records itself in static fields, opens the "donggong" preferences
 * and initialises Sugar ORM, OkGo, the nine-grid image loader and ShareSDK. The static accessors
 * read and write those preferences, so they work only after onCreate has run.
 */
package com.gardatro.donggong.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.sharesdk.framework.ShareSDK;

import com.gardatro.donggong.loader.PicassoImageLoader;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.OkGo;
import com.orm.SugarContext;

/**
 * The application: keeps the app's settings in SharedPreferences and starts the libraries.
 */
public class App extends Application {

    public static Context mContext;
    private static Application application;
    private static SharedPreferences sp;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        application = this;
        sp = getSharedPreferences("donggong", MODE_PRIVATE);
        SugarContext.init(this);
        OkGo.init(this);
        NineGridView.setImageLoader(new PicassoImageLoader());
        ShareSDK.initSDK(this);
    }

    public static Application getApplication() {
        return application;
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, and in getInt as 0, so a stored empty string or
        // zero looks the same as an absent key.
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is visible to getString at
        // once.
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
