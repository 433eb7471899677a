/* Stand-in for OkGo 2.x's GetRequest: the parameters go into the query. */
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(Map<String, String> headers) {
        Request.Builder b = new Request.Builder().url(queryUrl());
        for (Map.Entry<String, String> h : headers.entrySet()) {
            b.header(h.getKey(), h.getValue());
        }
        return b.build();
    }
}
