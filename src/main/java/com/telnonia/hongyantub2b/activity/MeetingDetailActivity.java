/*
 * Shows one meeting, identified by the "meeting_id" intent extra, and offers registration, contact
 * book, map navigation, sharing and image preview from it. initData sets up the WebView and a
 * location client, then, when a login token exists, fetches the user's registration record first
 * and the meeting info after it; without a token it fetches only the meeting info. The meeting
 * info response fills the views, stores the fields read by the click handlers (imagePath,
 * organizer, address, shareUrl) and sets the states of the registration and contact-book buttons
 * by comparing the current time with the registration end and the meeting end date. A
 * handler-driven runnable ticks a countdown once a second. onBaseDestroy undoes the event bus
 * registration, the pending ticks and the location client.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.HuiYiInfoBean;
import com.telnonia.hongyantub2b.bean.MeetingCustomerInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.MapNavigationUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MeetingDetailActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_host_unit)
    TextView mTvHostUnit;
    @BindView(R.id.iv_meeting)
    ImageView mIvMeeting;
    @BindView(R.id.tv_meeting_name)
    TextView mTvMeetingName;
    @BindView(R.id.ll_contact_book)
    LinearLayout mLlContactBook;
    @BindView(R.id.tv_meeting_address)
    TextView mTvMeetingAddress;
    @BindView(R.id.ll_meeting_address)
    LinearLayout mLlMeetingAddress;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.tv_register_info)
    TextView mTvRegisterInfo;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.ll_error_view)
    LinearLayout mLlErrorView;
    @BindView(R.id.tv_reload)
    TextView mTvReload;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_contact_book)
    TextView mTvContactBook;

    /**
     * Null until loadMeetingInfo succeeds with ret equal to App.RET_SUCCESS and data code 0.
     */
    private HuiYiInfoBean.DataBean.InfoBean meetingInfo;
    /**
     * Set by loadMeetingUser; the register-info click reuses it when its data code is 0 and info
     * is present, otherwise it fetches again.
     */
    private MeetingCustomerInfoBean customerInfo;
    /**
     * Created in initLocation, stopped and released in onBaseDestroy; the listener is detached
     * first there.
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;
    /**
     * Drives the countdown loop; onBaseDestroy clears every callback on it, which is what ends the
     * loop early.
     */
    private Handler handler = new Handler();
    /**
     * Set on a main-frame page error or a failed request; onPageFinished restores the content only
     * while it is false, and reload resets it.
     */
    private boolean loadError;
    /**
     * Device coordinates from the location fix; they stay 0.0 until a fix arrives and are passed
     * to navigation as the start point.
     */
    private double longitude;
    private double latitude;
    /**
     * True only when status is not 1, the user is not registered and registration has not closed;
     * the REGISTER_MEETING_SUCCESS subscriber turns it off.
     */
    private boolean registerEnabled;
    private String meetingId;
    /**
     * Read by loadMeetingInfo when choosing the button state, which is why the user request runs
     * before the info request when logged in.
     */
    private boolean registered;
    /**
     * Written from the background thread in loadMeetingInfo: the meeting image URL, or the local
     * file path of the placeholder when there is none; null until that thread finishes.
     */
    private String imagePath;
    public String organizer;
    /**
     * Falls back to the fixed site address at share time when still empty.
     */
    private String shareUrl;
    private String address;
    /**
     * Countdown target in epoch milliseconds: meeting end date plus 24 hours.
     */
    private long endTimeMillis;

    /**
     * Each run computes the whole seconds left until endTimeMillis, shows them as days and h:m:s,
     * and reposts itself after 1000 ms; at zero it hides the countdown, turns the contact book
     * button blue and clickable, and stops reposting.
     */
    Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            SoftReference<MeetingDetailActivity> meetingRef = new SoftReference<>(MeetingDetailActivity.this);
            MeetingDetailActivity meetingDetailActivity = meetingRef.get();
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates to whole seconds, e.g. 90,061,500 ms left gives 90061.
            long diff = (endTimeMillis - currentTimeMillis) / 1000;
            if (diff <= 0) {
                mTvCountDown.setVisibility(View.GONE);
                mLlContactBook.setBackgroundResource(R.color.blue);
                mLlContactBook.setClickable(true);
                return;
            }

            // 天
            int day = (int) (diff / (24 * 3600));
            // 小时
            int hour = (int) ((diff % (24 * 3600)) / 3600);
            // 分钟
            int minute = (int) ((diff % 3600) / 60);
            // 秒
            int second = (int) (diff % 60);
            // Pads single digits with a leading zero; a day count of 100 or more keeps all its
            // digits.
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
            String secondStr = second < 10 ? "0" + second : String.valueOf(second);

            SpannableString spannableString = buildCountDownSpan(dayStr + "天" + hourStr + ":" + minuteStr + ":" + secondStr + "后可查看");
            if (meetingDetailActivity != null && meetingDetailActivity.mTvCountDown != null) {
                meetingDetailActivity.mTvCountDown.setText(spannableString);
            }
            // Reposting through the activity's handler lets onBaseDestroy cancel the loop by
            // clearing that handler.
            if (meetingDetailActivity.handler != null) {
                meetingDetailActivity.handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Undoes the registrations made in getLayoutView and initLocation; the null token in
     * removeCallbacksAndMessages removes every pending countdown tick.
     */
    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            // Detaches the listener and stops the client before dropping it, so no further fixes
            // reach this activity.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        locationListener = null;
    }

    /**
     * Splits at the suffix: text before it gets redMain, the suffix to the end gets white. The
     * suffix must be present, as indexOf would otherwise return -1; the only caller always appends
     * it. For "01天01:01:01后可查看" the split index is 11.
     */
    private SpannableString buildCountDownSpan(String text) {
        int index = text.indexOf("后可查看");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redMain)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public View getLayoutView() {
        // Registered before binding so the REGISTER_MEETING_SUCCESS subscriber is live as soon as
        // the screen exists; onBaseDestroy unregisters it.
        EventBus.getDefault().register(this);
        View rootView = View.inflate(this, R.layout.activity_meeting_regist, null);
        ButterKnife.bind(this, rootView);
        // From KitKat on, a spacer as tall as the status bar is shown above the content; on older
        // versions it is hidden and left at its layout height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lp);
        }
        return rootView;
    }

    /**
     * When another screen posts this tag, the button switches to "view registration" mode, so the
     * next click opens the saved record instead of the registration flow. The string payload is
     * not used.
     */
    @Subscriber(tag = "REGISTER_MEETING_SUCCESS")
    public void onMessage(String str) {
        registerEnabled = false;
        mTvRegisterInfo.setText(getString(R.string.look_register_info));
    }

    @Override
    public void initData() {
        initWebView();
        initLocation();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvMeeting.getLayoutParams();
        // Keeps the header image at 0.749 of the screen width; on a 1080 px wide screen the cast
        // truncates 808.92 to 808.
        lp.height = (int) (DisplayUtil.getScreenWidth() * 0.749);
        mIvMeeting.setLayoutParams(lp);

        showLoadingDialog();

        meetingId = getIntent().getStringExtra("meeting_id");
        LogUtils.debug("https://api.b2b-platform.example/b2bapi/?action=Huiyi.GetHuiyiUser");
        LogUtils.debug("HuiyiId: " + meetingId);
        // A token means the registration record is fetched first and loadMeetingUser chains into
        // loadMeetingInfo; without one only the public info is requested.
        if (!StringUtils.isEmpty(App.getInstance().getToken())) {
            loadMeetingUser(meetingId, false);
        } else {
            loadMeetingInfo(meetingId);
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on for the meeting HTML; pinch zoom works without on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebChromeClient(new WebChromeClient());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //安卓5.0之后支持http与https混合使用
        }
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 页面加载完成
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading dialog on every finished load; the error view is swapped back
                // to content only when no error was recorded since the last reload.
                hideLoadingDialog(false);
                if (!loadError && mLlErrorView.getVisibility() == View.VISIBLE) {
                    mLlErrorView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 页面加载出错
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as single images or scripts are ignored; only a
                // failed main document switches to the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                hideLoadingDialog(false);
                loadError = true;
                mScrollView.setVisibility(View.GONE);
                mLlErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationReceiver();
        // Options are applied before the listener is registered and the client started.
        initLocationOption();
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    /**
     * Copies the coordinates of each non-null fix into the activity and stops the client if it is
     * still running, so location tracking ends after the first usable fix.
     */
    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                WeakReference<MeetingDetailActivity> ref = new WeakReference<>(MeetingDetailActivity.this);
                MeetingDetailActivity detailActivity = ref.get();
                detailActivity.longitude = bdLocation.getLongitude();
                detailActivity.latitude = bdLocation.getLatitude();
                LogUtils.debug("定位mLocalLatitude: " + detailActivity.latitude);
                LogUtils.debug("定位mLocalLongitude: " + detailActivity.longitude);
                if (detailActivity.locationClient.isStarted()) {
                    detailActivity.locationClient.stop();
                }
            }
        }
    }

    /**
     * 初始化定位参数配置
     */
    private void initLocationOption() {
        LocationClientOption locationOption = new LocationClientOption();
        //设置定位模式：高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：bd09ll（百度经纬度坐标）
        locationOption.setCoorType("bd09ll");

        //设置需要地址信息
        locationOption.setIsNeedAddress(true);
        //设置需要地址描述
        locationOption.setIsNeedLocationDescribe(true);
        //设置需要设备方向
        locationOption.setNeedDeviceDirect(true);
        // Must run before locationClient.start in initLocation so the first request uses these
        // options.
        locationClient.setLocOption(locationOption);
    }

    @OnClick({R.id.rl_back, R.id.ll_contact_book, R.id.ll_meeting_address, R.id.tv_register_info, R.id.tv_reload, R.id.iv_share, R.id.iv_meeting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_contact_book:
                // A missing token sends the user to login; with a token but meeting info not yet
                // loaded, the click does nothing.
                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else if (meetingInfo != null) {
                    Intent intent = new Intent(this, ContactBookActivity.class);
                    intent.putExtra("huiYiId", getIntent().getStringExtra("meeting_id"));
                    intent.putExtra("meetingTitle", meetingInfo.getTitle());
                    startActivity(intent);
                }
                break;
            case R.id.ll_meeting_address:
                if (meetingInfo != null) {
                    // Passes the device coordinates (0.0 before a fix), the meeting's coordinates
                    // and its address.
                    MapNavigationUtils.openNavigation(this, latitude, longitude, meetingInfo.getLat(), meetingInfo.getLng(), meetingInfo.getAddr());
                }
                break;
            case R.id.tv_register_info:
                // registerEnabled is only set true in loadMeetingInfo after meetingInfo is
                // assigned, so meetingInfo is loaded on this branch; its code goes out under the
                // key "dataBean".
                if (registerEnabled) {
                    Intent intent = new Intent(this, ChooseRegisterTypeActivity.class);
                    intent.putExtra("huiYiId", getIntent().getStringExtra("meeting_id"));
                    intent.putExtra("dataBean", meetingInfo.getCode());
                    startActivity(intent);
                } else {
                    if (customerInfo != null && customerInfo.getData().getCode() == 0 && customerInfo.getData().getInfo() != null) {
                        Intent intent = new Intent(this, SeeRegisterMeetingInfoActivity.class);
                        intent.putExtra("HuiyiInfo", customerInfo);
                        startActivity(intent);
                    } else {
                        // Without a usable cached record it refetches with showInfo true, which
                        // opens the info screen when the response arrives.
                        loadMeetingUser(getIntent().getStringExtra("meeting_id"), true);
                    }
                }
                break;
            case R.id.tv_reload:
                // Reload repeats only the meeting info request; the registration state from the
                // earlier user request is kept.
                showLoadingDialog();
                loadMeetingInfo(meetingId);
                loadError = false;
                break;
            case R.id.iv_share:
                if (StringUtils.isEmpty(shareUrl)) {
                    shareUrl = "https://www.b2b-platform.example/";
                }
                ShareUtils.shareLink(new WeakReference<>(this).get(), shareUrl, imagePath, organizer, address);
                break;
            case R.id.iv_meeting:
                // Preview works only after the background thread in loadMeetingInfo set imagePath,
                // which happens after meetingInfo is assigned, so meetingInfo is non-null here; an
                // empty title falls back to a string resource.
                if (!StringUtils.isEmpty(imagePath)) {
                    ArrayList<ThumbViewInfo> paths = new ArrayList<>();
                    paths.add(new ThumbViewInfo(imagePath));
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putParcelableArrayListExtra("imagePaths", paths);
                    String title;
                    if (StringUtils.isEmpty(meetingInfo.getTitle())) {
                        title = getString(R.string.red_rabbit);
                    } else {
                        title = meetingInfo.getTitle();
                    }
                    intent.putExtra("titleName", title);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * showInfo false is the initial load chain, which always continues with loadMeetingInfo;
     * showInfo true is the on-demand lookup from the register-info button.
     */
    private void loadMeetingUser(final String meetingId, final boolean showInfo) {
        OkGo.<String>post("https://api.b2b-platform.example/b2bapi/?action=Huiyi.GetHuiyiUser")
                .params("HuiyiId", meetingId)
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.debug("获取单个会议用户: " + result);
                        customerInfo = App.getGson().fromJson(result, MeetingCustomerInfoBean.class);
                        // registered is only ever set to true here, never cleared, when the record
                        // has code 0 and non-null info.
                        if (customerInfo.getData().getCode() == 0 && customerInfo.getData().getInfo() != null) {
                            registered = true;
                        }
                        if (showInfo) {
                            Intent intent = new Intent(MeetingDetailActivity.this, SeeRegisterMeetingInfoActivity.class);
                            intent.putExtra("HuiyiInfo", customerInfo);
                            startActivity(intent);
                        } else {
                            loadMeetingInfo(meetingId);
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        // During the initial load a failed user lookup still continues to the
                        // meeting info so the page can show without registration state; an
                        // on-demand failure shows the error view.
                        if (!showInfo) {
                            loadMeetingInfo(meetingId);
                        } else {
                            loadError = true;
                            mScrollView.setVisibility(View.GONE);
                            mLlErrorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void loadMeetingInfo(String meetingId) {
        OkGo.<String>post("https://api.b2b-platform.example/b2bapi/?action=Huiyi.GetHuiyiInfo")
                .params("HuiyiId", meetingId)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.debug("会议信息: " + result);
                        hideLoadingDialog(false);
                        HuiYiInfoBean infoBean = App.getGson().fromJson(result, HuiYiInfoBean.class);
                        // Fills the screen only when ret equals App.RET_SUCCESS and the data code
                        // is 0; otherwise the dialog is hidden and the views stay unfilled.
                        if (infoBean.getRet() == App.RET_SUCCESS && infoBean.getData().getCode() == 0) {
                            meetingInfo = infoBean.getData().getInfo();
                            Glide.with(getApplicationContext())
                                    .load(meetingInfo.getImage())
                                    .placeholder(R.drawable.hyt_default)
                                    .error(R.drawable.hyt_default)
                                    .dontAnimate()
                                    .into(mIvMeeting);

                            // Runs off the main thread because downloadOnly(...).get() blocks
                            // until Glide has the file; with no image URL it caches the
                            // placeholder drawable at a 30dp square and uses its file path.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int iconSize = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
                                        String imagePath = meetingInfo.getImage();
                                        if (StringUtils.isEmpty(imagePath)) {
                                            File headerFile = Glide.with(getApplicationContext())
                                                    .load(Integer.valueOf(R.drawable.head_placeholder_3x))
                                                    .downloadOnly(iconSize, iconSize)
                                                    .get();
                                            imagePath = headerFile.getAbsolutePath();
                                        }
                                        MeetingDetailActivity.this.imagePath = imagePath;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                            String title = meetingInfo.getTitle();
                            mTvMeetingName.setText(title);
                            String organizer = meetingInfo.getOrganizer();
                            mTvHostUnit.setText("主办方: " + organizer);
                            MeetingDetailActivity.this.organizer = organizer;
                            String startTime = meetingInfo.getStart_date();
                            String endTime = meetingInfo.getEnd_date();
                            mTvMeetingTime.setText(startTime + " 至 " + endTime);
                            String addr = meetingInfo.getAddr();
                            mTvMeetingAddress.setText(addr);
                            // The share text gets "无" instead of an empty address.
                            address = (StringUtils.isEmpty(addr)) ? "无" : addr;
                            shareUrl = ApiUrls.getMobileBaseUrl() + "meet_detail.html?meetid=" + meetingInfo.getId();
                            //获取结束报名时间的时间戳
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                // Both dates use yyyy-MM-dd HH:mm:ss; startTimeMillis actually
                                // holds the meeting end date. A parse failure skips everything
                                // below, including the button states and the HTML content.
                                long registEndTimeMillis = sdf.parse(meetingInfo.getBmend_date()).getTime();
                                long startTimeMillis = sdf.parse(endTime).getTime();
                                long currentTimeMillis = System.currentTimeMillis();
                                // While registration is open the countdown is hidden and the
                                // contact book is gray and not clickable.
                                if (currentTimeMillis < registEndTimeMillis) {
                                    mTvCountDown.setVisibility(View.GONE);
                                    mLlContactBook.setClickable(false);
                                    mLlContactBook.setBackgroundResource(R.color.gray_meeting_button);
                                } else {
                                    // After registration closes the countdown shows until one day
                                    // past the meeting end. Example: meeting ended 2 hours ago, so
                                    // about 22 hours remain, the countdown ticks and the contact
                                    // book stays gray; once 24 hours have passed the button is
                                    // blue and clickable. 24 * 3600 * 1000 is 86,400,000, within
                                    // int range.
                                    mTvCountDown.setVisibility(currentTimeMillis < startTimeMillis + 24 * 3600 * 1000 && currentTimeMillis > registEndTimeMillis ? View.VISIBLE : View.GONE);
                                    if (mTvCountDown.getVisibility() == View.VISIBLE) {
                                        //倒计时截止到会议结束后一天
                                        endTimeMillis = startTimeMillis + 24 * 3600 * 1000;
                                        handler.postDelayed(countDownRunnable, 1000);
                                    }
                                    mLlContactBook.setClickable(currentTimeMillis > startTimeMillis + 24 * 3600 * 1000);
                                    mLlContactBook.setBackgroundResource(currentTimeMillis > startTimeMillis + 24 * 3600 * 1000 ? R.color.blue : R.color.gray_meeting_button);
                                }

                                // Status 1 overrides both buttons as not clickable, with the
                                // not-started text on a red background; registerEnabled is left
                                // unchanged.
                                if (meetingInfo.getStatus() == 1) {
                                    mTvRegisterInfo.setClickable(false);
                                    mLlContactBook.setClickable(false);
                                    mTvRegisterInfo.setText(getString(R.string.not_start_register_meeting));
                                    mTvRegisterInfo.setBackgroundResource(R.color.not_start_red);
                                } else {
                                    // An existing registration takes priority over the deadline;
                                    // if the deadline equals the current millisecond exactly,
                                    // neither branch runs and the button keeps its layout state.
                                    if (registered) {
                                        registerEnabled = false;
                                        mTvRegisterInfo.setText(getString(R.string.look_register_info));
                                        mTvRegisterInfo.setVisibility(View.VISIBLE);
                                    } else if (registEndTimeMillis < currentTimeMillis) {
                                        mTvRegisterInfo.setVisibility(View.GONE);
                                    } else if (registEndTimeMillis > currentTimeMillis) {
                                        registerEnabled = true;
                                        mTvRegisterInfo.setText(getString(R.string.register_meeting));
                                        mTvRegisterInfo.setVisibility(View.VISIBLE);
                                    }
                                }

                                String ctx = meetingInfo.getCtx();
                                if (!StringUtils.isEmpty(ctx)) {
                                    // The description HTML is loaded as data with a null base URL,
                                    // after its images are made responsive.
                                    mWebView.loadDataWithBaseURL(null, formatContent(ctx), "text/html", "UTF-8", null);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        loadError = true;
                        mScrollView.setVisibility(View.GONE);
                        mLlErrorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Parses the fragment with Jsoup, sets every img to width 100% and height auto so images scale
     * to the WebView width, and returns the whole serialized document, which Jsoup wraps in html,
     * head and body elements.
     */
    private String formatContent(String text) {
        Document doc = Jsoup.parse(text);
        for (Element imgElement : doc.getElementsByTag("img")) {
            //设置响应式的图片大小
            imgElement.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }
}
