// Stand-in for OkGo 3.x (com.lzy.okgo): a small working replacement, written from this app's callers.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Self-typed request builder: tag, params and retry count, then execute through the shared okhttp client.
 * onStart is posted to the main thread before the call, convertResponse runs on the okhttp thread,
 * then onSuccess (2xx and converted) or onError, then onFinish, are posted to the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final List<String[]> params = new ArrayList<>();
    protected Object tag;
    /**
     * Starts at 0 here, so nothing is retried unless retryCount is called; OkGo's requests default
     * to its global retry count, 3.
     */
    protected int retryCount;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds a param; it replaces one of the same key unless isReplace is false. */
    public R params(String key, String value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0]) {
            for (Iterator<String[]> it = params.iterator(); it.hasNext(); ) {
                if (it.next()[0].equals(key)) {
                    it.remove();
                }
            }
        }
        params.add(new String[]{key, value});
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** How many times an I/O failure is retried. */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest() throws IOException;

    /**
     * The url as okhttp reads it; characters okhttp rejects are percent-encoded first.
     */
    protected HttpUrl parseUrl() throws IOException {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            parsed = HttpUrl.parse(escape(url));
        }
        if (parsed == null) {
            throw new IOException("Bad url: " + url);
        }
        return parsed;
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.append(c);
            } else if (c == '%' || c <= ' ' || c == 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                out.append(String.format("%%%02X", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (IOException e) {
            deliver(null, callback, Response.<T>error(-1, e.getMessage(), e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retries < retryCount) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, Response.<T>error(-1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (response.isSuccessful()) {
                        result = Response.success(callback.convertResponse(response), response.code(), response.message());
                    } else {
                        result = Response.error(response.code(), response.message(),
                                new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (Throwable t) {
                    result = Response.error(response.code(), t.getMessage(), t);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    /** Posts onSuccess or onError, then onFinish, unless the call was cancelled. */
    private void deliver(final Call call, final Callback<T> callback, final Response<T> result) {
        if (call != null && call.isCanceled()) {
            return;
        }
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
