/*
 * Receives the start, success, failure and error events of one URL request.
 */
package com.TalriRo.TalriRoTz.ui.web;

public interface MvpCallback {

    void onStart(String url);
    void onSuccess(String url);
    void onFailure(String errMsg);
    void onError(String errMsg);
}
