// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.convert;

/**
 * Turns the okhttp response into the callback's result; runs on the okhttp worker thread.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
