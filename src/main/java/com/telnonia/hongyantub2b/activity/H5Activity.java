/*
 * Hosts one web page named by the Intent extras "url", "title" and "isBlackTitle" inside a bridge
 * WebView, under a custom title bar. initData sets up the WebView and starts the load. The inner
 * H5WebViewClient callbacks then switch between the WebView and an error panel, sharing the
 * loadFailed flag with the reload button. Title bar colours follow isBlackTitle through
 * applyTitleStyle, and drop to the light style while the error panel is showing. Back walks the
 * WebView history before it closes the screen.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;

public class H5Activity extends BaseActivity {

    @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;

    @BindView(R.id.rl_back) RelativeLayout mRlBack;

    @BindView(R.id.iv_line) ImageView mIvLine;

    @BindView(R.id.rl_title_bar) RelativeLayout mRlTitleBar;

    @BindView(R.id.iv_back_arrow) ImageView mIvBackArrow;

    @BindView(R.id.tv_title) TextView mTvTitle;

    @BindView(R.id.web_view) CustomBridgeWebView mWebView;

    @BindView(R.id.tv_reload) TextView mTvReload;

    @BindView(R.id.ll_error_view) LinearLayout mLlErrorView;

    private String url;

    private boolean isBlackTitle;

    private boolean loadFailed;

    @Override
    public View getLayoutView() {
        View v = View.inflate(this, R.layout.activity_h5, null);
        ButterKnife.bind(this, v);
        // On API 19 and up the spacer stays visible and is resized to getStatusBarHeight(), so the
        // title bar starts below the status bar; on older versions the spacer is removed.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return v;
    }

    @Override
    public void onBaseDestroy() {
        if (mWebView != null) {
            // The WebView is hidden and emptied before destroy(); after destroy() it must not be
            // used again.
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    protected void initStatusBar() {
        // Reads the extra itself rather than the field, so it does not depend on initData having
        // run. Dark icons are chosen when the title is not black: isBlackTitle=true gives
        // statusBarDarkFont(false), which means light icons on the black bar.
        boolean isBlackTitle = getIntent().getBooleanExtra("isBlackTitle", false);
        ImmersionBar.with(this).statusBarDarkFont(!isBlackTitle).init();
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        isBlackTitle = getIntent().getBooleanExtra("isBlackTitle", false);
        // Only the black style is applied here; otherwise the layout's own colours stay as they
        // are.
        if (isBlackTitle)  applyTitleStyle(true);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(StringUtils.isEmpty(title) ? "" : title);
        mWebView.setWebChromeClient(new WebChromeClient());
        // Page events reach this screen through setCallBack with a WebViewListener, not through
        // setWebViewClient.
        mWebView.setCallBack(new H5WebViewClient());

        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Replaces the whole default user agent, so pages see only "HYT_ANDROID".
        settings.setUserAgentString("HYT_ANDROID");
        settings.setJavaScriptEnabled(true);

        LogUtils.log("H5Activity url: " + url);
        mWebView.loadUrl(url);

    }

    private class H5WebViewClient extends WebViewListener {

        /**
         * Restores the page only when the error panel is showing and no error has been reported
         * since the last reload. A finish event after a failed load leaves the error panel in
         * place.
         */
        @Override
        public void onPageFinished2(WebView webView1, String s) {
            hideLoadingDialog(false);
            if (!loadFailed && mLlErrorView.getVisibility() == View.VISIBLE) {
                applyTitleStyle(isBlackTitle);
                mLlErrorView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Marks the load as failed and swaps the WebView for the error panel. For a black title it
         * also switches to the light style so the bar matches the panel. loadFailed stays true
         * until the reload button clears it.
         */
        @Override
        public void onReceivedError2(WebView webView, int i, String s, String s1) {
            super.onReceivedError2(webView, i, s, s1);
            hideLoadingDialog(false);
            if (isBlackTitle) applyTitleStyle(false);
            loadFailed = true;
            mWebView.setVisibility(View.GONE);
            mLlErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isBlackBg=true gives white title text, a black divider, black status and title bars and the
     * white back arrow. false gives black text, a gray divider, white bars and the default arrow.
     * dontAnimate keeps Glide from fading the new arrow in.
     */
    private void applyTitleStyle(boolean isBlackBg) {
        mTvTitle.setTextColor(isBlackBg ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.black));
        mIvLine.setBackgroundColor(isBlackBg ? ContextCompat.getColor(this, R.color.black) :
                ContextCompat.getColor(this, R.color.bg_gray));
        int color = isBlackBg ? ContextCompat.getColor(this, R.color.black) : ContextCompat.getColor(this, R.color.white);
        mLlStatusBar.setBackgroundColor(color);
        mRlTitleBar.setBackgroundColor(color);
        Glide.with(this).load(isBlackBg ? R.drawable.back_white_3x
                : R.drawable.ic_back_arrow_left)
                .dontAnimate().into(mIvBackArrow);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while the WebView has history, and finishes the activity only from
        // the first page.
        if ( mWebView.canGoBack()){
            mWebView.goBack();
            return;
        }
        finish();
    }

    @OnClick({R.id.rl_back, R.id.tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            // loadUrl returns before the page events arrive, so clearing loadFailed right after it
            // still lets this load's onPageFinished2 remove the error panel.
            case R.id.tv_reload:
                showLoadingDialog();
                mWebView.loadUrl(url);
                loadFailed = false;
                break;
        }
    }


}
