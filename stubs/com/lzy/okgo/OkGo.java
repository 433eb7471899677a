/*
 * Stand-in for OkGo 2.x (not served by the registries): the app context and the request builders,
 * on OkHttp 3. Only the members the app calls.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static Application context;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        context = app;
    }

    /**
     * Returns null before init in this stub, whereas OkGo 2.x throws an IllegalStateException
     * asking for init to be called first.
     */
    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static Handler getDelivery() {
        return MAIN;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
