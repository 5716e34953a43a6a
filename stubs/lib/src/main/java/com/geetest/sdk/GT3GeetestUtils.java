/** Stand-in for Geetest GT3 (the served com.geetest.sensebot:sensebot 4.3.4.6 lacks members this app calls): a plain stand-in, no captcha service. */
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Runs a check as a solved captcha does, without showing one. startCustomFlow calls onButtonClick;
 * the app then hands over the api1 JSON and calls getGeetest, which reports onApi1Result and
 * onDialogReady, then (on the main thread, as after the user's slide) onStatistics and
 * onDialogResult with geetest_challenge = the api1 challenge, geetest_validate = MD5 hex of it and
 * geetest_seccode = validate + "|jordan". showSuccessDialog ends it with onSuccess; without a
 * challenge in api1 the check ends with onFailed.
 */
public class GT3GeetestUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private boolean dialogShowing;
    private String lastResult;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    public void getGeetest() {
        final GT3Listener listener = listener();
        if (listener == null) {
            return;
        }
        JSONObject api1 = config.getApi1Json();
        final String challenge = api1 == null ? "" : api1.optString("challenge", "");
        if (challenge.isEmpty()) {
            listener.onFailed(new GT3ErrorBean("-1", "api1 JSON has no challenge", 0, challenge, "api1"));
            return;
        }
        final long start = System.currentTimeMillis();
        listener.onApi1Result(api1.toString());
        dialogShowing = true;
        listener.onDialogReady(String.valueOf(System.currentTimeMillis() - start));
        handler.post(() -> {
            if (!dialogShowing) {
                return;
            }
            String validate = md5(challenge);
            JSONObject result = new JSONObject();
            JSONObject statistics = new JSONObject();
            try {
                result.put("geetest_challenge", challenge);
                result.put("geetest_validate", validate);
                result.put("geetest_seccode", validate + "|jordan");
                statistics.put("challenge", challenge);
                statistics.put("duration", System.currentTimeMillis() - start);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            lastResult = result.toString();
            listener.onStatistics(statistics.toString());
            listener.onDialogResult(lastResult);
        });
    }

    /** The app's server accepted the result: the check ends successfully. */
    public void showSuccessDialog() {
        dialogShowing = false;
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onSuccess(lastResult == null ? "" : lastResult);
        }
    }

    public void dismissGeetestDialog() {
        dialogShowing = false;
    }

    public void destory() {
        dialogShowing = false;
        config = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
