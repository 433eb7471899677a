/*
 * Runs a third-party sign-in with ShareSDK. setPlatform names the platform, the two setters attach
 * listeners, and login starts authorization with this object as the platform's action listener. On
 * success both listeners are called on the main thread: the login listener gets the platform name
 * and the raw result map, and the state listener gets the platform's exported account data. Errors
 * and cancellations reach neither listener.
 */
package com.gardatro.donggong.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Third-party sign-in through ShareSDK: authorizes the chosen platform and hands the signed-in
 * account (as exported JSON) to the state listener on the main thread.
 */
public class LoginApi implements PlatformActionListener {

    /**
     * Platform name passed to ShareSDK.getPlatform; it must be set before login.
     */
    private String platform;
    private OnLoginListener loginListener;
    private OnLoginStateListener stateListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void setLoginStateListener(OnLoginStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * initSDK comes first so that getPlatform can look the platform up. An unknown name gives
     * null, and login then ends silently with no callback.
     */
    public void login(Context context) {
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(context, platform);
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.authorize();
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        // Posting to a main-looper Handler lets listeners update views whatever thread ShareSDK
        // calls back on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onLogin(plat.getName(), res);
                }
                if (stateListener != null) {
                    stateListener.onComplete(plat.getDb().exportData());
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform plat, int action) {
    }

    public interface OnLoginStateListener {
        void onComplete(String userJson);
    }
}
