/*
 * Hosts the app's five-tab main screen: a pager of home, classify, quotation, shopping-car and
 * "my" fragments, with bottom-bar icons and labels kept selected in step with the current page. On
 * creation it may open the guide page, asks the server whether a newer app version exists, logs in
 * again with a stored phone and password, fetches the user's base info when a token already
 * exists, and downloads the province/city tree into static fields that other screens read. A
 * successful login saves the token, reloads user info, binds the device for push and posts login
 * and cart events. EventBus tags, new intents and QR-scan results then drive tab switches and
 * navigation to other activities.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.CheckUpDataBean;
import com.telnonia.hongyantub2b.bean.City;
import com.telnonia.hongyantub2b.bean.CityList;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.custom.FragmentArrayPagerAdapter;
import com.telnonia.hongyantub2b.fragment.TabClassifyFragment;
import com.telnonia.hongyantub2b.fragment.TabHomeFragment;
import com.telnonia.hongyantub2b.fragment.TabMyFragment;
import com.telnonia.hongyantub2b.fragment.TabQuotationFragment;
import com.telnonia.hongyantub2b.fragment.TabShopCarFragment;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.service.UpdateService;
import com.telnonia.hongyantub2b.custom.CustomScrollViewPager;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.NetworkUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends HYTBaseActivity {

    /**
     * Request code that scanQRCode passes to the capture screen; onActivityResult handles only
     * results that come back with it.
     */
    private static final int scanRequestCode = 10010;
    /**
     * Stays null until loadCityList succeeds with a non-empty list and buildCityList runs; it is
     * static so other screens can read it without holding this activity.
     */
    public static CityList cityList;
    /**
     * Starts empty and is replaced wholesale by the server's province list on a successful city
     * request.
     */
    public static List<AllAddressBean.DataBean> addressList = new ArrayList<>();
    /**
     * userName, phone and isProvider are filled only by handleUserBaseInfo; isProvider is true
     * when user_type is 2 and is reset to false on logout.
     */
    public static String userName;
    public static String phone;
    public static boolean isProvider;
    /**
     * The only write here is the reset to -1 on logout.
     */
    public static int selectedTab = -1;
    @BindView(R.id.rl_brand)
    RelativeLayout mRlBrand;
    @BindView(R.id.rl_classify)
    RelativeLayout mRlClassify;
    @BindView(R.id.rl_guide)
    RelativeLayout mRlGuide;
    @BindView(R.id.rl_home)
    RelativeLayout mRlHome;
    @BindView(R.id.rl_my)
    RelativeLayout mRlMy;
    @BindView(R.id.rl_shop_car)
    RelativeLayout mRlShopCar;
    @BindView(R.id.iv_classify)
    ImageView mIvClassify;
    @BindView(R.id.iv_quotation)
    ImageView mIvBrand;
    @BindView(R.id.iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.iv_my)
    ImageView mIvMy;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_my)
    TextView mTvMy;
    @BindView(R.id.tv_shop_car)
    TextView mTvShopCar;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_shop_car_num)
    TextView mTvShopCarNum;
    @BindView(R.id.vp_main)
    CustomScrollViewPager viewPager;
    private TabHomeFragment homeFragment;
    private TabClassifyFragment classifyFragment;
    private TabQuotationFragment quotationFragment;
    private TabShopCarFragment shopCarFragment;
    private TabMyFragment myFragment;
    /**
     * elapsedRealtime of the last back press that showed the exit toast; it starts at 0, and
     * onBackPressed compares against it.
     */
    private long lastBackPressTime;
    /**
     * tabTextViews and tabImageViews are indexed in the same order as the pager pages (0 home, 1
     * classify, 2 quotation, 3 shop car, 4 my), which startTakePhoto relies on.
     */
    private ArrayList<TextView> tabTextViews;
    private ArrayList<ImageView> tabImageViews;
    /**
     * Copied from the version-check response: 0 makes the update dialog cancelable and shows its
     * cancel link; any other value hides both ways out.
     */
    private int forcedUpdate;
    private String downloadUrl;
    /**
     * Reused while non-null; both dialog buttons and onDestroy set it back to null, so the next
     * version check builds a fresh dialog.
     */
    private Dialog updateDialog;
    /**
     * Set after a login done by this activity, so the userLogin subscriber clears it instead of
     * fetching user info again.
     */
    private boolean fromLoginFlow;
    /**
     * initTabs runs from both initData and the login callback; this flag makes the second call a
     * no-op so the fragments and adapter are built once.
     */
    private boolean tabsInitialized;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
    }

    public static void launchWithGuide(Context context, boolean showGuide) {
        // The boolean goes under PARAM_SHOW_GUIDE; this class never reads that extra back.
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("PARAM_SHOW_GUIDE", showGuide);
        context.startActivity(starter);
    }

    public static void launchWithTab(Context context, int tab) {
        // The tab index travels as PARAM_MAIN_TAB_SELECTED and is read in onNewIntent, where -1
        // means no tab was requested.
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("PARAM_MAIN_TAB_SELECTED", tab);
        context.startActivity(starter);
    }

    public static void launch(Context context) {
        // Reads the stored completeInitApp flag (false when absent) and passes it on as the
        // showGuide value.
        boolean completeInitApp = SpUtils.getBoolean(context, "completeInitApp", false); // 是否完成初始化应用
        MainActivity.launchWithGuide(context, completeInitApp);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The order matters: the tab view lists must exist before initTabs and any tab switch, and
        // the login started here is asynchronous, so its callback runs after these lists are
        // built.
        super.initData(savedInstanceState);
        boolean completeInitApp = SpUtils.getBoolean(this, "completeInitApp", false); // 是否完成初始化应用
        // Until completeInitApp has been stored as true, each start also opens the guide page on
        // top of this screen.
        if (!completeInitApp) {
            GuidePageActivity.start(this);
        }
        checkAppVersion();

        // 清除所有通知栏通知
        JPushInterface.clearLocalNotifications(getApplicationContext());

        String phone = SpUtils.getString(this, "phone", null);
        String pwd = SpUtils.getString(this, "pwd", null);
        // Auto-login runs only when both a phone and a password are stored; otherwise the screen
        // opens in whatever token state App already holds.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(pwd)) {
            // 登录
            loginByPassword(phone, pwd);
        }

        tabImageViews = new ArrayList<>();
        tabImageViews.add(mIvHome);
        tabImageViews.add(mIvClassify);
        tabImageViews.add(mIvBrand);
        tabImageViews.add(mIvShopCar);
        tabImageViews.add(mIvMy);
        // Page 0 (home) starts out highlighted to match the pager's initial item.
        tabImageViews.get(0).setSelected(true);

        tabTextViews = new ArrayList<>();
        tabTextViews.add(mTvHome);
        tabTextViews.add(mTvClassify);
        tabTextViews.add(mTvBrand);
        tabTextViews.add(mTvShopCar);
        tabTextViews.add(mTvMy);
        tabTextViews.get(0).setSelected(true);

        // 已有token时获取首页用户基本信息
        if (!StringUtils.isEmpty(App.getInstance().getToken())) {
            // Despite the call's name, this only requests the user record, which
            // handleUserBaseInfo parses.
            initProgressDialog();
        }

        initTabs();

        // showGuideView defaults to true and is written false right away, so the overlay appears
        // on the first launch only; tapping rl_guide hides it.
        if (SpUtils.getBoolean(getApplicationContext(), "showGuideView", true)) {
            mRlGuide.setVisibility(View.VISIBLE);
            SpUtils.putBoolean(getApplicationContext(), "showGuideView", false);
        }

        loadCityList();
    }

    private void initProgressDialog() {
        // The raw response string is passed to handleUserBaseInfo as a method reference.
        UserRequest.getUser(this, this::handleUserBaseInfo);
    }

    private void handleUserBaseInfo(String response) {
        // Every empty string and every empty array in the JSON becomes null before parsing, for
        // example "store_id":"" turns into "store_id":null, so Gson does not have to bind those
        // fields from empty values.
        String replaceAll = response.replaceAll("\"\"", "null");
        replaceAll = replaceAll.replaceAll("\\[\\]", "null");
        LogUtils.log("首页用户基本信息: " + replaceAll);
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(replaceAll, UserBaseInfoBean.class);
        // A ret of 800 clears the saved token by storing an empty string; the profile fields are
        // then left as they were.
        if (userBaseInfoBean.getRet() == 800) {
            App.getInstance().saveToken("");
        } else {
            // The profile is copied only when the inner data has code 0; user_type 2 marks the
            // user as a provider.
            if (userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0) {
                UserBaseInfoBean.DataBeanX.DataBean data = userBaseInfoBean.getData().getData();
                isProvider = data.getUser_type() == 2;
                userName = data.getUname();
                phone = data.getPhone();

                String storeId = data.getStore_id();
                SpUtils.putString(getApplicationContext(), "store_id", storeId);

                // This writes the userId field as well as preferences; bindJPush and unbindJPush
                // send that field.
                userId = data.getId();
                SpUtils.putString(getApplicationContext(), "user_id", userId);

                String rawId = data.getStore_rawid();
                SpUtils.putString(getApplicationContext(), "store_rawid", rawId);
            }
        }
    }

    private void loadCityList() {
        // On a successful ret the server list replaces addressList. buildCityList runs only when
        // the list is non-empty, so cityList keeps its previous value (null at first) on an empty
        // or failed reply.
        OkGo.post("https://apicommon.example/commonapi/index.php?action=Address.GetCityJson")
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        AllAddressBean AllAddressBean = App.getGson().fromJson(response, AllAddressBean.class);
                        if (AllAddressBean.getRet() == App.RET_SUCCESS) {
                            addressList = AllAddressBean.getData();
                            if (addressList.size() > 0) {
                                LogUtils.log("获取所有省市区成功");
                                buildCityList();
                            } else {
                                LogUtils.log("省市区列表为空");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After the base callback's own error handling, an extra log line is
                        // written only when no network is available.
                        if (!NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                            LogUtils.log("获取省市区失败，网络不可用");
                        }
                    }
                });
    }

    private void buildCityList() {
        // Flattens the second level of the address tree, the children of each province, into one
        // City list. For example, provinces with 3 and 2 children give 5 cities. Each province's
        // children list must be non-null.
        cityList = new CityList();
        List<City> cities = new ArrayList<City>();
        for (int i = 0; i < addressList.size(); i++) {
            List<AllAddressBean.DataBean.ChildrenBeanX> childrenBeanXES = addressList.get(i).getChildren();
            for (int j = 0; j < childrenBeanXES.size(); j++) {
                String text = childrenBeanXES.get(j).getText();
                cities.add(new City(text));
            }
        }
        // Sorting uses City's natural ordering and happens before setList and computePosition, so
        // the list handed over is already in sorted order.
        Collections.sort(cities);
        cityList.setList(cities);
        cityList.computePosition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without intent data are ignored; any exception thrown while routing the scan,
        // including from startActivity, is caught and printed.
        if (requestCode == scanRequestCode && data != null) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries a decoded string and 2 means the scan failed. Any other
                // value does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // An exact match of this scheme string opens the account appeal screen; every
                    // other string is parsed as a URI.
                    if (!StringUtils.isEmpty(result) && result.equals("hongyantubscomapp:accountAppeal")) {
                        Intent intent = new Intent(this, AccountAppealActivity.class);
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(result);
                        // A scanned link containing get_code.html?type=0 goes to the PC login
                        // screen with its content query parameter, e.g.
                        // "...get_code.html?type=0&content=abc" passes "abc".
                        if (!StringUtils.isEmpty(result) && result.contains("get_code.html?type=0")) {
                            String content = uri.getQueryParameter("content");
                            Intent intent = new Intent(this, PCLoginActivity.class);
                            intent.putExtra("content", content);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            // When no specific non-system app resolves the link, the intent is
                            // pinned to the stock browser component.
                            boolean hasThirdBrowser = hasThirdPartyHandler(this, intent);
                            if (!hasThirdBrowser) {
                                //如果没有第三方浏览器转为系统自带浏览器打开
                                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                            }
                            LogUtils.log("二维码扫描的url: " + result);
                            startActivity(intent);
                        }
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.fail_scan));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasThirdPartyHandler(Context context, Intent intent) {
        // Returns false when nothing resolves, and also when the resolved activity belongs to
        // package "android", which is what the platform reports when several apps match and a
        // chooser would be shown.
        PackageManager manager = context.getPackageManager();
        ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null) {
            return false;
        }
        String packageName = info.activityInfo.packageName;
        return !"android".equals(packageName);
    }

    private void checkAppVersion() {
        try {
            // The installed package name and integer versionCode are sent with type 1, and the
            // server decides whether an update exists. A NameNotFoundException from the package
            // lookup is caught and printed.
            String packageName = getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);

            int versionCode = packageInfo.versionCode;

            OkGo.post("https://apicommon.example/commonapi/index.php?action=AppManage.GetAppVersion")
                    .params("type", 1).params("package_name", packageName)
                    .params("version_num", versionCode).execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String response) {
                    LogUtils.log("版本更新检查: " + response);
                    CheckUpDataBean CheckUpDataBean = App.getGson().fromJson(response, CheckUpDataBean.class);
                    // The dialog is shown whenever the inner data has code 0. forcedUpdate and
                    // downloadUrl are stored first because createUpdateView and dismissCallDialog
                    // read them.
                    if (CheckUpDataBean.getData() != null && CheckUpDataBean.getData().getCode() == 0) {
                        forcedUpdate = CheckUpDataBean.getData().getData().getIs_forced_update();
                        downloadUrl = CheckUpDataBean.getData().getData().getDownload_url();
                        String version = CheckUpDataBean.getData().getData().getVersion_code();
                        String content = CheckUpDataBean.getData().getData().getNote();
                        showUpdateDialog(version, content);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String version, String note) {
        // 当前更新对话框显示，则不继续显示
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }

        // The view is built only when no dialog object exists. An existing but hidden dialog is
        // shown again with the version and note it was built with, and the new arguments are not
        // used.
        if (updateDialog == null) {
            updateDialog = new Dialog(this, R.style.MyDialogStyle);
            createUpdateView(version, note);
            Window dialogWindow = updateDialog.getWindow();

            View updateView = createUpdateView(version, note);
            dialogWindow.setContentView(updateView);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // A forced update makes the dialog non-cancelable, so the back key cannot close it.
            updateDialog.setCancelable(forcedUpdate == 0);
        }
        updateDialog.show();
    }

    private View createUpdateView(String version, String note) {
        // The note is rendered as HTML into tv_content, and the cancel text is drawn underlined.
        View view = View.inflate(this, R.layout.dialog_update, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        tvCancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(note));

        // The cancel link and its listener exist only for optional updates. The confirm button is
        // wired in both cases, so a forced update can only be left by downloading.
        tvCancel.setVisibility(forcedUpdate == 0 ? View.VISIBLE : View.GONE);
        if(tvCancel.getVisibility() == View.VISIBLE){
            tvCancel.setOnClickListener(this::onInvoiceTitleClick);
        }

        View ivConfirm = view.findViewById(R.id.iv_confirm);
        ivConfirm.setOnClickListener(this::dismissCallDialog);
        return view;
    }

    private void onInvoiceTitleClick(View v) {
        // Dropping the reference lets the next showUpdateDialog call build a new dialog with
        // current data.
        updateDialog.dismiss();
        updateDialog = null;
    }

    private void dismissCallDialog(View v) {
        // Hands the stored download URL to UpdateService to fetch the new build, then closes and
        // drops the dialog.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("download_url", downloadUrl);
        startService(intent);
        updateDialog.dismiss();
        updateDialog = null;
    }

    private void loginByPassword(String phone, String pwd) {
        // t is a random whole number from 0 to 999 sent as text. For example, Math.random()
        // returning 0.4567 gives 456 and "456".
        String t = (int) (Math.random() * 1000) + "";
        // doOnTerminate dismisses the progress dialog on both completion and error, and the
        // subscription is registered through addSubscription.
        addSubscription(httpHelper.userLoginByPwd(phone, pwd, t)
                .doOnTerminate(this::dismissProgressDialog)
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onNext(Object o) {
                        // The result is cast unchecked to a map-bodied CommonResult, whose token
                        // entry is read on success.
                        handleResult((CommonResult<Map<String, String>>) o);
                    }

                    public void handleResult(CommonResult<Map<String, String>> result) {
                        // On code 0 the token is saved first, because loadUserInfo and the events
                        // posted below run with it. initTabs does nothing if initData already
                        // built the tabs.
                        if (result.getCode() == 0) {
                            LogUtils.log("MainActivity登陆成功");
                            String token = result.getData().get("token");
                            app.saveToken(token);

                            loadUserInfo();
                            initTabs();

                            // 同步更新购物车数量
                            EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                            EventBus.getDefault().post(new UserBean(), "EVENT_USER_LOGIN");

                            // 避免加载两次数据
                            fromLoginFlow = true;
                        }
                    }

                    @Override
                    public void _onError(Throwable t) {
                        handleError(t);
                    }
                }));
    }

    private void loadUserInfo() {
        // Results go to handleUserInfo, which binds push once the user id is known.
        LogUtils.log("https://apicommon.example/commonapi/index.php?action=User.GetUser");
        UserRequest.getUser(this, this::handleUserInfo);
    }

    /**
     * Stays null until a user record arrives. Logout does not clear it, so unbindJPush sends the
     * last known id.
     */
    private String userId;

    private void handleUserInfo(String response) {
        LogUtils.log("mainActivity获取用户信息: " + response);
        // Applies the same "" and [] to null normalization as handleUserBaseInfo, but has no
        // ret-800 token branch and only stores ids and binds push.
        String replace = response.replaceAll("\"\"", "null");
        replace = replace.replaceAll("\\[\\]", "null");
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(replace, UserBaseInfoBean.class);
        if (userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0) {
            UserBaseInfoBean.DataBeanX.DataBean data = userBaseInfoBean.getData().getData();

            userId = data.getId();
            SpUtils.putString(getApplicationContext(), "user_id", userId);

            SpUtils.putString(getApplicationContext(), "store_rawid", data.getStore_rawid());

            bindJPush();
        }
    }

    private void bindJPush() {
        // Binds this device's ANDROID_ID, the current userId and the JPush registration id with
        // source 1; the server reply is only logged.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.log("device_id: " + deviceId);
        LogUtils.log("user_id: " + userId);
        LogUtils.log("registration_id: " + JCoreInterface.getRegistrationID(this));
        LogUtils.log("H5Url: https://apicommon.example/commonapi/index.php?action=Jpush.BindJpush");


        // 绑定极光推送接口
        OkGo.post("https://apicommon.example/commonapi/index.php?action=Jpush.BindJpush")
                .params("device_id", deviceId)
                .params("user_id", userId)
                .params("registration_id", JCoreInterface.getRegistrationID(this))
                .params("source", 1).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("绑定后台极光推送接口: " + response);
            }
        });
    }

    private void unbindJPush() {
        // Mirrors bindJPush without the registration id. It runs on logout, and its reply is only
        // logged.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.log("device_id: " + deviceId);
        LogUtils.log("user_id: " + userId);
        LogUtils.log("source: 1");
        LogUtils.log("H5Url: https://apicommon.example/commonapi/index.php?action=Jpush.UnBindJpush");


        // 解绑极光推送接口
        OkGo.post("https://apicommon.example/commonapi/index.php?action=Jpush.UnBindJpush")
                .params("device_id", deviceId)
                .params("user_id", userId)
                .params("source", 1).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("解绑极光推送: " + response);
            }
        });
    }

    // 设置极光推送的别名和tag
    private void createCallDialogView(String phone) {
        // The phone number becomes the single tag, with the alias taken from a string resource;
        // the outcome arrives through tagAliasCallback.
        Set<String> tags = new HashSet<>();
        tags.add(phone);
        JPushInterface.setAliasAndTags(this, getString(R.string.jiguang_alis), tags, tagAliasCallback);
    }

    /**
     * The lambda only forwards the callback's three values to onAliasTagResult.
     */
    private TagAliasCallback tagAliasCallback = (responseCode, alias, tags) -> onAliasTagResult(responseCode, alias, tags);

    private void onAliasTagResult(int responseCode, String alias, Set tags) {
        // Only code 0 stores setJPushTagSuccess as true. Code 6002 and every other code store
        // false and differ only in the log line.
        switch (responseCode) {
            case 0:
                LogUtils.log("极光推送设置tag和别名成功 alias: " + alias + ",tags: " + tags);
                SpUtils.putBoolean(this, "setJPushTagSuccess", true);
                break;
            case 6002:
                LogUtils.log("极光推送设置tag和别名失败,Code:6002");
                SpUtils.putBoolean(this, "setJPushTagSuccess", false);
                break;
            default:
                LogUtils.log("极光推送设置tag和别名失败: " + responseCode);
                SpUtils.putBoolean(this, "setJPushTagSuccess", false);
        }
    }

    /***
     * 初始化主页fragment
     */
    private void initTabs() {
        // Returns early on the second call, keeping the fragments already attached to the pager.
        if (tabsInitialized) {
            return;
        }

        homeFragment = TabHomeFragment.newInstance();
        classifyFragment = new TabClassifyFragment();
        quotationFragment = new TabQuotationFragment();
        shopCarFragment = TabShopCarFragment.newInstance();
        myFragment = new TabMyFragment();

        // The order of the fragment arguments fixes the page indexes that startTakePhoto and every
        // tab event use.
        FragmentArrayPagerAdapter adapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(),
                homeFragment, classifyFragment, quotationFragment, shopCarFragment, myFragment);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (5), so all pages stay in memory and switching
        // tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabsInitialized = true;
    }

    @Override
    protected void onUserLogout(String msg) {
        // Clears the static provider flag and tab index, then unbinds push using the current
        // userId.
        super.onUserLogout(msg);
        isProvider = false;
        selectedTab = -1;
        unbindJPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 means no tab was requested, and then nothing happens. Tab 2 is reposted as
        // TO_TAB_PAGER, and any jump name is ignored for it.
        int tab = intent.getIntExtra("PARAM_MAIN_TAB_SELECTED", -1);
        String jumpActivityName = intent.getStringExtra("jumpActivityName");
        LogUtils.log("jumpActivityName: " + jumpActivityName);
        if (tab == 2) {
            EventBus.getDefault().post(2, "TO_TAB_PAGER");
        } else if (tab != -1) {
            // Any other tab switches at once, then jumpActivityName may open a detail screen. For
            // example, tab 4 with TO_CONFIRMED_LIST shows "my" and opens
            // MyProcuredOrProviderActivity with isFromJGuang true; an unknown name only switches
            // the tab.
            startTakePhoto(tab);
            if (!StringUtils.isEmpty(jumpActivityName)) {
                boolean is_supplier = intent.getBooleanExtra("identifyTag", false);
                String inquiryId = intent.getStringExtra("inquiryId");
                if (jumpActivityName.equals("TO_INQUIRY_DETAIL")) {
                    Intent intent1 = new Intent(this, ProcuredOrSupplyDetailActivity.class);
                    intent1.putExtra("isProvider", is_supplier);
                    intent1.putExtra("inquiryId", inquiryId);
                    startActivity(intent1);
                } else if (jumpActivityName.equals("LOOK_PRICE_LIST")) {
                    Intent intent1 = new Intent(this, LookQuoteListActivity.class);
                    intent1.putExtra("isProvider", is_supplier);
                    intent1.putExtra("inquiryId", inquiryId);
                    intent1.putExtra("status", 1);
                    intent1.putExtra("isClosed", false);
                    startActivity(intent1);
                } else if (jumpActivityName.equals("LOOK_INFORMATION_DETAIL")) {
                    Intent intent1 = new Intent(this, InformationDetailActivity.class);
                    intent1.putExtra("id", intent.getStringExtra("article_id"));
                    // Only this branch and TO_CONFIRMED_LIST add FLAG_ACTIVITY_NEW_TASK to the
                    // intent they start.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } else if (jumpActivityName.equals("TO_CONFIRMED_LIST")) {
                    Intent intent1 = new Intent(this, MyProcuredOrProviderActivity.class);
                    intent1.putExtra("isFromProvider", is_supplier);
                    intent1.putExtra("isFromJGuang", true);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }
        }
    }

    @Subscriber(tag = "TO_TAB_PAGER")
    public void onToFocusPager(int tab) {
        // Receives the TO_TAB_PAGER tab index, including the one reposted by onNewIntent.
        startTakePhoto(tab);
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // While the home fragment reports its search as showing, back posts EVENT_FORGET_PWD with
        // an empty payload and never leaves the screen.
        if (homeFragment != null && homeFragment.isSearchShowing()) {
            EventBus.getDefault().post("", "EVENT_FORGET_PWD");
        } else {
            // Exiting needs two presses within 2000 ms. For example, presses at 10,000 and 11,500
            // ms exit, while presses at 10,000 and 12,500 ms only show the toast again.
            if ((SystemClock.elapsedRealtime() - lastBackPressTime) > 2000) {
                showToast("再按一次退出示例商城");
                lastBackPressTime = SystemClock.elapsedRealtime();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick({R.id.rl_home, R.id.rl_classify, R.id.rl_brand, R.id.rl_shop_car, R.id.rl_my, R.id.rl_guide})
    public void onViewClicked(View view) {
        // Each bar entry maps to its page index (rl_brand is the quotation page, 2); rl_guide only
        // hides the first-run overlay.
        switch (view.getId()) {
            case R.id.rl_home: // 首页
                startTakePhoto(0);
                break;
            case R.id.rl_classify: // 分类
                startTakePhoto(1);
                break;
            case R.id.rl_brand: // 询价
                startTakePhoto(2);
                break;
            case R.id.rl_shop_car: // 购物车
                startTakePhoto(3);
                break;
            case R.id.rl_my: // 我的
                startTakePhoto(4);
                break;
            case R.id.rl_guide:
                mRlGuide.setVisibility(View.GONE);
                break;
        }
    }

    private void startTakePhoto(int currentItem) {
        // Requesting the page already shown changes nothing. Otherwise each icon and label is
        // selected only at the matching index, and the pager jumps without a smooth scroll.
        if (currentItem != viewPager.getCurrentItem()) {
            for (int i = 0; i < tabImageViews.size(); i++) {
                ImageView imageView = tabImageViews.get(i);
                imageView.setSelected(currentItem == i);

                TextView textView = tabTextViews.get(i);
                textView.setSelected(currentItem == i);
            }
            viewPager.setCurrentItem(currentItem, false);
        }
    }

    @Subscriber(tag = "SHOW_SHOPCAR_CORNER")
    public void onShopCarChange(String number) {
        // The badge hides for an empty value, the literal "null" or "0", and otherwise shows the
        // text as given, e.g. "3".
        if (StringUtils.isEmpty(number) || "null".equals(number) || "0".equals(number)) {
            mTvShopCarNum.setVisibility(View.GONE);
        } else {
            mTvShopCarNum.setVisibility(View.VISIBLE);
            mTvShopCarNum.setText(number);
        }
    }

    @Subscriber(tag = "GOTO_MAIN_PAGER", mode = ThreadMode.MAIN)
    public void onShopCarChange(int pagerTag) {
        startTakePhoto(pagerTag);
    }

    // 扫描二维码
    @Subscriber(tag = "EVENT_SCAN")
    public void scanQRCode(String msg) {
        // msg is not used. The scan result comes back to onActivityResult under scanRequestCode.
        startActivityForResult(new Intent(this, MyCaptureActivity.class), scanRequestCode);
    }


    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void userLogin(UserBean userBean) {
        // When the event did not come from this activity's own login, two requests are sent: one
        // to handleUserInfo, which binds push, and one to handleUserBaseInfo, which fills the
        // static profile fields.
        if (!fromLoginFlow) {
            loadUserInfo();
            initProgressDialog();
        } else {
            fromLoginFlow = false;
        }
    }
}
