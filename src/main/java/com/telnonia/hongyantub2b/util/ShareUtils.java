package com.telnonia.hongyantub2b.util;

import android.app.Activity;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.c.d;
import com.umeng.socialize.media.f;
import com.umeng.socialize.media.g;
import com.umeng.socialize.media.i;
import com.umeng.socialize.shareboard.b_2;

import java.util.List;
import java.util.Map;

/**
 * Static sharing helpers. Every callback here shows its toast through the application instance, so
 * no callback holds on to the calling activity.
 */
public class ShareUtils {
    /**
     * 微信授权
     *
     * @param activity
     */
    public static void authorizeWeixin(Activity activity) {
        // The result goes to the shared authListener, which only logs. Profile data passed to
        // onComplete is not stored anywhere.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, d.WEIXIN, authListener);
    }

    /**
     * This listener is public and static, so every caller of authorizeWeixin gets the same
     * logging-only callbacks.
     */
    public static UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(d platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(d platform, int action, Map<String, String> data) {
            LogUtils.log("授权成功的回调");
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(d platform, int action, Throwable t) {
            LogUtils.log("授权失败的回调");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(d platform, int action) {
            LogUtils.log("授权取消的回调");
        }
    };
    /**
     * 分享链接
     *
     * @param linkUrl
     * @param iconUrl
     * @param title
     * @param des
     */
    public static void shareLink(Activity activity, String linkUrl, String iconUrl, String title,
                                 String des) {
        LogUtils.log("分享的linkUrl: " + linkUrl);
        LogUtils.log("分享的iconUrl: " + iconUrl);
        LogUtils.log("分享的title: " + title);
        LogUtils.log("分享的des: " + des);
        // This board config is passed to open() below. Its background colour comes from
        // R.color.bg_gray.
        b_2 config = new b_2();
        config.f(b_2.e);
        config.c(true);
        config.d(ContextCompat.c(App.getInstance(), R.color.bg_gray));
        i mShare = new i(linkUrl);
        // The icon is attached only when iconUrl is non-empty. An empty or null iconUrl shares the
        // link without an image.
        if (!StringUtils.isEmpty(iconUrl)) {
            f umImage = new f(activity, iconUrl);
            mShare.a(umImage);
        }
        mShare.b(title);
        mShare.a(des);
        // open() lets the user pick from the five listed platforms. shareMiniProgram instead calls
        // share() on a single fixed platform.
        new ShareAction(activity)
                .withMedia(mShare)
                .setDisplayList(d.WEIXIN, d.WEIXIN_CIRCLE, d.WEIXIN_FAVORITE, d.QQ, d.QZONE)
                .setCallback(new UMShareListener() {

                    /**
                     * onResult   成功后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onResult(d share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_success));
                    }

                    /**
                     * onError 错误后调用的方法
                     * @param share_media
                     * @param throwable
                     */
                    @Override
                    public void onError(d share_media, Throwable throwable) {
                        throwable.getMessage();
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_fail));
                        throwable.printStackTrace();
                    }

                    /**
                     * onCancel 取消分享后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onCancel(d share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_cancel));
                    }

                    @Override
                    public void onStart(d share_media) {

                    }
                }).open(config);
    }

    /**
     * 分享小程序
     * @param linkUrl
     * @param iconUrl
     * @param title
     * @param des
     */
    public static void shareMiniProgram(Activity activity, String linkUrl, String iconUrl,
                                        String title,
                                        String des, int shareType) {
        LogUtils.log("分享小程序的linkUrl: " + linkUrl);
        LogUtils.log("分享小程序的iconUrl: " + iconUrl);
        LogUtils.log("分享小程序的title: " + title);
        LogUtils.log("分享小程序的des: " + des);
        LogUtils.log("分享小程序的shareType: " + shareType);
        // The mini-program path and id are set only when linkUrl is non-empty. Otherwise the share
        // goes out with just title, description and optional icon.
        g mShare = new g(linkUrl);
        if (!StringUtils.isEmpty(iconUrl)) {
            f umImage = new f(activity, iconUrl);
            mShare.a(umImage);
        }
        mShare.b(title);
        mShare.a(des);
        // 判断是否存在linkUrl
        if (!StringUtils.isEmpty(linkUrl)) {
            // Only shareType 1 is treated as a goods share. Every other value, including 0 and
            // negatives, is shared as a store.
            if (shareType == 1) {
                // 分享商品（从linkUrl里获取商品的id）
                mShare.d(activity.getString(R.string.b2b_good_xcx_path) + getGoodId(linkUrl));
                mShare.c(activity.getString(R.string.b2b_good_xcx_id));
            } else {
                // 分享店铺
                mShare.d(activity.getString(R.string.b2b_shop_xcx_path) + getStoreId(linkUrl));
                mShare.c(activity.getString(R.string.b2b_shop_xcx_id));
            }

        }
        // share() sends straight to d.WEIXIN with no platform board, so the config object used in
        // shareLink is not needed here.
        new ShareAction(activity)
                .withMedia(mShare)
                .setPlatform(d.WEIXIN)
                .setCallback(new UMShareListener() {

                    /**
                     * onResult   成功后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onResult(d share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_success));
                    }

                    /**
                     * onError 错误后调用的方法
                     * @param share_media
                     * @param throwable
                     */
                    @Override
                    public void onError(d share_media, Throwable throwable) {
                        throwable.getMessage();
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_fail));
                        throwable.printStackTrace();
                    }

                    /**
                     * onCancel 取消分享后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onCancel(d share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_cancel));
                    }

                    @Override
                    public void onStart(d share_media) {

                    }
                }).share();
    }

    /**
     * 获取店铺id
     * @param linkUrl
     * @return
     */
    public static String getStoreId(String linkUrl) {
        String storeId="";

        // The store id is read from the link's query string.
        Uri uri = Uri.parse(linkUrl);
        // Returns the first "store_id" value, or "" when the parameter is absent. For example,
        // "?store_id=8&store_id=9" gives "8".
        List<String> listTemp = uri.getQueryParameters("store_id");
        if (listTemp != null && listTemp.size() > 0) {
            storeId = listTemp.get(0);
        }
        LogUtils.log("店铺id: " + storeId);
        return storeId;
    }

    /**
     * 获取商品id
     * @param linkUrl
     * @return
     */
    public static String getGoodId(String linkUrl) {
        String goodId="";

        Uri uri = Uri.parse(linkUrl);
        // Returns the first "id" value, or "" when absent. For example, "?id=42&id=7" gives "42".
        List<String> listTemp = uri.getQueryParameters("id");
        if (listTemp != null && listTemp.size() > 0) {
            goodId = listTemp.get(0);
        }
        LogUtils.log("商品id: " + goodId);
        return goodId;
    }
}
