// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Result listener of a request; every method except convertResponse runs on the main thread.
 */
public interface Callback<T> extends Converter<T> {

    /**
     * OkGo's Callback also has onCacheSuccess and progress methods.
     */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
