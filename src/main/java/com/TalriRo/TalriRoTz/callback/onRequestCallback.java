/*
 * Receives a request's loading start, its error message, or its result with an int flag.
 */
package com.TalriRo.TalriRoTz.callback;

public interface onRequestCallback<T> {

    void onError(String errorMsg);

    void onLoading();

    void onRequest(T obj, int flag);
}
