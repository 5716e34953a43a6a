/*
 * Shows a web page from the intent's "url" extra in a bridge web view and lets the user share it.
 * Pressing share runs the page's getImg JavaScript function. The share itself only happens later
 * in onMessage, when a NotifyShare event arrives on the main thread while this activity is
 * resumed, using the event's image, description, title and URL. The resumed flag, set in onResume
 * and cleared in onPause, is what ties the two steps together. A login event clears the web cache
 * and reloads the same page, and JavaScript messages from the page go to the inherited
 * handleJsMessage.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.NotifyShare;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

import java.lang.ref.WeakReference;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RecordActivity extends HYTBaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar mLoadingProgressBar;
    @BindView(R.id.webview)
    CustomBridgeWebView mWebview;

    /**
     * Kept from initData so that onUserLogin can reload it and onMessage can fall back to it when
     * the event brings no URL.
     */
    private String pageUrl;
    private String shareImage;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;

    /**
     * True only between onResume and onPause, and checked by onMessage so that an instance in the
     * background ignores share events.
     */
    private boolean resumed;

    /**
     * Runs on each event tagged EVENT_USER_LOGIN, which the register screen posts after a
     * successful sign-up. clearCache(true) also drops disk files, so the reload fetches the page
     * again under the new login instead of serving cached content.
     */
    @Override
    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean bean) {
        LogUtils.log("重新加载");

        mWebview.clearCache(true);
        mWebview.loadUrl(pageUrl);
    }

    @Override
    protected void initStatusBar() {

        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The progress bar and callback are attached before the first loadUrl so that this first
        // load is tracked and its JS messages are forwarded.
        mWebview.setLoadingProgressBar(mLoadingProgressBar);
        mWebview.setCallBack(new RecordWebCallback());

        pageUrl = getIntent().getStringExtra("url");
        // With a null or empty URL nothing is loaded and only a toast reports the problem.
        if (!StringUtils.isEmpty(pageUrl)) {
            mWebview.loadUrl(pageUrl);
        } else {
            ToastUtils.show(getApplicationContext(), getString(R.string.error_loading_url));
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                // Does not share directly. It calls getImg in the loaded page, and a share goes
                // out only when a NotifyShare event reaches onMessage.
                mWebview.loadUrl("javascript:getImg()");

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * ThreadMode.MAIN runs this handler on the UI thread whatever thread posted the event. If
     * several instances are registered, only the resumed one acts.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyShare notifyShare) {

        if (resumed) {
            //获取到消息之后要执行的操作
            shareImage = notifyShare.getData().getLeftBtn().getData().getSrc();
            shareDesc = notifyShare.getData().getLeftBtn().getData().getDec();
            shareTitle = notifyShare.getData().getTitle();
            shareUrl = notifyShare.getData().getUrl();
            // For example, an event whose url is empty shares the page this activity was opened
            // with.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = pageUrl;
            }

            ShareUtils.shareLink((Activity) new WeakReference<>(this).get(), shareUrl, shareImage, shareTitle, shareDesc);
        }
    }

    /**
     * Listens to the web view. The first three overrides only call the base behaviour, so
     * onJsMessage is the one that adds work.
     */
    private class RecordWebCallback extends WebViewListener {
        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onPageFinished2(WebView view, String url) {
            super.onPageFinished2(view, url);
        }

        @Override
        public void onReceivedTitle(WebView view, String url) {
            super.onReceivedTitle(view, url);
        }

        @Override
        public void onJsMessage(JsMessage message) {
            super.onJsMessage(message);

            // Forwards each message to the activity's inherited handler after the listener's own
            // processing.
            RecordActivity.this.handleJsMessage(message);
        }
    }
}
