package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.bean.GlobalBean;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * Lazy singleton without locking; one listener at a time.
 */
public class GlobalMgr {

    private static GlobalMgr instance;

    public static GlobalMgr getInstance() {
        if (instance == null)
            instance = new GlobalMgr();
        return instance;
    }

    OnGloabalCallback gloabalCallback;

    /**
     * Overwrites the previous listener.
     */
    public void setLiveCallback(OnGloabalCallback liveCallback) {
        gloabalCallback = liveCallback;
    }


    /**
     * 获取全球快讯数据
     */
    public void getGlobalNews(String url) {

        ((GetRequest<GlobalBean>) OkGo.<GlobalBean>get(url)
                .tag(this))
                .execute(new JsonCallback<GlobalBean>() {
                    @Override
                    public void onSuccess(Response<GlobalBean> response) {
                        super.onSuccess(response);
                        // Non-200 shows a toast instead of calling the listener's onError.
                        if (response.code() == 200) {
                            GlobalBean hb = response.body();
                            // A null body throws here, since nothing catches it in this branch.
                            List<GlobalBean.DataBean> dataList = hb.getData();
                            if (gloabalCallback != null) {
                                // The flag is always 1 for this feed.
                                gloabalCallback.onRequest(dataList, 1);
                            }
                        } else {
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onStart(Request<GlobalBean, ? extends Request> request) {
                        super.onStart(request);
                        if (gloabalCallback != null) {
                            gloabalCallback.onLoading();
                        }
                    }

                    @Override
                    public void onError(Response<GlobalBean> response) {
                        super.onError(response);

                        if (gloabalCallback != null) {
                            gloabalCallback.onError(response.message());
                        }

                    }
                });
    }




    public interface OnGloabalCallback<T> {
        void onError(String errorMsg);
        void onLoading();
        void onRequest(T obj,int flag);
    }

}
