/*
 * Fetches financial calendar data with an OkGo POST to ApiConfig.calendar and passes the
 * CalendarData list to the registered OnCalendarCallback with flag 1. The lazily created singleton
 * holds one listener, read when each response callback fires. setCalendarCallback must therefore
 * be set before the request finishes, and a later call replaces the earlier listener.
 */
package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.bean.CalendarData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class CalendarMgr {

    private static CalendarMgr instance;

    public static CalendarMgr getInstance() {
        if (instance == null)
            instance = new CalendarMgr();
        return instance;
    }

    /**
     * Raw-typed listener; when it is null, loading, result and error events are all dropped.
     */
    OnCalendarCallback calendarCallback;

    public void setCalendarCallback(OnCalendarCallback calendarCallback) {
        this.calendarCallback = calendarCallback;
    }


    /**
     * 获取财经日历数据
     */
    public void getCalendarNews() {

        OkGo.<CalendarData>post(ApiConfig.calendar)
                .tag(this)
                .execute(new JsonCallback<CalendarData>() {

                    @Override
                    public void onStart(Request<CalendarData, ? extends Request> request) {
                        super.onStart(request);
                        if (calendarCallback != null) {
                            calendarCallback.onLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CalendarData> response) {
                        super.onSuccess(response);
                        // A response with a status other than 200 reaches neither onRequest nor
                        // onError.
                        if (response.code() == 200) {
                            CalendarData calendarData = response.body();
                            // Exceptions from reading the body or from the listener's onRequest
                            // are printed and swallowed, so a null body ends with no callback at
                            // all.
                            try {

                                List<CalendarData.DataBean> list = calendarData.getData();
                                if (calendarCallback != null) {
                                    calendarCallback.onRequest(list, 1);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CalendarData> response) {
                        super.onError(response);

                        if (calendarCallback != null) {
                            calendarCallback.onError(response.message());
                        }
                    }
                });
    }



    public interface OnCalendarCallback<T> {
        void onError(String errorMsg);
        void onLoading();
        void onRequest(T obj,int flag);
    }

}
