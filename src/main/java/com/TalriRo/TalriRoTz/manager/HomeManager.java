/*
 * Runs the home screen's OkGo requests and reports them to listeners. getBanner,
 * getCountryDataList and getHomeList all report to the single onRequestCallback set by
 * setRequestCallback, each passing a TYPE_ constant as the flag so one listener can tell the
 * results apart. getRateList reports to rateCallback, and login only shows a toast. Each request
 * except login calls onLoading when it starts, onRequest on status 200, and onError with the
 * response message when OkGo reports failure. Whichever listener is set when a response arrives
 * receives it.
 */
package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.bean.BannerBean;
import com.TalriRo.TalriRoTz.bean.CountryData;
import com.TalriRo.TalriRoTz.bean.HomeListBean;
import com.TalriRo.TalriRoTz.bean.RateData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.TalriRo.TalriRoTz.callback.onRequestCallback;
import com.TalriRo.TalriRoTz.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class HomeManager {

    private static HomeManager instance;

    /**
     * Flags passed as the second argument of onRequest: getBanner sends TYPE_BANNER (0),
     * getCountryDataList TYPE_COUNTRYLIST (9) and getHomeList TYPE_HOME_NEWS (10). getRateList
     * sends 1, which matches none of them.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_COUNTRYLIST = 9;
    public static final int TYPE_HOME_NEWS = 10;


    /**
     * The instance is kept in a static field, so the listener fields set on it persist across
     * calls until they are replaced.
     */
    public static HomeManager getInstance() {
        if (instance == null)
            instance = new HomeManager();
        return instance;
    }



    /**
     * Raw-typed listener shared by the banner, country list and home news requests; when it is
     * null, their results and errors are dropped.
     */
    onRequestCallback requestCallback;

    /**
     * There is no setter, so country results reach a listener only if this field is set.
     */
    onCountryCallback countryCallback;

    public void setRequestCallback(onRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    /**
     * There is no setter, so rate results reach a listener only if this field is set.
     */
    onRateCallback rateCallback;




    /**
     * 获取banner数据
     */
    public void getBanner() {

        // Tagging with the manager lets OkGo cancel every request from this class at once by that
        // tag.
        OkGo.<BannerBean>post(ApiConfig.banner)
                .tag(this)
                .execute(new JsonCallback<BannerBean>() {

                    @Override
                    public void onStart(Request<BannerBean, ? extends Request> request) {
                        super.onStart(request);
                        if (requestCallback != null) {
                            requestCallback.onLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Response<BannerBean> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            BannerBean bannerBean = response.body();
                            try {

                                List<BannerBean.DataBean> list = bannerBean.getData();
                                // Drops the first banner before handing the list on, so four
                                // banners from the server reach the listener as three. The isEmpty
                                // check keeps remove(0) from throwing on an empty list, and a null
                                // list throws inside the try and is only printed.
                                if (!list.isEmpty()) {
                                    list.remove(0);
                                }

                                if (requestCallback != null) {
                                    requestCallback.onRequest(list, HomeManager.TYPE_BANNER);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BannerBean> response) {
                        super.onError(response);

                        if (requestCallback != null) {
                            requestCallback.onError(response.message());
                        }
                    }
                });
    }

    /**
     * 获取行情报价
     */
    public void getRateList() {

        // The body type is declared as ArrayList<RateData>, so onSuccess gets the list itself with
        // no getData step.
        OkGo.<ArrayList<RateData>>post(ApiConfig.rate_exchange)
                .tag(this)
                .execute(new JsonCallback<ArrayList<RateData>>() {

                    @Override
                    public void onStart(Request<ArrayList<RateData>, ? extends Request> request) {
                        super.onStart(request);
                        // Rate events go only to rateCallback, never to requestCallback, so a
                        // listener set with setRequestCallback receives no rate data.
                        if (rateCallback != null) {
                            rateCallback.onLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ArrayList<RateData>> response) {
                        super.onSuccess(response);
                        // Non-200 successes are ignored here with no toast, unlike the country
                        // list and home news requests.
                        if (response.code() == 200) {

                            try {

                                ArrayList<RateData> rateList = response.body();
                                if (rateCallback != null) {
                                    rateCallback.onRequest(rateList, 1);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ArrayList<RateData>> response) {
                        super.onError(response);

                        if (rateCallback != null) {
                            rateCallback.onError(response.message());
                        }

                    }
                });
    }


    /**
     * 登录请求，结果以Toast显示
     */
    public void login(String name, String password) {

        // Sends account and password as form parameters of a POST and reads the raw body as a
        // String through StringCallback.
        OkGo.<String>post(ApiConfig.login)
                .tag(this)
                .params("account", name)
                .params("password", password)
                .execute(new StringCallback() {
                    // Does not call super; the "" + prefix turns a null body into the text "null"
                    // rather than passing null to showToast.
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Shows the server's answer.
                        ToastUtil.showToast("" + response.body());
                    }

                    // Only defers to StringCallback's own onError, so a failed login shows nothing
                    // to the user.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取国家列表
     */
    public void getCountryDataList() {

        // Uses GET, unlike the POSTs for banner, rates, login and home news, and reports its
        // result through requestCallback with TYPE_COUNTRYLIST.
        OkGo.<CountryData>get(ApiConfig.countryDataList)
                .tag(this)
                .execute(new JsonCallback<CountryData>() {
                    @Override
                    public void onSuccess(Response<CountryData> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            CountryData hb = response.body();
                            List<CountryData.CountryListData> dataList = hb.getData();
                            if (requestCallback != null) {
                                requestCallback.onRequest(dataList, TYPE_COUNTRYLIST);
                            }
                        } else {
                            // A successful response with a status other than 200 shows its message
                            // as a toast, and the listener is not told.
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onStart(Request<CountryData, ? extends Request> request) {
                        super.onStart(request);
                        if (requestCallback != null) {
                            requestCallback.onLoading();
                        }
                    }

                    @Override
                    public void onError(Response<CountryData> response) {
                        super.onError(response);

                        if (requestCallback != null) {
                            requestCallback.onError(response.message());
                        }
                    }
                });
    }

    /**
     * 获取首页列表
     */
    public void getHomeList(int page) {

        // Sends category "*" and the caller's page number as parameters. Every page is reported
        // with the same TYPE_HOME_NEWS flag, so the listener must track which page it asked for.
        OkGo.<HomeListBean>post(ApiConfig.homeAllNews)
                .tag(this)
                .params("category", "*")
                .params("page", page)
                .execute(new JsonCallback<HomeListBean>() {
                    @Override
                    public void onSuccess(Response<HomeListBean> response) {
                        super.onSuccess(response);
                        if (response.code() == 200) {
                            HomeListBean hb = response.body();
                            List<HomeListBean.DataBean> dataList = hb.getData();
                            if (requestCallback != null) {
                                requestCallback.onRequest(dataList, TYPE_HOME_NEWS);
                            }
                        } else {
                            ToastUtil.showToast(response.message());
                        }
                    }

                    @Override
                    public void onStart(Request<HomeListBean, ? extends Request> request) {
                        super.onStart(request);
                        if (requestCallback != null) {
                            requestCallback.onLoading();
                        }
                    }

                    @Override
                    public void onError(Response<HomeListBean> response) {
                        super.onError(response);

                        if (requestCallback != null) {
                            requestCallback.onError(response.message());
                        }

                    }
                });
    }


    /**
     * Package-private, so only classes in this package can implement it; the countryCallback field
     * has this type.
     */
    interface onCountryCallback<T> {
        void onError(String errorMsg);
        void onLoading();
        void onRequest(T obj, int flag);
    }

    /**
     * Package-private like onCountryCallback; getRateList reports through a field of this type.
     */
    interface onRateCallback<T> {
        void onError(String errorMsg);
        void onLoading();
        void onRequest(T obj,int flag);
    }

}
