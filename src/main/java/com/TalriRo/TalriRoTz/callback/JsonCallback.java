package com.TalriRo.TalriRoTz.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that turns the response body into T with Gson; T is read from the type argument
 * of the (anonymous) subclass, so generic types such as ArrayList&lt;X&gt; work too.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body is read as empty text.
        String json = body == null ? "" : body.string();
        // Needs a subclass with a concrete type argument, e.g. new JsonCallback<X>(){}, or this
        // cast fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // A String result is the raw text, not parsed as JSON.
        if (type == String.class) {
            return (T) json;
        }
        return new Gson().fromJson(json, type);
    }
}
