/*
 * Stand-in for okhttputils' RequestCall: runs the GET on OkHttp's pool. A network failure, a bad
 * URL or a non-2xx status goes to onError; the parsed body goes to onResponse. Both on the main
 * thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final int id;

    public RequestCall(String url, int id) {
        this.url = url;
        this.id = id;
    }

    /**
     * Unlike okhttputils, a missing or unparseable URL does not throw from the call here; it is
     * reported through onError with a null Call.
     */
    public <T> void execute(final Callback<T> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callback, null, new IllegalArgumentException("bad url: " + url));
            return;
        }
        final Call call = OkHttpUtils.getClient().newCall(new Request.Builder().url(httpUrl).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // The status is checked directly rather than through an overridable
                    // validateReponse as in okhttputils, so a callback cannot accept a non-2xx
                    // reply.
                    if (!response.isSuccessful()) {
                        fail(callback, c, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    OkHttpUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void fail(final Callback<T> callback, final Call call, final Exception e) {
        OkHttpUtils.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
