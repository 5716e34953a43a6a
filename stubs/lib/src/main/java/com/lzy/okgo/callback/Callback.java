/** Stand-in for OkGo 3 (com.lzy.net:okgo, not on Maven Central): only the members this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** What a request reports to: the body is converted off the main thread, the result delivered on it. */
public interface Callback<T> {

    /** Turns the raw OkHttp response into the body type; runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
