// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.HttpUrl;

/**
 * GET request; its params are added to the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() throws IOException {
        HttpUrl.Builder url = parseUrl().newBuilder();
        for (String[] param : params) {
            url.addQueryParameter(param[0], param[1]);
        }
        return new okhttp3.Request.Builder().url(url.build()).tag(tag).get().build();
    }
}
