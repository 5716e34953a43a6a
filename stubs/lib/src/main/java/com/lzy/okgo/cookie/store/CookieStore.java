/** Stand-in for OkGo 3 (com.lzy.net:okgo, not on Maven Central): only the members this app calls. */
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Where CookieJarImpl keeps the cookies servers set. */
public interface CookieStore {

    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The stored cookies that match the url and have not expired. */
    List<Cookie> loadCookie(HttpUrl url);
}
