/*
 * Hosts a JS-bridge web page in an activity that start opens with a title and a URL in the intent.
 * initData reads those extras and uses the title to choose the header controls: a share icon, a
 * confirm or edit button, pull-to-refresh, or product tabs. It then installs a WebViewClient that
 * sends tel: links to the dialer and swaps between the page and an error layout, and loads the
 * URL. Native buttons, tabs and EventBus messages mostly talk back to the page by loading
 * javascript: URLs into the same WebView. Shared state includes url, which many handlers reload
 * and onShopCarChange can replace; loadError, which keeps the error layout up until the reload
 * button clears it; and resumed, which limits sharing to the visible instance.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.debuglog.core.DebugLog;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.callback2.WebViewListener;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.NotifyShare;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.widget.CustomBridgeWebView;
import com.telnonia.hongyantub2b.widget.refresh.RefreshDirection;
import com.telnonia.hongyantub2b.widget.refresh.SwipyRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Only the order-list title registers this class as the refresh listener; for every other title
 * the refresh layout stays disabled.
 */
public class WebViewActivity extends HYTBaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SwipyRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.loadingprogressbar)
    ContentLoadingProgressBar mLoadingProgressBar;
    @BindView(R.id.webview)
    CustomBridgeWebView mWebView;
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.tv_confirm)
    //确定按钮
            TextView tv_confirm;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    //错误布局
    @BindView(R.id.ll_error_view)
    LinearLayout mLlErrorView;

    /**
     * Set from the intent in initData, where an empty value is replaced by a default, so later
     * title checks compare against a non-empty string; it decides which controls show and whether
     * onRestart reloads.
     */
    private String title;
    /**
     * Page reloaded by pull-to-refresh, restart, login, the reload button and refreshPreviousPage;
     * onShopCarChange can replace it with an order-list URL.
     */
    private String url;
    /**
     * Zero until onHeightReceived first runs; after that the nonzero value stops later calls from
     * resizing the WebView again.
     */
    private int statusBarHeight;
    private String shareImage;
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private boolean resumed;
    /**
     * Last number cut from a tel: link, kept in a field so onRequestPermissionsResult can still
     * dial it after the permission prompt.
     */
    private String phoneNumber = "";
    /**
     * Set by either error callback and cleared only by the reload button; while it is true, the
     * page-finished handlers leave the error layout showing.
     */
    private boolean loadError;

    /**
     * The extras are read back in initData under the same two keys; a null or empty url makes the
     * new activity show a toast and finish at once.
     */
    public static void start(Context context, String title, String url) {
        LogUtils.d("WebViewActivity: " + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("PARAM_WEB_TITLE", title);
        intent.putExtra("PARAM_WEB_URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void refreshPreviousPage() {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * The height is taken as dp, converted to pixels and applied to the WebView's own layout
     * height, and only on the first call.
     */
    @Override
    protected void onHeightReceived(int height) {
        super.onHeightReceived(height);
        if (mWebView != null) {
            if (statusBarHeight == 0) {
                statusBarHeight = DisplayUtil.dpToPx(height);
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                layoutParams.height = statusBarHeight;
                mWebView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onInvoiceTitleShown() {
        super.onInvoiceTitleShown();
        mIvArrow.setVisibility(View.VISIBLE);
        // The arrow runs type_show() in the page through onUrlLoaded, which loads any URL,
        // javascript: ones included.
        mIvArrow.setOnClickListener((view) -> {
            onArrowClick(view);
        });
    }

    private void onArrowClick(View view) {
        onUrlLoaded("javascript:type_show()");
    }

    @Override
    public void loadUrlWithToken(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onUrlLoaded(String url) {
        super.onUrlLoaded(url);
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Packs both values into a JSON object with keys name and data and passes it to the page's
     * photoFun, then hides the loading dialog.
     */
    @Override
    public void onTitleChanged(String data, String data2) {
        HashMap<String, String> argsMap = new HashMap<>();
        argsMap.put("name", data);
        argsMap.put("data", data2);
        String argsMapJson = App.getGson().toJson(argsMap);
        mWebView.loadUrl("javascript:photoFun(" + argsMapJson + ")");
        hideLoadingDialog(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the page on return unless the title is one of the listed ones; for
        // Hyt_shopcar_edit it first posts "0" under EVENT_SHOPCAR_CORNER, as initData does.
        if (mWebView != null && !"填写订单".equals(title) && !"我的账户".equals(title) && !"企业认证".equals(title) && !"个人认证".equals(title) && !"商品详情".equals(title) && !"认证审核".equals(title) && !"订单列表".equals(title)) {
            if (title.equals("Hyt_shopcar_edit")) {
                EventBus.getDefault().post("0", "EVENT_SHOPCAR_CORNER");
            }
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onShareTitleShown() {
        mIvShare.setVisibility(View.VISIBLE);
        mIvShare.setOnClickListener((view) -> {
            onShareClick(view);
        });
    }

    private void onShareClick(View view) {
        // The page's getImg() is expected to drive sharing; the NotifyShare event handled in
        // onMessage carries the share data back.
        mWebView.loadUrl("javascript:getImg()");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The intent must be read before the URL check; an empty url ends the activity before the
     * client is installed or anything is loaded.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        /* 下拉刷新配置 */
        mRefreshLayout.setEnabled(false);
        // On KitKat and later a placeholder bar is shown with the status bar's height; on older
        // versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lineParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lineParams);
        }
        // The title and the url are read first. By precedence the condition is (url non-empty and
        // contains "goods_detail") or title is the product-detail title, so either is enough to
        // show the tabs.
        title = getIntent().getStringExtra("PARAM_WEB_TITLE");
        url = getIntent().getStringExtra("PARAM_WEB_URL");
        if (!StringUtils.isEmpty(url) && url.contains("goods_detail") || "商品详情".equals(title)) {
            actionbarTitle.setVisibility(View.INVISIBLE);
            tab_layout.setVisibility(View.VISIBLE);
            onProductTabShown();
        }
        // Only the first matching branch runs, so an empty title gets the default name and none of
        // the extra controls.
        if (StringUtils.isEmpty(title)) {
            title = "示例商城";
        } else if (title.equals("Hyt_search_change") || title.equals("Hyt_product") || title.equals(getString(R.string.news_detail)) || title.equals(getString(R.string.good_detail))) {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setOnClickListener((view) -> {
                onShareImageClick(view);
            });
        } else if (title.equals("发票信息") || title.equals("修改邮箱") || title.equals("修改QQ")) {
            tv_confirm.setVisibility(View.VISIBLE);
            // The same title test in onConfirmClick decides the script: the invoice title labels
            // the button edit and runs jump_bill_edit(), while the others label it confirm and run
            // save().
            tv_confirm.setText(title.equals("发票信息") ? "编辑" : "确定");
            tv_confirm.setOnClickListener((view) -> {
                onConfirmClick(view);
            });
        } else if (title.equals("Hyt_shopcar_edit")) {
            EventBus.getDefault().post("0", "EVENT_SHOPCAR_CORNER");
        } else if (title.equals("订单列表")) {
            //添加下拉刷新
            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.redMain));
            mRefreshLayout.setOnRefreshListener(this);
            //仅在页面顶部时允许下拉刷新
            mWebView.setOnTouchListener((view, event) -> {
                return onWebTouch(view, event);
            });
        }
        //判断传入url是否为空
        if (TextUtils.isEmpty(url)) {
            showToast(this.getString(R.string.wrong_link));
            finish();
            return;
        }
        // The action bar shows the title only after the default has been filled in.
        setActionBarTitle(title);
        mWebView.setLoadingProgressBar(mLoadingProgressBar);
        mWebView.setCallBack(new PageCallback());
        // The client is set before the first loadUrl so that the very first load already goes
        // through tel: handling and error switching.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null)
                    return false;
                try {
                    // lastIndexOf finds "tel:" anywhere in the URL. For example, "tel:12345" gives
                    // startIndex 0 and phoneNumber "12345".
                    int startIndex = url.lastIndexOf("tel:");
                    if (startIndex != -1) {
                        phoneNumber = url.substring(startIndex + "tel:".length());

                        DebugLog.log("mPhoneNum:" + phoneNumber);
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //实现调用拨打电话功能
                        if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(WebViewActivity.this, Manifest.permission.CALL_PHONE)) {
                                ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                            } else {
                                ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                            }

                        } else {
                            startActivity(intent);
                        }
                        // Returning true stops the WebView from trying to load the tel: URL
                        // itself.
                        return true;
                    }
                    // Other URLs go to the bridge client's handling, and the result is always
                    // true.
                    super.shouldOverrideUrlLoading(view, url);
                    return true;
                } catch (Exception e) {
                }
                // Reached only when an exception was thrown above, letting the WebView load the
                // URL itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.d("onReceivedSslError: " + error);
                // On any SSL error the load is cancelled, so such pages do not display.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The headers are only iterated; the request is then passed on to the bridge
                    // client unchanged.
                    Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                    for (String key : requestHeaders.keySet()) {
                        String value = requestHeaders.get(key);
                    }
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 正在刷新时结束刷新
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                hideLoadingDialog(false);
                // 页面成功完成，隐藏错误布局，显示webView
                if (!loadError && mLlErrorView.getVisibility() == View.VISIBLE) {
                    mLlErrorView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hideLoadingDialog(false);
                // Hides the WebView and shows the error layout; this stays until the reload button
                // is pressed and a page then finishes.
                loadError = true;
                mWebView.setVisibility(View.GONE);
                mLlErrorView.setVisibility(View.VISIBLE);
            }

        });
        mWebView.loadUrl(url);
        mTvReload.setOnClickListener((view) -> {
            // The error layout's reload button shows the loading dialog, reloads url and clears
            // loadError.
            onInvoiceTitleClick(view);
        });
    }

    private void onShareImageClick(View view) {
        mWebView.loadUrl("javascript:getImg()");
    }

    private void onConfirmClick(View view) {
        mWebView.loadUrl(title.equals("发票信息") ? "javascript:jump_bill_edit()" : "javascript:save()");
    }

    /**
     * On each touch-down, refresh is enabled only when the page is scrolled to the top (scrollY <=
     * 0); returning false lets the WebView still scroll.
     */
    private boolean onWebTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWebView.getScrollY() <= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        }
        return false;
    }

    private void onInvoiceTitleClick(View view) {
        showLoadingDialog();
        mWebView.loadUrl(url);
        loadError = false;
    }

    // 切换订单列表页的标签
    @Subscriber(tag = "SHOP_CAR_TAB")
    public void onShopCarChange(int adsUrl) {
        // The tab index is appended to the order-list base URL, so index 2 gives orderListPageUrl
        // + "2", and later reloads keep using this URL.
        url = ApiUrls.orderListPageUrl + adsUrl;
        mWebView.loadUrl(url);
    }

    // 显示或隐藏编辑按钮
    @Subscriber(tag = "SHOW_SHOPCAR_CORNER")
    public void onShopCarChange(String code) {
        // The edit button shows only for a non-null code other than "0" while the title is
        // Hyt_shopcar_edit; any other case hides it.
        if (code != null && !"0".equals(code) && "Hyt_shopcar_edit".equals(title)) {
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(getString(R.string.edit));
            tv_confirm.setOnClickListener((view) -> {
                dismissCallDialog(view);
            });
        } else {
            tv_confirm.setVisibility(View.GONE);
        }
    }

    //编辑和完成的切换
    private void dismissCallDialog(View v) {
        String text = tv_confirm.getText().toString();
        String edit = getString(R.string.edit);
        String complete = getString(R.string.complete);
        tv_confirm.setText(text.equals(complete) ? edit : complete);
        boolean isEdit = text.equals(edit) ? false : true;
        //0 编辑；1、完成
        mWebView.loadUrl("javascript:changeEdit(" + (isEdit ? 1 : 0) + ")");
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshDirection direction) {
        mWebView.loadUrl(url);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理返回值,如果用户点击允许则值为0
        if (requestCode == 291) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onUserLogin(UserBean userBean) {
        super.onUserLogin(userBean);
        // After login the current url is loaded again so the page picks up the new session.
        mWebView.loadUrl(url);
    }

    @Override
    protected void onUserLogout(String userId) {
        super.onUserLogout(userId);
    }

    @Override
    public void onLoginStateRefresh() {
        // Reloads the current page rather than url, then sets app.enabled to false when app is
        // present.
        if (mWebView != null) {
            mWebView.reload();
            if (app != null) {
                app.enabled = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this, this);
        super.onBackPressed();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyShare notifyShare) {
        // Only the resumed instance shares, so a NotifyShare posted while another screen is in
        // front is ignored here.
        if (resumed) {
            shareImage = notifyShare.getData().getLeftBtn().getData().getSrc();
            shareTitle = notifyShare.getData().getTitle();
            shareUrl = notifyShare.getData().getUrl();
            // An empty share URL falls back to the page's own url.
            if (StringUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
            shareDesc = notifyShare.getData().getLeftBtn().getData().getDec();
            ShareUtils.shareMiniProgram((Activity) new WeakReference(WebViewActivity.this).get(), shareUrl, shareImage, shareTitle, shareDesc, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result forwarded to finish its share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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

    @Override
    public void onProductTabShown() {
        super.onProductTabShown();
        // Each tab maps to the page's change(index), so the second tab calls change(1); every call
        // to this method adds one more listener.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mWebView.loadUrl("javascript:change(" + position + ")");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Receives callbacks from CustomBridgeWebView; error and finish handling repeat the
     * WebViewClient's so that either path updates the error layout and the spinners.
     */
    private class PageCallback extends WebViewListener {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The page title replaces the action-bar title only when no title is set yet.
            if (TextUtils.isEmpty(WebViewActivity.this.title)) {
                WebViewActivity.this.title = title;
                setActionBarTitle(WebViewActivity.this.title);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError2(view, errorCode, description, failingUrl);
            hideLoadingDialog(false);
            loadError = true;
            mWebView.setVisibility(View.GONE);
            mLlErrorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished2(WebView webView, String url) {
            super.onPageFinished2(webView, url);

            // 正在刷新时结束刷新
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            hideLoadingDialog(false);

            // 页面成功完成，隐藏错误布局，显示webView
            if (!loadError && mLlErrorView.getVisibility() == View.VISIBLE) {
                mLlErrorView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onJsMessage(JsMessage data) {
            super.onJsMessage(data);
            // Bridge messages from the page are passed to handleJsMessage.
            handleJsMessage(data);
        }
    }
}
