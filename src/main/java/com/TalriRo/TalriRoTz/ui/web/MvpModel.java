/*
 * Adapts VolleyUtils to MvpCallback. getUrl starts a request for the given URL and forwards each
 * VolleyUtils event to the matching callback method, with onFails becoming onFailure.
 */
package com.TalriRo.TalriRoTz.ui.web;

import com.TalriRo.TalriRoTz.utils.VolleyUtils;

public class MvpModel {
    public static void getUrl(String url, final MvpCallback callback) {
        new VolleyUtils().startSocketThread(url).addCallBack(new VolleyUtils.CallBack() {
            @Override
        public void onStart(String response) {
            callback.onStart(response);
        }
        @Override
        public void onSuccess(String result) {
            callback.onSuccess(result);
        }
        @Override
        public void onFails(String errMsg) {
            callback.onFailure(errMsg);
        }
        @Override
        public void onError(String ex) {
            callback.onError(ex);
        }
    });
    }
}
