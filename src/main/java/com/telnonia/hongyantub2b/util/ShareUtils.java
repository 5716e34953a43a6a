/*
 * Share and sign-in helpers built on the Umeng social SDK. shareLink opens a bottom share board
 * offering a web-link card to WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ and QZONE.
 * shareMiniProgram sends a UMMin mini-program card straight to WEIXIN, with a page path built from
 * string resources plus an id taken from the link's query. Both report success, failure and cancel
 * with toasts through App.getInstance(), and the two share overloads just forward to them.
 * authorizeWeixin asks for WEIXIN profile data and routes the answer to the static authListener,
 * which only logs the outcome.
 */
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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.List;
import java.util.Map;

public class ShareUtils {
    /**
     * 微信授权
     *
     * @param activity
     */
    public static void authorizeWeixin(Activity activity) {
        // The profile result goes to the shared authListener, not back to the caller.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * One public static listener serves every authorization, so reassigning it changes the
     * callback for later authorizeWeixin calls; onComplete logs a fixed message and does not keep
     * the user data.
     */
    public static UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.log("授权成功的回调");
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.log("授权失败的回调");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.log("授权取消的回调");
        }
    };
    /**
     * 分享（链接）: same as shareLink, through the platform board.
     */
    public static void share(Activity activity, String linkUrl, String iconUrl, String title,
                             String des) {
        // The overloads differ only by shareType; passing it switches from a board of web-link
        // targets to a direct mini-program share.
        shareLink(activity, linkUrl, iconUrl, title, des);
    }

    /**
     * 分享（小程序）: same as shareMiniProgram; shareType 1 is a goods share, any other a store.
     */
    public static void share(Activity activity, String linkUrl, String iconUrl, String title,
                             String des, int shareType) {
        shareMiniProgram(activity, linkUrl, iconUrl, title, des, shareType);
    }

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
        // The board sits at the bottom with a cancel button and the bg_gray resource colour, read
        // through App.getInstance.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setCancelButtonVisibility(true);
        config.setShareboardBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.bg_gray));
        // linkUrl, title and description are set as passed, without checks.
        UMWeb mShare = new UMWeb(linkUrl);
        // A thumbnail is attached only when iconUrl is non-empty.
        if (!StringUtils.isEmpty(iconUrl)) {
            UMImage umImage = new UMImage(activity, iconUrl);
            mShare.setThumb(umImage);
        }
        mShare.setTitle(title);
        mShare.setDescription(des);
        // The board lists only these five platforms; open(config) shows it, and sharing starts
        // once the user picks one.
        new ShareAction(activity)
                .withMedia(mShare)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {

                    /**
                     * onResult   成功后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Toasts use the App instance rather than the activity passed in.
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_success));
                    }

                    /**
                     * onError 错误后调用的方法
                     * @param share_media
                     * @param throwable
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        throwable.getMessage();
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_fail));
                        // Failures are printed and shown as a generic toast; the caller is not
                        // told.
                        throwable.printStackTrace();
                    }

                    /**
                     * onCancel 取消分享后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_cancel));
                    }

                    // onStart does nothing, so this code shows no progress while sharing.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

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
        // linkUrl goes to the UMMin constructor and also feeds the id lookup below.
        UMMin mShare = new UMMin(linkUrl);
        if (!StringUtils.isEmpty(iconUrl)) {
            UMImage umImage = new UMImage(activity, iconUrl);
            mShare.setThumb(umImage);
        }
        mShare.setTitle(title);
        mShare.setDescription(des);
        // 判断是否存在linkUrl
        if (!StringUtils.isEmpty(linkUrl)) {
            // shareType 1 reads the id query parameter: a link ending in ?id=42 gives the path
            // b2b_good_xcx_path followed by 42, with b2b_good_xcx_id as the user name. Any other
            // value reads store_id and uses the shop resources.
            if (shareType == 1) {
                // 分享商品（从linkUrl里获取商品的id）
                mShare.setPath(activity.getString(R.string.b2b_good_xcx_path) + getGoodId(linkUrl));
                mShare.setUserName(activity.getString(R.string.b2b_good_xcx_id));
            } else {
                // 分享店铺
                mShare.setPath(activity.getString(R.string.b2b_shop_xcx_path) + getStoreId(linkUrl));
                mShare.setUserName(activity.getString(R.string.b2b_shop_xcx_id));
            }

        }
        // setPlatform with share() sends straight to WEIXIN with no board, unlike shareLink.
        new ShareAction(activity)
                .withMedia(mShare)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {

                    /**
                     * onResult   成功后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_success));
                    }

                    /**
                     * onError 错误后调用的方法
                     * @param share_media
                     * @param throwable
                     */
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        throwable.getMessage();
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_fail));
                        throwable.printStackTrace();
                    }

                    /**
                     * onCancel 取消分享后调用的方法
                     * @param share_media
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.share_cancel));
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    /**
     * 获取店铺id
     * @param linkUrl
     * @return
     */
    public static String getStoreId(String linkUrl) {
        // Stays empty when the link has no store_id; a repeated store_id keeps only its first
        // value.
        String storeId="";

        // getQueryParameters throws UnsupportedOperationException when the parsed Uri is not
        // hierarchical, such as a mailto link.
        Uri uri = Uri.parse(linkUrl);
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
        // Same lookup on the id parameter: ?id=42&id=7 gives 42, and a link without id gives an
        // empty string.
        String goodId="";

        Uri uri = Uri.parse(linkUrl);
        List<String> listTemp = uri.getQueryParameters("id");
        if (listTemp != null && listTemp.size() > 0) {
            goodId = listTemp.get(0);
        }
        LogUtils.log("商品id: " + goodId);
        return goodId;
    }
}
