/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with a platform, without the platform: the listener gets onStart, then (on the main
 * thread, as when the platform app returns) onComplete with a profile derived from the platform and
 * the app id configured for it in PlatformConfig.
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void doPlatformLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    /** Nothing is waiting on another app's result here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Map<String, String> data = profile(platform);
        handler.post(() -> listener.onComplete(platform, action, data));
    }

    /** Ids are hashes of the platform and its configured app id, so they stay the same per app. */
    private static Map<String, String> profile(SHARE_MEDIA platform) {
        String appId = String.valueOf(PlatformConfig.getAppId(platform));
        String openid = "o" + sha1(appId + ":" + platform.name()).substring(0, 27);
        String unionid = "u" + sha1(platform.name() + ":" + openid).substring(0, 27);
        Map<String, String> data = new HashMap<>();
        data.put("uid", unionid);
        data.put("openid", openid);
        data.put("unionid", unionid);
        data.put("name", platform.name().toLowerCase() + "_" + openid.substring(1, 7));
        data.put("gender", "0");
        data.put("iconurl", "");
        data.put("province", "");
        data.put("city", "");
        data.put("country", "");
        data.put("access_token", sha1(openid + ":token"));
        return data;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
