/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app id and secret configured for each platform. */
public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        String[] config = {appId, appSecret};
        configs.put(SHARE_MEDIA.WEIXIN, config);
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, config);
        configs.put(SHARE_MEDIA.WEIXIN_FAVORITE, config);
    }

    public static void setQQZone(String appId, String appKey) {
        String[] config = {appId, appKey};
        configs.put(SHARE_MEDIA.QQ, config);
        configs.put(SHARE_MEDIA.QZONE, config);
    }

    /** The app id configured for platform, or null. */
    public static String getAppId(SHARE_MEDIA platform) {
        String[] config = configs.get(platform);
        return config == null ? null : config[0];
    }
}
