/*
 * Base activity for the app's screens: it sets up window, layout, event-bus registration, view
 * binding, HTTP helper and a progress dialog in a fixed order in onCreate, then hands off to the
 * subclass through initData. Messages from embedded web pages arrive as JsMessage objects, and
 * handleJsMessage routes each by name to navigation, title changes, event-bus posts, a photo
 * upload or a phone-call flow. Many of those routes end in empty hooks that subclasses override,
 * such as onProductTabShown, onTitleChanged, loadUrlWithToken and refreshPreviousPage. The fields
 * uploadKey and phoneNumber carry state from a web message to a later activity result or
 * permission result. onDestroy undoes the registrations and releases the dialogs and Rx
 * subscriptions.
 */
package com.telnonia.hongyantub2b.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.IndustryMapActivity;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.activity.InformationListActivity;
import com.telnonia.hongyantub2b.activity.InformationListOfKeyWordActivity;
import com.telnonia.hongyantub2b.activity.InquiryActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MeetingDetailActivity;
import com.telnonia.hongyantub2b.activity.MeetingListActivity;
import com.telnonia.hongyantub2b.activity.PCLoginActivity;
import com.telnonia.hongyantub2b.activity.PriceTrendActivity;
import com.telnonia.hongyantub2b.activity.ProductListActivity;
import com.telnonia.hongyantub2b.activity.QueryPriceActivity;
import com.telnonia.hongyantub2b.activity.RecordActivity;
import com.telnonia.hongyantub2b.activity.SearchActivity;
import com.telnonia.hongyantub2b.activity.SearchResultActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.bean.JsData;
import com.telnonia.hongyantub2b.bean.JsMessage;
import com.telnonia.hongyantub2b.bean.NotifyGoodsCollectionChange;
import com.telnonia.hongyantub2b.bean.NotifyShare;
import com.telnonia.hongyantub2b.bean.NotifyShopCollectionChange;
import com.telnonia.hongyantub2b.bean.UpDataPicBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.http.error.APIException;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.SocketTimeoutException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Each instance is added to App's activity list in onCreate and removed in onDestroy. The
 * HytUpdate branch casts entries in that list back to this type.
 */
