/** Stand-in for the in-house HTTP facade com.net.http (no published artifact): hands on to OkGo. */
package com.net.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/** Starts a POST through OkGo, answered as text. */
public class HttpClient {

    public static PostRequest<String> post(String url) {
        return OkGo.<String>post(url);
    }
}
