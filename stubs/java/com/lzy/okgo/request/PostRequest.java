// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.FormBody;

/**
 * POST request; its params are sent as a form body (an empty one when there are none).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (String[] param : params) {
            form.add(param[0], param[1]);
        }
        return new okhttp3.Request.Builder().url(parseUrl()).tag(tag).post(form.build()).build();
    }
}
