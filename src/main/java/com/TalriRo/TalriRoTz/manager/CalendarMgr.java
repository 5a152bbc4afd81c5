package com.TalriRo.TalriRoTz.manager;

import com.TalriRo.TalriRoTz.ApiConfig;
import com.TalriRo.TalriRoTz.bean.CalendarData;
import com.TalriRo.TalriRoTz.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * Lazy singleton without locking; only one listener is held at a time.
 */
public class CalendarMgr {

    private static CalendarMgr instance;

    public static CalendarMgr getInstance() {
        if (instance == null)
            instance = new CalendarMgr();
        return instance;
    }

    OnCalendarCallback calendrCallback;

    /**
     * Replaces any earlier listener; pass null to stop receiving results.
     */
    public void setLiveCallback(OnCalendarCallback liveCallback) {
        calendrCallback = liveCallback;
    }


    /**
     * 获取财经日历数据
     */
    public void getCalendarNews() {

        ((PostRequest<CalendarData>) OkGo.<CalendarData>post(ApiConfig.calendar)
                .tag(this))
                .execute(new JsonCallback<CalendarData>() {

                    // Signals loading before the request goes out.
                    @Override
                    public void onStart(Request<CalendarData, ? extends Request> request) {
                        super.onStart(request);
                        if (calendrCallback != null) {
                            calendrCallback.onLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CalendarData> response) {
                        super.onSuccess(response);
                        // Non-200 responses reach neither onRequest nor onError.
                        if (response.code() == 200) {
                            CalendarData calendarData = response.body();
                            // Guards against a null body or a listener that throws; such failures
                            // are only logged.
                            try {

                                List<CalendarData.DataBean> list = calendarData.getData();
                                if (calendrCallback != null) {
                                    // The flag is always 1 for calendar results.
                                    calendrCallback.onRequest(list, 1);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CalendarData> response) {
                        super.onError(response);

                        if (calendrCallback != null) {
                            // The message can be null when the failure had no HTTP response.
                            calendrCallback.onError(response.message());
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