public abstract class HYTBaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null until then. onResume checks it for null before reading the
     * enabled flag.
     */
    public App app;
    public HttpHelper httpHelper;
    private ProgressDialog progressDialog;
    /**
     * Created lazily by addSubscription and unsubscribed in onDestroy. It stays null if nothing
     * was ever added.
     */
    public CompositeSubscription subscriptions;

    public SharedPreferences sharedPreferences;

    /**
     * Maps marker titles sent by web pages to string resources or layout changes, and shows any
     * other title verbatim. A null title, or a layout without the title view, makes this a no-op.
     * Example: "Hyt_bill_person" shows the personal-invoice string and makes the title clickable.
     */
    public void setActionBarTitle(@Nullable CharSequence title) {
        if (actionbarTitle != null && title != null) {
            if ("Hyt_product".equals(title)) {
                // Only actionbarTitle is null-checked on this path, so a layout that can receive
                // "Hyt_product" must also contain tab_layout.
                actionbarTitle.setVisibility(View.INVISIBLE);
                tab_layout.setVisibility(View.VISIBLE);
                onProductTabShown();
            } else if ("Hyt_search_change".equals(title)) {
                actionbarTitle.setText(R.string.good_detail);
            } else if ("Hyt_shopcar_edit".equals(title)) {
                actionbarTitle.setText(R.string.home_shop_car);
            } else if ("Hyt_news_share".equals(title)) {
                actionbarTitle.setText(R.string.news_detail);
            } else if ("Hyt_bill_edit".equals(title)) {
                actionbarTitle.setText(R.string.invoice_info);
            } else if ("Hyt_class".equals(title)) {
                actionbarTitle.setText(R.string.classification);
            } else if ("Hyt_bill_company".equals(title) || "Hyt_bill_person".equals(title)) {
                actionbarTitle.setText(getString("Hyt_bill_company".equals(title) ? R.string.company_invoice : R.string.personal_invoice));
                // Tapping the invoice title forwards a javascript: URL to onUrlLoaded, so a
                // subclass that hosts a web view can run the page's script.
                actionbarTitle.setOnClickListener(this::onInvoiceTitleClick);
                onInvoiceTitleShown();
            } else {
                actionbarTitle.setText(title);
            }
        }
    }

    /**
     * Marked Nullable so that layouts without this view bind without error and leave the field
     * null.
     */
    @BindView(R.id.tv_actionbar_title)
    @Nullable
    protected TextView actionbarTitle;

    @BindView(R.id.tab_layout)
    @Nullable
    protected TabLayout tab_layout;


    /**
     * Method-reference target for the invoice title's click listener; the clicked view is ignored.
     */
    private void onInvoiceTitleClick(View view) {
        onUrlLoaded("javascript:type_show()");
    }

    /**
     * Empty hook, called after an invoice marker title is applied.
     */
    public void onInvoiceTitleShown() {
    }

    /**
     * Empty hook, called by handleJsMessage for the share and product title markers.
     */
    public void onShareTitleShown() {
    }

    /**
     * Empty hook, called each time the tab layout replaces the title.
     */
    public void onProductTabShown() {
    }

    /**
     * Empty hook that receives the height carried by a "Hytheight" web message.
     */
    protected void onHeightReceived(int height) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering with App first means the activity list already includes this screen when
        // HytUpdate looks one entry below the top.
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        // Runs before setContentView so the status bar style is in place when the layout is
        // attached.
        initStatusBar();
        setContentView(getLayoutId());
        // Registered before initData, so a subclass receives tagged events from the moment its
        // data setup starts.
        EventBus.getDefault().register(this);
        app = App.getInstance();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Binding must come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        httpHelper = HttpHelper.INSTANCE();
        // The progress dialog is built before initData, so a subclass may show it while setting up
        // its data.
        initProgressDialog();
        initData(savedInstanceState);
    }

    /**
     * Override to change the status bar setup; the default asks for dark status-bar icons.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Last step of onCreate. All fields above are ready by the time it runs.
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The dialog cannot be dismissed by the user. Only dismissProgressDialog, handleError or
     * onDestroy close it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        DoubleBounce doubleBounce = new DoubleBounce();
        doubleBounce.setColor(ContextCompat.getColor(this, R.color.redMain));
        progressDialog.setIndeterminateDrawable(doubleBounce);
    }

    /**
     * Receives the user bean posted under this tag; empty here so that subclasses can react.
     */
    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean user) {
    }

    /**
     * Also reached when a "HytOutLogin" web message posts this tag from handleJsMessage.
     */
    @Subscriber(tag = "EVENT_USER_LOGOUT")
    protected void onUserLogout(String data) {
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(getApplicationContext(), text);
    }

    /**
     * Logged-in here means App holds a user bean. The "Hytcode" branch tests the token instead.
     */
    public boolean isLoggedIn() {
        return app.getUserBean() != null;
    }

    /**
     * An empty message leaves the previous text in place. A dialog that is already showing is left
     * untouched.
     */
    public void showProgressDialog(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        }
    }

    public void showRequestProgress() {
        showProgressDialog(getString(R.string.on_request));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * An APIException shows its own message, a timeout gets a network hint and anything else a
     * generic failure text. The progress dialog is always dismissed afterwards.
     */
    public void handleError(Throwable e) {
        e.printStackTrace();
        if (e instanceof APIException) {
            APIException exception = (APIException) e;
            showToast(exception.getMessage());
        } else {
            if (e instanceof SocketTimeoutException) {
                showToast("请求超时，请检查网络");
            } else {
                showToast("请求失败，请稍后重试");
            }
        }
        dismissProgressDialog();
    }

    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // Cleanup mirrors onCreate: the activity list entry, the immersion bar and the event-bus
        // registration are released.
        super.onDestroy();
        App.getInstance().removeActivity(this);
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        dismissProgressDialog();
        // Dialogs are dismissed and their references cleared before the activity goes, so no
        // dialog window outlives it.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Cancels every Rx request still running that was registered through addSubscription.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle to the analytics agent; it is paired with the call in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Subclasses refresh login-dependent UI only while App's enabled flag is set.
        if (app != null && app.enabled) {
            onLoginStateRefresh();
        }
    }

    public void onLoginStateRefresh() {
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);

    }

    /**
     * Relative URLs get the mobile base URL prefixed. The URL is then matched case-insensitively
     * by substring, and the first matching page wins: login, then search, then search result (or
     * the "Hyt_search_share" title). Anything else opens in WebViewActivity, so the method always
     * returns true.
     */
    public boolean handleUrl(String url, String title) {
        if (!url.startsWith("http")) {
            url = ApiUrls.getMobileBaseUrl() + url;
        }
        if (url.toLowerCase().contains(ApiUrls.loginPasswordPageUrl.toLowerCase())) {
            LoginActivity.start(this);
            return true;
        }
        if (url.toLowerCase().contains(ApiUrls.searchPageUrl.toLowerCase())) {
            LogUtils.d("搜索: " + url);
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        if (url.toLowerCase().contains(ApiUrls.searchResultPageUrl.toLowerCase()) || "Hyt_search_share".equals(title)) {
            SearchResultActivity.start(this, url, title);
            return true;
        }
        LogUtils.d("WebViewActivity.startWebView");
        WebViewActivity.start(this, title, url);
        return true;
    }

    /**
     * Looks up the system "status_bar_height" dimension by name and returns 0 when the resource is
     * absent.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Empty hook, called after a photo upload succeeds, with the upload key from the web message
     * and the returned image URL.
     */
    public void onTitleChanged(String btnName, String url) {
    }

    /**
     * Dispatches on the message name; unknown names and a null message do nothing. Most branches
     * dereference getData() and nested members without checks, so those messages must carry the
     * expected fields.
     */
    public void handleJsMessage(JsMessage jsMessage) {
        if (jsMessage == null) {
            return;
        }
        if ("HytShare".equals(jsMessage.getName())) {
            JsData data = jsMessage.getData();
            // Share requests are only re-posted as a NotifyShare event; the screens that subscribe
            // to it do the sharing.
            EventBus.getDefault().post(new NotifyShare(data));

        } else if ("HytChangeTitle".equals(jsMessage.getName())) {
            if ("Hyt_search_share".equals(jsMessage.getData().getTitle())) {
                if (!"Hyt_search_share".equals(jsMessage.getData().getTitle())) {
                    setActionBarTitle(jsMessage.getData().getTitle());
                }
            } else if ("Hyt_title_share".equals(jsMessage.getData().getTitle()) || "Hyt_product".equals(jsMessage.getData().getTitle())) {
                if ("Hyt_product".equals(jsMessage.getData().getTitle())) {
                    actionbarTitle.setVisibility(View.INVISIBLE);
                    tab_layout.setVisibility(View.VISIBLE);
                    onProductTabShown();
                }
                onShareTitleShown();
            }
        } else if ("HytTitleChange".equals(jsMessage.getName())) {
            //更改标题
            LogUtils.d("更改PriceTrendActivity的title");
            // Routed through setActionBarTitle so that marker titles map to resources there.
            setActionBarTitle(jsMessage.getData().getTitle());
        } else if ("HytClickDetail".equals(jsMessage.getName())) {
            //切换到商品详情tab
            LogUtils.d("商品详情页切换到详情tab");
            // Selects the second tab, so the bound tab layout must exist and hold at least two
            // tabs.
            tab_layout.getTabAt(1).select();
        } else if ("HytGetToken".equals(jsMessage.getName())) {
            LogUtils.d("HytGetToken重新加载该页面,以便后台可以获取链接中的token");
            String url = jsMessage.getData().getUrl();
            // A URL that already has a query string is reloaded as given; otherwise the fixed
            // electronicChoosePageUrl is loaded. The base loadUrlWithToken does nothing.
            if (url.contains("?")) {
                loadUrlWithToken(url);
            } else {
                loadUrlWithToken(ApiUrls.electronicChoosePageUrl);
            }
        } else if ("HytImageWebView".equals(jsMessage.getName())) {
            //拍照并上传
            LogUtils.d("收到协议:拍照并上传");
            // Kept until the upload response, where it is passed back to onTitleChanged. Request
            // code 3 ties this to onActivityResult.
            uploadKey = jsMessage.getData().getLeftBtn().getName();
            startTakePhoto(3);
        } else if ("HytCallPhone".equals(jsMessage.getName())) {
            //打电话
            phoneNumber = jsMessage.getData().getPhone();
            showCallDialog();

        } else if ("HytJumpNative".equals(jsMessage.getName())) {
            //跳转到原生页面
            if ("HytSearchResult".equals(jsMessage.getData().getUrl())) {
                // Only the first non-empty category id is passed, checked in the order class1,
                // class2, class3. Example: class1 empty and class2 "12" gives just the extra
                // class2=12. If all three are empty, the list opens with no extra.
                Intent intent = new Intent(this, ProductListActivity.class);
                String oneId = jsMessage.getData().getLeftBtn().getData().getClass1();
                String twoId = jsMessage.getData().getLeftBtn().getData().getClass2();
                String threeId = jsMessage.getData().getLeftBtn().getData().getClass3();
                if (!StringUtils.isEmpty(oneId)) {
                    intent.putExtra("class1", oneId);
                } else if (!StringUtils.isEmpty(twoId)) {
                    intent.putExtra("class2", twoId);
                } else if (!StringUtils.isEmpty(threeId)) {
                    intent.putExtra("class3", threeId);
                }
                startActivity(intent);

            } else if ("HytEnquiry".equals(jsMessage.getData().getUrl())) {
                startActivity(new Intent(this, InquiryActivity.class));
            } else if ("b2b_logistics".equals(jsMessage.getData().getUrl())) {
                startActivity(new Intent(this, QueryPriceActivity.class));
            } else if ("b2b_map".equals(jsMessage.getData().getUrl())) {
                startActivity(new Intent(this, IndustryMapActivity.class));
            } else if ("Htymeetlist".equals(jsMessage.getData().getUrl())) {
                startActivity(new Intent(this, MeetingListActivity.class));
            } else if ("Htymeetdetail".equals(jsMessage.getData().getUrl())) {
                Intent intent = new Intent(this, MeetingDetailActivity.class);
                intent.putExtra("meeting_id", jsMessage.getData().getLeftBtn().getData().getMeetid());
                startActivity(intent);
            } else if ("Htynewslist".equals(jsMessage.getData().getUrl())) {
                startActivity(new Intent(this, InformationListActivity.class));
            }

        } else if ("HytCarNum".equals(jsMessage.getName())) {
            //更改购物车角标
            LogUtils.d("HytCarNum更改购物车角标");
            // Posts an empty string under the corner-badge tag; subscribers recompute the badge
            // themselves.
            EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
        } else if ("Hytcode".equals(jsMessage.getName())) {
            // Without a token the user is sent to log in. With one, the message content is handed
            // to PCLoginActivity.
            if (StringUtils.isEmpty(App.getInstance().getToken())) {
                LogUtils.d("去登录页");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                //去授权登录页
                LogUtils.d("去授权登录页");
                Intent intent = new Intent(this, PCLoginActivity.class);
                intent.putExtra("content", jsMessage.getData().getLeftBtn().getData().getContent());
                startActivity(intent);
            }

        } else if ("HytGoShopcar".equals(jsMessage.getName())) {
            LogUtils.d("跳转至购物车");

            // Clears every screen above the root before posting, so the main pager is what shows
            // once it switches.
            App.getInstance().finishAllExceptRoot();
            EventBus.getDefault().post(3, "GOTO_MAIN_PAGER");
        } else if ("HytChangeOrder".equals(jsMessage.getName())) {
            LogUtils.d("订单列表跳转显示的tab");
            EventBus.getDefault().post(jsMessage.getData().getStatus(), "SHOP_CAR_TAB");
        } else if ("HytJumpWebView".equals(jsMessage.getName())) {
            // Checked in order: a recorded.html page, then the price-trend title marker, then
            // absolute http/https URLs. Everything else has the mobile base URL prefixed before
            // going through handleUrl.
            if (jsMessage.getData().getUrl().contains("recorded.html")) {
                Intent intent = new Intent(this, RecordActivity.class);
                intent.putExtra("url", jsMessage.getData().getUrl());
                startActivity(intent);
            } else if ("Hyt_price_chooser".equals(jsMessage.getData().getTitle())) {//价格走势页
                LogUtils.d("跳转至价格走势页");
                Intent intent = new Intent(this, PriceTrendActivity.class);
                intent.putExtra("url", jsMessage.getData().getUrl());
                startActivity(intent);
            } else if (jsMessage.getData().getUrl().startsWith("http:") || jsMessage.getData().getUrl().startsWith("https:")) {
                handleUrl(jsMessage.getData().getUrl(), jsMessage.getData().getTitle());
            } else {
                handleUrl(ApiUrls.getMobileBaseUrl() + jsMessage.getData().getUrl(), jsMessage.getData().getTitle());
            }

        } else if ("HytOutLogin".equals(jsMessage.getName())) {//登出
            // Logout clears the token and the stored "pwd" entry, then posts the logout tag, which
            // reaches onUserLogout in every registered activity.
            app.saveToken("");

            SpUtils.put(getApplicationContext(), "pwd", null);

            EventBus.getDefault().post("", "EVENT_USER_LOGOUT");

        } else if ("HytCloseWebView".equals(jsMessage.getName())) {
            LogUtils.d("HytCloseWebView关闭页面");
            finish();
        } else if ("HytUpdate".equals(jsMessage.getName())) {
            //更新上一层
            LogUtils.d("HytUpdate刷新上一层页面");

            // Activities are appended in onCreate, so index size-2 is the screen under the top
            // one. Example: with three entries, index 1 is refreshed. That entry must be a
            // HYTBaseActivity for the cast to succeed.
            int size = App.getInstance().activities.size();
            if (size > 1) {
                ((HYTBaseActivity) App.getInstance().activities.get(size - 2)).refreshPreviousPage();
            }

        } else if ("HytLoginWebView".equals(jsMessage.getName())) {
            //去登录页
            LogUtils.d("HytLoginWebView去登陆");
            LoginActivity.start(this);
        } else if ("HytRGoHome".equals(jsMessage.getName())) {
            //去首页
            LogUtils.d("HytRGoHome去首页");
            // Opens MainActivity on tab 0; the "HytGoIndex" branch below does the same.
            MainActivity.launchWithTab(this, 0);

        } else if ("HytGoIndex".equals(jsMessage.getName())) {
            //去首页
            LogUtils.d("HytGoIndex去首页");
            MainActivity.launchWithTab(this, 0);

        } else if ("HytGoVip".equals(jsMessage.getName())) {
            LogUtils.d("注册成功,去mainActivity的个人中心");
            // Only closes this screen, revealing whatever is beneath it.
            finish();

        } else if ("Hytheight".equals(jsMessage.getName())) {
            onHeightReceived(jsMessage.getData().getLeftBtn().getData().getHeight());
        } else if ("Hytupdatecollect".equals(jsMessage.getName())) {
            //收藏状态变更
            String good_id = jsMessage.getData().getLeftBtn().getData().getGood_id();

            boolean status = jsMessage.getData().getLeftBtn().getData().isCollect();
            // An empty good_id means a shop was (un)collected, which is posted without a tag.
            // Otherwise a goods change is posted under its own tag.
            if (StringUtils.isEmpty(good_id)) {
                //good_id为空，即为店铺收藏/取消收藏
                String store_id = jsMessage.getData().getLeftBtn().getData().getStore_id();
                NotifyShopCollectionChange collectionChange = new NotifyShopCollectionChange(status, store_id);
                EventBus.getDefault().post(collectionChange);
            } else {
                //good_id不为空，即为商品收藏
                NotifyGoodsCollectionChange collectionChange = new NotifyGoodsCollectionChange(status, good_id);
                EventBus.getDefault().post(collectionChange, "NOTIFY_GOODS_COLLECTION_CHANGE");
            }
        } else if ("HytNewsDetail".equals(jsMessage.getName())) {
            //跳转至新闻详情页
            LogUtils.d("跳转至新闻详情页");
            Intent intent = new Intent(this, InformationDetailActivity.class);
            String newsId = jsMessage.getData().getLeftBtn().getData().getId();
            // The extra is added only when present, so the detail screen must cope with a missing
            // id.
            if (!StringUtils.isEmpty(newsId)) {
                intent.putExtra("id", newsId);
            }
            startActivity(intent);
        } else if ("HytTagList".equals(jsMessage.getName())) {
            //跳转至新闻关键字列表页
            LogUtils.d("跳转至新闻关键字列表页");
            Intent intent = new Intent(this, InformationListOfKeyWordActivity.class);
            String key = jsMessage.getData().getLeftBtn().getData().getKey();
            if (!StringUtils.isEmpty(key)) {
                // As with the news id, an empty keyword is simply not passed on.
                intent.putExtra("keyWord", key);
            }
            startActivity(intent);
        }
    }

    /**
     * TakePhotoUtil is started as an activity; its result comes back in onActivityResult with the
     * given request code.
     */
    private void startTakePhoto(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, TakePhotoUtil.class);
        this.startActivityForResult(intent, requestCode);
    }

    private String uploadKey;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result data triggers an upload. The photo path from the
        // "photoUrl" extra is posted as the multipart "file" parameter.
        if (data != null && requestCode == 3) {//拍照返回后上传
            showLoadingDialog();
            String url = data.getStringExtra("photoUrl");
            String UploadUrl = "https://apicommon.example/commonapi/index.php?action=Upload.upload1";
            ((PostRequest) OkGo.post(UploadUrl).params("file", new File(url))).execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String response) {
                    // A finishing activity skips all UI work for a late response.
                    if (HYTBaseActivity.this == null || HYTBaseActivity.this.isFinishing()) {
                        return;
                    }
                    // Empty strings and empty arrays are turned into null before Gson parses the
                    // response, so that they land as null fields. Example: {"msg":"","list":[]}
                    // becomes {"msg":null,"list":null}.
                    String jsonStr = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                    LogUtils.d("文件照片: " + jsonStr);
                    UpDataPicBean upDataPicBean = App.getGson().fromJson(jsonStr, UpDataPicBean.class);
                    // A code of 0 counts as success and hands the image URL to onTitleChanged; any
                    // other code shows the server's message.
                    if (upDataPicBean.getData().getCode() == 0) {
                        String imgUrl = upDataPicBean.getData().getUrl();
                        //调用协议
                        onTitleChanged(uploadKey, imgUrl);
                    } else {
                        ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                    }
                }
            });
        }
    }

    private Dialog callDialog;
    private String phoneNumber;

    /**
     * One dialog instance is reused while it exists, but its content is rebuilt on each call so
     * the current phoneNumber is shown.
     */
    public void showCallDialog() {
        if (callDialog != null && callDialog.isShowing()) {
            return;
        }
        if (callDialog == null) {
            callDialog = new Dialog(this, R.style.MyDialogStyle);
            Window window = callDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        callDialog.getWindow().setContentView(createCallDialogView(phoneNumber));
        callDialog.show();
    }

    /**
     * Called with the phoneNumber field, so the displayed number and the dialed number are the
     * same.
     */
    private View createCallDialogView(String phoneNumber) {
        View view = View.inflate(this, R.layout.dialog_call_phone, null);

        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.warm_call_num) + this.phoneNumber);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissCallDialog);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> callPhone(phoneNumber, v));
        return view;
    }

    private void dismissCallDialog(View view) {
        callDialog.dismiss();
        callDialog = null;
    }

    /**
     * Without CALL_PHONE permission both branches request it with code 1, and dialing resumes in
     * onRequestPermissionsResult. With the permission already granted, the call starts at once.
     */
    private void callPhone(String phoneNumber, View view) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        //检查权限
        if (ActivityCompat.checkSelfPermission(HYTBaseActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(HYTBaseActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else { // 请求权限
                ActivityCompat.requestPermissions(HYTBaseActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            startActivity(intent);
        }

        // The dialog is closed and released in every case, so the next showCallDialog builds a new
        // one.
        callDialog.dismiss();
        callDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request in callPhone. The permission is checked again instead of
        // reading grantResults, and the number dialed is the field's current value.
        if (requestCode == 1) {
            if (ActivityCompat.checkSelfPermission(HYTBaseActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        }
    }


    /**
     * Created lazily by showLoadingDialog. hideLoadingDialog keeps the instance, and onDestroy
     * releases it.
     */
    private Dialog loadingDialog;
    private Animation loadingAnimation;
    private ImageView loadingImage;

    /**
     * Reused when it already exists. The animation is attached again on reuse because
     * hideLoadingDialog cancels it.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.MyDialogStyle);
            Window window = loadingDialog.getWindow();
            loadingDialog.setCancelable(true);
            View view = View.inflate(this, R.layout.dialog_loading, null);
            loadingImage = view.findViewById(R.id.iv_loading);
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);//获取动画xml
            loadingImage.setAnimation(loadingAnimation);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window.setDimAmount(0);//设置区域外灰色区域的透明程度
            window.setContentView(view);
        } else {
            loadingImage.setAnimation(loadingAnimation);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token; otherwise there is no window to hide the
        // keyboard from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keeps the dialog instance for reuse and can add a no-network toast.
     */
    public void hideLoadingDialog(boolean showNetErrorToast) {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (showNetErrorToast) {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_not_net));
        }
    }

    /**
     * Empty hook; a web-hosting subclass decides what to do with the URL, including the
     * javascript: call from the invoice title.
     */
    public void onUrlLoaded(String url) {
    }

    /**
     * Called on the screen below the top one when a "HytUpdate" message arrives.
     */
    public void refreshPreviousPage() {
    }

    /**
     * The base version ignores the URL and reports every load as handled.
     */
    public boolean shouldOverrideUrlLoading2(WebView webView, String url) {

        return true;
    }

    /**
     * 判断软键盘有没有弹出
     *
     * @return 软键盘的状态
     */
    public boolean isKeyboardShown() {
        // Decor height minus the visible frame's bottom gives the covered height. Example: decor
        // 2000 px with visible bottom 1200 leaves 800, above the 300 threshold, so true; a visible
        // bottom of 1900 leaves 100, so false.
        int heightDiff = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        heightDiff -= rect.bottom;
        // A navigation bar alone leaves a small gap under the visible frame; a keyboard takes more
        // than 15% of the window's height.
        return heightDiff > getWindow().getDecorView().getHeight() * 0.15;
    }

    /**
     * Empty hook used by the "HytGetToken" branch; subclasses that host a page override it.
     */
    public void loadUrlWithToken(String url) {
    }

}
