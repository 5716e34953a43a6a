/** Stand-in for Geetest GT3 (the served com.geetest.sensebot:sensebot 4.3.4.6 lacks members this app calls): a plain stand-in, no captcha service. */
package com.geetest.sdk;

import org.json.JSONObject;

/** Settings of a check, its listener and the api1 JSON. */
public class GT3ConfigBean {
    private int pattern;
    private boolean canceledOnTouchOutside;
    private boolean debug;
    private String lang;
    private int timeout;
    private int webviewTimeout;
    private GT3Listener listener;
    private JSONObject api1Json;

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    public void setApi1Json(JSONObject api1Json) {
        this.api1Json = api1Json;
    }

    public int getPattern() {
        return pattern;
    }

    public boolean isDebug() {
        return debug;
    }

    public GT3Listener getListener() {
        return listener;
    }

    public JSONObject getApi1Json() {
        return api1Json;
    }
}
