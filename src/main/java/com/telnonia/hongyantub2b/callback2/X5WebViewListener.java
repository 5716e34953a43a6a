/*
 * The same no-op base pattern over com.tencent.smtt.sdk.WebView, with four empty hooks for page
 * finish, resource load, title and download start that subclasses override as needed.
 */
package com.telnonia.hongyantub2b.callback2;

import com.tencent.smtt.sdk.WebView;

public class X5WebViewListener {

    /**
     * 页面加载结束调用
     *
     * @param view
     * @param url
     */
    public void onPageFinished(WebView view, String url) {

    }

    public void onLoadResource(WebView view, String url) {

    }

    public void onReceivedTitle(WebView view, String title) {

    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }
}
