/*
 * Fetches video data over HTTP with OkGo and hands the results to one registered listener. A
 * caller gets the shared instance, registers an OnLiveCallback, and then calls either fetch
 * method. Each request calls onLoading when it starts, onRequest with a type code after an HTTP
 * 200 response, and onError with the response message when OkGo reports failure. Both fetches
 * report to the same callback field, so the type code is how a listener tells a recommendation
 * payload from a video list.
 */
package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.bean.LiveData;
import com.TalriRo.TalriRoTz.bean.RecommendData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class LiveMgr {
    private static LiveMgr instance;

    /**
     * Creates the instance on first call and returns the same object afterwards, so the callback
     * set through it is shared by every caller.
     */
    public static LiveMgr getInstance()
    {
        if (instance == null){
            instance = new LiveMgr();
        }
        return instance;
    }
    /**
     * Holds a single listener, and setting a new one replaces the old one. The field is read when
     * each response arrives, so a request still in flight reports to whichever listener is set at
     * that moment.
     */
    OnLiveCallback liveCallback;
    /**
     * Codes passed as the second argument of onRequest. They only tell apart the two fetches of
     * this manager.
     */
    public static final int TYPE_VIDEO_RECOMMEND = 1;
    public static final int TYPE_VIDEO_LIST = 2;

    public void setLiveCallback(OnLiveCallback liveCallback) {
        this.liveCallback = liveCallback;
    }

    public void  getVideoRecommendNews(String url)
    {
        // Tagging with the singleton lets OkGo cancel all of this manager's requests through one
        // tag.
        OkGo.<RecommendData>post(url)
                .tag(this)
                .execute(new JsonCallback<RecommendData>() {
                    @Override
                    public void onStart(Request<RecommendData, ? extends Request> request) {
                        super.onStart(request);
                        if(liveCallback != null) liveCallback.onLoading();
                    }
                    @Override
                    public void onSuccess(Response<RecommendData> response) {
                        super.onSuccess(response);
                        // A success with any code other than 200 reaches no listener method at
                        // all.
                        if(response.code()==200) {
                            RecommendData recommendData = response.body();
                            // The try keeps an exception thrown by the listener inside this
                            // callback, where it is printed. The listener then gets no onError.
                            try {
                                if (liveCallback != null) {
                                    liveCallback.onRequest(recommendData, TYPE_VIDEO_RECOMMEND);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(Response<RecommendData> response) {
                        super.onError(response);
                        if(liveCallback != null) liveCallback.onError(response.message());
                    }
                });

    }
    public void getVideoNews(String url)
    {
        OkGo.<LiveData>get(url)
                .tag(this)
                .execute(new JsonCallback<LiveData>() {
                    @Override
                    public void onStart(Request<LiveData, ? extends Request> request) {
                        super.onStart(request);
                        if(liveCallback != null) liveCallback.onLoading();
                    }
                    @Override
                    public void onSuccess(Response<LiveData> response) {
                        super.onSuccess(response);
                        if(response.code()==200) {
                            LiveData liveData = response.body();
                            try {
                                // Unlike the recommendation fetch, this forwards only the inner
                                // data list and not the whole body. A null body throws here and
                                // ends in the catch below.
                                List<LiveData.DataBean> list = liveData.getData();
                                if (liveCallback != null) {
                                     liveCallback.onRequest(list,TYPE_VIDEO_LIST);
                                }else{
                                    if(liveCallback != null) liveCallback.onError(response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(Response<LiveData> response) {
                        super.onError(response);
                        if(liveCallback != null) liveCallback.onError(response.message());
                    }
                });
    }
    /**
     * The manager stores this interface as a raw type, so onRequest receives an untyped object
     * that the listener casts according to the type code.
     */
    public interface OnLiveCallback<T> {
        void onRequest(T obj,int type);
        void onLoading();
        void onError(String msg);
    }
}
