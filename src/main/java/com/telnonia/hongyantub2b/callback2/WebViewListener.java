/*
 * A base class whose methods all have empty bodies, so a subclass overrides only the events it
 * needs: a JsMessage, page start and finish, resource loads, a received title and a load error,
 * all on android.webkit.WebView.
 */
package com.telnonia.hongyantub2b.callback2;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.telnonia.hongyantub2b.bean.JsMessage;

public class WebViewListener {
    //js请求native
    public void onJsMessage(JsMessage message) {

    }

    /**
     * 页面开始加载调用
     *
     * @param view
     * @param url
     * @param favicon 网页图标
     */
    public void onPageStarted2(WebView view, String url, Bitmap favicon) {

    }

    // 页面加载结束调用
    public void onPageFinished2(WebView view, String url) {

    }

    public void onLoadResource(WebView view, String url) {

    }

    public void onReceivedTitle(WebView view, String title) {

    }

    public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {

    }
}
