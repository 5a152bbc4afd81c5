/*
 * Loads global news flash data with an OkGo GET to a URL the caller supplies and passes the
 * GlobalBean data list to the registered OnGlobalCallback with flag 1. The lazily created
 * singleton keeps one listener from setGlobalCallback, read each time a response callback fires.
 * onStart reports loading, and onError forwards the response message.
 */
package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.bean.GlobalBean;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class GlobalMgr {

    private static GlobalMgr instance;

    public static GlobalMgr getInstance() {
        if (instance == null)
            instance = new GlobalMgr();
        return instance;
    }

    /**
     * Raw-typed listener; when it is null, results and errors are dropped, and only the toast for
     * a non-200 status still appears.
     */
    OnGlobalCallback globalCallback;

    public void setGlobalCallback(OnGlobalCallback globalCallback) {
        this.globalCallback = globalCallback;
    }


    /**
     * 获取全球快讯数据
     */
    public void getGlobalNews(String url) {

        // The URL is used as given, so any query parameters must already be in the string.
        OkGo.<GlobalBean>get(url)
                .tag(this)
                .execute(new JsonCallback<GlobalBean>() {
                    @Override
                    public void onSuccess(Response<GlobalBean> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            GlobalBean hb = response.body();
                            List<GlobalBean.DataBean> dataList = hb.getData();
                            if (globalCallback != null) {
                                globalCallback.onRequest(dataList, 1);
                            }
                        } else {
                            // A successful response with a status other than 200 shows its message
                            // as a toast, and the listener is not told.
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onStart(Request<GlobalBean, ? extends Request> request) {
                        super.onStart(request);
                        if (globalCallback != null) {
                            globalCallback.onLoading();
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBean> response) {
                        super.onError(response);

                        if (globalCallback != null) {
                            globalCallback.onError(response.message());
                        }

                    }
                });
    }




    public interface OnGlobalCallback<T> {
        void onError(String errorMsg);
        void onLoading();
        void onRequest(T obj,int flag);
    }

}
