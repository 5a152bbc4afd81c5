/*
 * Loads three kinds of news over HTTP with OkGo from endpoints in ApiConfig: recent news, fast
 * news and a comment list, and reports them to one shared listener. The singleton holds a single
 * OnNewsCallback. Each fetch calls onLoading at start, onRequest with its payload and a type code
 * after an HTTP 200 response, and onError with the response message when OkGo reports failure. The
 * recent-news and comment fetches unwrap a nested list from the body and also call onError if that
 * unwrapping or the listener throws. The fast-news fetch forwards the body as it is and only
 * prints such exceptions. A listener must be registered before fetching, or progress and results
 * are dropped.
 */
package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.bean.CommentData;
import com.TalriRo.TalriRoTz.bean.FastNewsData;
import com.TalriRo.TalriRoTz.bean.RecentBean;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailMgr {
    private static NewsDetailMgr instance;
    /**
     * Creates the instance on first use and returns it on every later call, so all callers share
     * the same listener.
     */
    public static NewsDetailMgr getInstance()
    {
        if (instance == null){
            instance = new NewsDetailMgr();
        }
        return instance;
    }
    /**
     * Read when each response arrives, so replacing it during a request sends that request's
     * result to the new listener.
     */
    OnNewsCallback newsCallback;
    /**
     * Tells the listener which payload onRequest carries: 1 is a list of recent-news items, 2 an
     * ArrayList of fast-news entries, and 3 a list of comment items.
     */
    public static final int TYPE_RECENT_NEWS = 1;
    public static final int TYPE_FAST_NEWS = 2;
    public static final int TYPE_COMMENT_NEWS = 3;

    public void setNewsCallback(OnNewsCallback newsCallback) {
        this.newsCallback = newsCallback;
    }

    public void  getRecentNews()
    {
        // POST to the recent-news endpoint. The tag lets OkGo cancel this manager's requests
        // together.
        OkGo.<RecentBean>post(ApiConfig.recent_News)
                .tag(this)
                .execute(new JsonCallback<RecentBean>() {
                    @Override
                    public void onStart(Request<RecentBean, ? extends Request> request) {
                        super.onStart(request);
                        if(newsCallback != null) newsCallback.onLoading();
                    }

                    @Override
                    public void onSuccess(Response<RecentBean> response) {
                        super.onSuccess(response);
                        // A response with a code other than 200 reaches no listener method.
                        if(response.code()==200) {
                            RecentBean recentBean = response.body();
                            try {
                                // The list sits two levels down, under root and then list. A null
                                // body or a null root throws here and ends in the catch, which
                                // reports onError.
                                RecentBean.RootBean rootBean = recentBean.getRoot();
                                List<RecentBean.RootBean.ListBean> list = rootBean.getList();
                                if (newsCallback != null) {
                                    newsCallback.onRequest(list,TYPE_RECENT_NEWS);
                                } else {
                                    newsCallback.onError(response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if(newsCallback != null) newsCallback.onError(response.message());
                            }


                        }
                    }

                    @Override
                    public void onError(Response<RecentBean> response) {
                        super.onError(response);
                        if(newsCallback != null) newsCallback.onError(response.message());
                    }
                });

    }

    public void getFastNews()
    {
        // The body is parsed directly as an ArrayList, so no unwrapping step comes before the
        // listener call.
        OkGo.<ArrayList<FastNewsData>>get(ApiConfig.fastNews)
                .tag(this)
                .execute(new JsonCallback<ArrayList<FastNewsData>>() {
                    @Override
                    public void onStart(Request<ArrayList<FastNewsData>, ? extends Request> request) {
                        super.onStart(request);
                        if(newsCallback != null) newsCallback.onLoading();
                    }
                    @Override
                    public void onSuccess(Response<ArrayList<FastNewsData>> response) {

                        super.onSuccess(response);
                        if(response.code()==200) {
                            // An exception here is only printed. Unlike in the other two fetches,
                            // the listener gets no onError.
                            try {
                                ArrayList<FastNewsData> fastDataList = response.body();
                                if(newsCallback != null) newsCallback.onRequest(fastDataList,TYPE_FAST_NEWS);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(Response<ArrayList<FastNewsData>> response) {
                        super.onError(response);
                        if(newsCallback != null) newsCallback.onError(response.message());
                    }
                });

    }
    public void getCjDpList()
    {
        // POST to the comment endpoint. The data list inside the body is what reaches the
        // listener.
        OkGo.<CommentData>post(ApiConfig.cjdp)
                .tag(this)
                .execute(new JsonCallback<CommentData>() {
                    @Override
                    public void onStart(Request<CommentData, ? extends Request> request) {
                        super.onStart(request);
                        if(newsCallback != null) newsCallback.onLoading();
                    }
                    @Override
                    public void onSuccess(Response<CommentData> response) {

                        super.onSuccess(response);
                        if(response.code()==200) {
                            CommentData  dpData = response.body();
                            try {
                                List<CommentData.DataBean> dpList = dpData.getData();
                                if(newsCallback != null){
                                    newsCallback.onRequest(dpList,TYPE_COMMENT_NEWS);
                                }else{
                                    newsCallback.onError(response.message());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while unwrapping or inside the listener becomes
                                // onError with the HTTP message, for example a 200 response with a
                                // null body.
                                if(newsCallback != null) newsCallback.onError(response.message());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CommentData> response) {
                        super.onError(response);
                        if(newsCallback != null) newsCallback.onError(response.message());
                    }
                });

    }
    /**
     * The manager stores this interface as a raw type, so onRequest receives an untyped object
     * that the listener casts according to the type code.
     */
    public interface OnNewsCallback<T> {
        void onRequest(T obj,int type);
        void onLoading();
        void onError(String msg);
    }
}
