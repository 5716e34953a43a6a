/** Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not on Maven Central): only what this app uses. */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The bridge's WebViewClient: takes the bridge's "yy://" navigations, and when a page has loaded
 * puts the page side of the bridge (window.WebViewJavascriptBridge) into it.
 */
public class BridgeWebViewClient extends WebViewClient {
    /** The page side: send/callHandler queue messages, _fetchQueue hands them to Java. */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var q=[],h={},cb={},id=1,f=document.createElement('iframe');f.style.display='none';"
            + "document.documentElement.appendChild(f);"
            + "function s(m,c){if(c){var k='cb_'+(id++)+'_'+Date.now();cb[k]=c;m.callbackId=k;}q.push(m);"
            + "f.src='" + BridgeWebView.QUEUE_MESSAGE + "';}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(d){this._d=d;},"
            + "send:function(d,c){s({data:d},c);},"
            + "registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,c){s({handlerName:n,data:d},c);},"
            + "_fetchQueue:function(){var m=JSON.stringify(q);q=[];"
            + "f.src='" + BridgeWebView.RETURN_DATA + "'+encodeURIComponent(m);},"
            + "_handleMessageFromNative:function(j){var m=JSON.parse(j);"
            + "if(m.responseId){var c=cb[m.responseId];if(c){c(m.responseData);delete cb[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){s({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var fn=m.handlerName?h[m.handlerName]:WebViewJavascriptBridge._d;if(fn){fn(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(BridgeWebView.QUEUE_MESSAGE)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(BRIDGE_JS);
    }
}
