/** Stand-in for Umeng U-Share (com.umeng.umsdk:share-*, not on Maven Central): a plain stand-in, no share or sign-in service. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * One share: media, platform(s) and listener. share() sends to the set platform; open() stands for
 * the share board, where the first platform of the display list is taken. A share succeeds: the
 * listener gets onStart, then onResult. Without a platform or media, it gets onError.
 */
public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public BaseMediaObject getMedia() {
        return media;
    }

    public void share() {
        send(platform);
    }

    public void open(ShareBoardConfig config) {
        send(displayList.length > 0 ? displayList[0] : platform);
    }

    private void send(SHARE_MEDIA target) {
        if (callback == null) {
            return;
        }
        if (target == null || media == null) {
            callback.onError(target, new IllegalStateException(target == null ? "no platform to share to" : "nothing to share"));
            return;
        }
        callback.onStart(target);
        callback.onResult(target);
    }
}
