/** Stand-in for OkGo 3 (com.lzy.net:okgo, not on Maven Central): only the members this app calls. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Base callback: a failure does nothing unless a subclass overrides onError. */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onError(Response<T> response) {
    }
}
