/** Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not on Maven Central): only what this app uses. */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge. The page (through the script BridgeWebViewClient injects)
 * queues its messages and signals with a "yy://__QUEUE_MESSAGE__/" navigation; the view then fetches
 * the queue, which comes back as "yy://return/_fetchQueue/" + JSON array of messages
 * ({handlerName, data, callbackId} or {responseId, responseData}). Each message goes to the handler
 * registered under its name, or to the default handler, and an answer goes back to the page.
 */
public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    static final String QUEUE_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = SCHEME + "return/_fetchQueue/";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; its answer goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchToPage(message);
    }

    /** Asks the page for its queued messages. */
    void flushMessageQueue() {
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    /** Takes a "yy://return/_fetchQueue/..." url the page navigated to and handles its messages. */
    void handlerReturnData(String url) {
        String json = Uri.decode(url.substring(RETURN_DATA.length()));
        handleMessages(json);
    }

    /** Handles a JSON array of page messages (or one message object). */
    public void handleMessages(String json) {
        try {
            JSONArray list = json.trim().startsWith("[") ? new JSONArray(json) : new JSONArray().put(new JSONObject(json));
            for (int i = 0; i < list.length(); i++) {
                handleMessage(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleMessage(JSONObject message) {
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responseFunction = data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            dispatchToPage(response);
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName != null && messageHandlers.containsKey(handlerName)
                ? messageHandlers.get(handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(message.optString("data", null), responseFunction);
        }
    }

    private void dispatchToPage(JSONObject message) {
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        loadUrl(script);
    }
}
