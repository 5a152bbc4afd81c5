// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: builds requests and holds the one okhttp client and the main-thread handler they share.
 * The client keeps the default proxy selection, so http.proxyHost/http.proxyPort route it.
 */
public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    /**
     * Unlike OkGo, there is no init(Application); the client and main-thread handler exist from
     * the first getInstance().
     */
    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Handler on the main looper through which every callback is delivered. */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels every call in flight and drops the callbacks not yet delivered; must run on the main thread.
     */
    public void cancelAll() {
        client.dispatcher().cancelAll();
        delivery.removeCallbacksAndMessages(null);
    }

    /** Cancels the calls in flight whose request has this tag; their callbacks are not delivered. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
