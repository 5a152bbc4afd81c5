// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/**
 * Callback whose result is the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
