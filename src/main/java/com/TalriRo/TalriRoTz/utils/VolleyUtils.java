/*
 * Wraps Volley GET and POST string requests and reports their progress to one registered CallBack
 * through a Handler. A request method first posts a start message, then queues the request on a
 * lazily created shared RequestQueue, and Volley's success or error listener posts the matching
 * message. The handler routes each message code to onStart, onSuccess, onFails or onError. The
 * queue and its Context are static and shared by all instances, while each instance owns its own
 * handler and callback, so init must run before any request.
 */
package com.TalriRo.TalriRoTz.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * 功能：网络请求控制类
 * 注意：请在Application初始化init()
 */
public class VolleyUtils {
    /**
     * Distinct message codes carried in Message.what; the handler switches on them, so each must
     * stay unique.
     */
    private static final int START = 0Xffae;
    private static final int SUCCESS = 0Xffaf;
    private static final int FAILS = 0Xffb0;
    private static final int ERROR = 0Xffb1;
    /**
     * Set by init and read only when the shared queue is built; being static, the last init call
     * wins.
     */
    private static Context context;
    /**
     * Created on the first request and then reused by every instance.
     */
    private static RequestQueue mQueue;
    private CallBack callBack;


    /**
     * Must be called before the first startSocketThread, since getInstance reads this static
     * context when it creates the queue.
     */
    public static void init(Context context){
        VolleyUtils.context =context;
    }
    /** 使用单例模式创建请求队列*/
    private static RequestQueue getInstance(Context context){
        // Double-checked locking: the outer check skips the lock once the queue exists, and the
        // inner one stops two threads that both saw null from creating two queues.
        if(mQueue == null){
            synchronized (RequestQueue.class){
                if(mQueue == null){
                    mQueue = Volley.newRequestQueue(context);
                }
            }
        }
        return mQueue;
    }

    /**
     * 使用Get方式来请求网络数据
     * @param url:请求的URL地址
     */
    public VolleyUtils startSocketThread(String url) {
        Log.e("VolleyUtils", ">>>url:"+url);
        // The start message is posted before the queue is touched, so onStart fires even when
        // building the request later throws.
        Message msg = handler.obtainMessage();
        msg.what = START;
        msg.obj = "start";
        handler.sendMessage(msg);
        RequestQueue queue = getInstance(context);

        try {
            // An exception while building or enqueuing is reported as FAILS, whereas Volley
            // failures after enqueuing arrive as ERROR through the listener below.
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                /**
                 * 对返回结果进行解析
                 **/
                @Override
                public void onResponse(String response) {
                    Log.e("VolleyUtils", "response:"+response);
                    // The raw response text travels as msg.obj and reaches onSuccess unparsed.
                    Message msg = handler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                /**
                 * 请求失败的回调
                 **/
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = handler.obtainMessage();
                    msg.what = ERROR;
                    msg.obj = "请求失败";
                    handler.sendMessage(msg);
                    Log.e("VolleyUtils", "error:"+error);
                }
            });

            // Applied before add, so the request uses this policy from its first attempt.
            setRequestTimeOut(request);

            queue.add(request);
        } catch (Exception e) {
            Message msgE = handler.obtainMessage();
            msgE.what = FAILS;
            msgE.obj ="网络异常";
            handler.sendMessage(msgE);
        }

        return this;
    }

    /**
     * 使用Post方式来请求网络
     * @param url:请求的URL地址
     * @param map:传递的参数
     */
    public VolleyUtils startSocketThread(String url,
                                         final Map<String, String> map) {
        Log.e("VolleyUtils", ">>>url:"+url);
        Message msg = handler.obtainMessage();
        msg.what = START;
        msg.obj = "start";
        handler.sendMessage(msg);

        RequestQueue queue = getInstance(context);

        try {
            // Same flow as the GET version; the only difference is the form parameters supplied by
            // getParams.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                /**
                 * 返回结果解析
                 **/
                @Override
                public void onResponse(String response) {
                    Log.e("VolleyUtils", "response:"+response);
                    Message msg = handler.obtainMessage();
                    msg.what = SUCCESS;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }, new Response.ErrorListener() {
                /**
                 * 请求失败的回调
                 */
                @Override
                public void onErrorResponse(VolleyError error) {
                    Message msg = handler.obtainMessage();
                    msg.what = ERROR;
                    msg.obj = "请求失败";
                    handler.sendMessage(msg);
                    Log.e("VolleyUtils", "error:"+error);
                }
            }){
                /**
                 * 传递的参数
                 */
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // A null map falls back to Volley's default parameters instead of returning
                    // null.
                    if (map != null) {
                        return map;
                    }
                    return super.getParams();
                }
            };

            setRequestTimeOut(request);

            queue.add(request);

        } catch (Exception e) {
            Message msgE = handler.obtainMessage();
            msgE.what = FAILS;
            msgE.obj = "网络异常";
            handler.sendMessage(msgE);
        }

        return this;

    }

    /** 设置请求的超时时间 */
    private void setRequestTimeOut(StringRequest request){
        // 30000 ms timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Created with the instance, so messages are handled on the thread that built this
     * VolleyUtils. callBack is read only when a message is handled, so a CallBack attached through
     * the returned instance right after the request call, on that same thread, still receives the
     * start message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String result;
            // Each branch casts msg.obj to String, which holds because every sender in this class
            // puts a String there; with no callback set, the message is dropped.
            switch (msg.what) {
                case START:
                    if (callBack != null) {
                        result = (String) msg.obj;
                        callBack.onStart(result);
                        System.out.println(">>>>>>>result："+result);
                    }
                    break;
                case SUCCESS:
                    if (callBack != null) {
                        result = (String) msg.obj;
                        callBack.onSuccess(result);
                        System.out.println(">>>>>>>result："+result);
                    }
                    break;
                case FAILS:
                    if (callBack != null) {
                        result = (String) msg.obj;
                        callBack.onFails(result);
                        System.out.println(">>>>>>>result："+result);
                    }
                    break;
                case ERROR:
                    if (callBack != null) {
                        result = (String) msg.obj;
                        callBack.onError(result);
                        System.out.println(">>>>>>>result："+result);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Holds a single callback; a second call replaces the first rather than adding another.
     */
    public void addCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** 回调接口：1.开始连接 2.成功 3.数据结果异常 4.请求失败 （根据个人情况开发）*/
    public interface CallBack {
        /**
         * onFails receives exceptions thrown while building or queuing, and onError receives
         * Volley's own request failures; both get a fixed text, not the cause.
         */
        void onStart(String result);

        void onSuccess(String result);

        void onFails(String result);

        void onError(String result);
    }

}
