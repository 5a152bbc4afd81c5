/*
 * Fetches a URL from a primary config address and passes it to the attached MvpView through
 * showData. A failure or error on the primary address falls over to a backup address. A failure or
 * error there posts requestUrl again after RETRY_DELAY, so the cycle repeats until one server
 * answers. Each step checks that a view is attached, so after detachView the requests stop and no
 * results reach the view.
 */
package com.TalriRo.TalriRoTz.ui.web;

import android.os.Handler;
import android.util.Log;

public class MvpPresenter {

    private MvpView mView;

    /**
     * When both servers have failed, the first one is asked again after this many milliseconds.
     */
    private static final long RETRY_DELAY = 5000;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter, so
     * retry runs on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable retry = new Runnable() {
        @Override
        public void run() {
            requestUrl();
        }
    };

    public MvpPresenter(MvpView view) {
        this.mView = view;
    }

    //绑定
    public void attachView(MvpView mMvpView) {
        mView = mMvpView;
    }

    //解绑
    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * 获取网络接口
     */
    public void requestUrl() {
        if (isViewAttached()) {//判断是否绑定
            Log.e("web-------->","requestUrl --->" );
            MvpModel.getUrl("http://config.example/18/app.txt",new MvpCallback() {
            @Override
            public void onStart(String url) {
                Log.e("web-------->","requestUrl onStart --- =>" + url);
                if (isViewAttached()) {//判断是否绑定
                }
            }
            @Override
            public void onSuccess(String url) {
                Log.e("web-------->","requestUrl onSuccess --- =>" + url);
                // This is checked again because the view may have been detached while the request
                // was in flight.
                if (isViewAttached()) {//判断是否绑定
                    mView.showData(url);
                }
            }
            @Override
            public void onFailure(String errMsg) {
                Log.e("web-------->","requestUrl onFailure --- =>" + errMsg);
                // Both onFailure and onError on the primary address move on to the backup address.
                requestAgainUrl();
            }
            @Override
            public void onError(String errMsg) {
                Log.e("web-------->","requestUrl onError --- =>" + errMsg);
                requestAgainUrl();
            }

        });}
    }

    /**
     * Sends the same request to the backup address. Success delivers the URL to the view;
     * otherwise retry is posted, which starts again from the primary address. For example, if both
     * servers fail at t=0, requestUrl runs again at about t=5 s.
     */
    private void requestAgainUrl() {
        if (isViewAttached()) {//判断是否绑定
            MvpModel.getUrl("http://config-backup.example/18/app.txt",new MvpCallback() {
                @Override
                public void onStart(String url) {
                    Log.e("web-------->","requestAgainUrl onStart --- =>" + url);
                }
                @Override
                public void onSuccess(String url) {
                    Log.e("web-------->","requestAgainUrl onSuccess --->" + url);
                    if (isViewAttached()) {//判断是否绑定
                        mView.showData(url);
                    }
                }
                @Override
                public void onFailure(String errMsg) {
                    Log.e("web-------->","requestAgainUrl onFailure --->" + errMsg);
                    //稍后再尝试去访问
                    handler.postDelayed(retry, RETRY_DELAY);
                }
                @Override
                public void onError(String errMsg) {
                    Log.e("web-------->","requestAgainUrl onError --->" + errMsg);
                    //稍后再尝试去访问
                    handler.postDelayed(retry, RETRY_DELAY);
                }
            });}
    }
}
