/*
 * A JsBridge WebView whose page events, loading progress and bridge messages are handed to three
 * optional collaborators set after construction: a WebViewListener, a ContentLoadingProgressBar
 * and a ScrollListener. init enables JavaScript and DOM storage and installs PageClient and
 * ChromeClient. It also routes the bridge's default handler to onBridgeMessage, which parses the
 * JSON into a JsMessage with the app's Gson. The inner clients read the fields when each event
 * fires, so setters called after loading starts still take effect; a null collaborator just means
 * that event is ignored.
 */
package com.telnonia.hongyantub2b.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.JsonSyntaxException;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.util.LogUtils;

/**
 * JsBridge WebView of the H5 pages: forwards page events and the messages a page sends through
 * the bridge (JSON of JsMessage) to its WebViewListener, drives a loading progress bar and reports
 * vertical scrolling.
 */
public class CustomBridgeWebView extends BridgeWebView {
    private WebViewListener callBack;
    private ContentLoadingProgressBar progressBar;
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScroll(int scrollY);
    }

    public CustomBridgeWebView(Context context) {
        super(context);
        init();
    }

    public CustomBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The bridge runs through page JavaScript, and DOM storage lets the pages use
        // localStorage.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // PageClient extends BridgeWebViewClient, and each override calls super first so the
        // bridge client's own handling still runs.
        setWebViewClient(new PageClient(this));
        setWebChromeClient(new ChromeClient());
        // 页面通过桥发来的消息
        setDefaultHandler((data, function) -> onBridgeMessage(data));
    }

    public void setCallBack(WebViewListener callBack) {
        this.callBack = callBack;
    }

    public void setLoadingProgressBar(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // t is the new vertical scroll offset in pixels; the horizontal values are not passed
            // on.
            scrollListener.onScroll(t);
        }
    }

    private void onBridgeMessage(String data) {
        LogUtils.d("JS消息: " + data);
        // The message is logged even when it is then dropped for lack of a listener or data.
        if (callBack == null || data == null) {
            return;
        }
        try {
            // Malformed JSON throws JsonSyntaxException, which is caught below. Empty input makes
            // Gson return null, which the next check skips.
            JsMessage message = App.getGson().fromJson(data, JsMessage.class);
            if (message != null) {
                callBack.onJsMessage(message);
            }
        } catch (JsonSyntaxException e) {
            LogUtils.d("JS消息格式错误: " + e.getMessage());
        }
    }

    private class PageClient extends BridgeWebViewClient {
        PageClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at page start; hidden again in onPageFinished or when progress reaches 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (callBack != null) {
                callBack.onPageStarted2(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (callBack != null) {
                callBack.onPageFinished2(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (callBack != null) {
                callBack.onLoadResource(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 只报告主页面的错误
            if (callBack != null && request.isForMainFrame()) {
                // The description is a CharSequence, so String.valueOf converts it, giving "null"
                // if it is absent.
                callBack.onReceivedError2(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Progress of 100 hides the bar, which can happen before onPageFinished hides it
                // again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callBack != null) {
                callBack.onReceivedTitle(view, title);
            }
        }
    }
}
