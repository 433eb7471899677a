/*
 * Stand-in for OkGo 2.x's BaseBodyRequest: the parameters go into the body, form-urlencoded, or
 * multipart when a file is among them.
 */
package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    protected BaseBodyRequest(String url) {
        super(url);
    }

    protected RequestBody body() {
        boolean multipart = false;
        for (Object v : params.values()) {
            multipart |= v instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), (String) e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File f = (File) e.getValue();
                // Every file part goes out as application/octet-stream in this stub, while OkGo
                // guesses the part's media type from the file name.
                mb.addFormDataPart(e.getKey(), f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                mb.addFormDataPart(e.getKey(), (String) e.getValue());
            }
        }
        return mb.build();
    }

    @Override
    public Request generateRequest(Map<String, String> headers) {
        Request.Builder b = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        return b.build();
    }
}
