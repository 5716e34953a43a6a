/** Stand-in for OkGo 3 (com.lzy.net:okgo, not on Maven Central): only the members this app calls. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * A request being built: url, tag, string parameters and files. execute sends it through OkGo's
 * OkHttpClient on OkHttp's own threads and delivers the result to the callback on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected String url;
    protected Object tag;
    protected LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    protected LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace (default true) replaces an earlier value of the key; false adds another value. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            if (isReplace.length == 0 || isReplace[0]) {
                values.clear();
            }
            values.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Takes a map of String values, or of other values, which are sent as their String.valueOf. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, ?> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    params(entry.getKey(), String.valueOf(entry.getValue()), isReplace);
                }
            }
        }
        return (R) this;
    }

    /** A file parameter: the request is then sent as multipart/form-data. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /** The OkHttp request for this method, url and parameters. */
    protected abstract okhttp3.Request generateRequest();

    /** Sends the request; onSuccess or onError is then called on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(Callback<?> callback) {
        final Callback cb = callback;
        final Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (final RuntimeException e) {
            delivery.post(() -> cb.onError(Response.error(null, e)));
            return;
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                delivery.post(() -> cb.onError(Response.error(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + url);
                    }
                    final Object body = cb.convertResponse(response);
                    delivery.post(() -> cb.onSuccess(Response.success(body, response)));
                } catch (final Throwable e) {
                    delivery.post(() -> cb.onError(Response.error(response, e)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
