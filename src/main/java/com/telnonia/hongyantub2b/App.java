package com.telnonia.hongyantub2b;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.meituan.android.walle.WalleChannelReader;
import com.telnonia.hongyantub2b.bean.CityList;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.refresh.CustomMaterialHeader;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.CrashHandler;
import com.telnonia.hongyantub2b.util.DoubleTypeAdapter;
import com.telnonia.hongyantub2b.util.IntegerTypeAdapter;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.LongTypeAdapter;
import com.telnonia.hongyantub2b.util.Base64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Application subclass holding the single App instance, a list of open activities, cached user
 * data and the one-time library setup done in onCreate.
 */
public class App extends Application {
    /**
     * Kept in the order addActivity was called, so index 0 is the first activity added and the
     * last index is the most recent one.
     */
    public List<Activity> activities = new ArrayList<>();
    public static int pageSize = 10;
    /** The ret code of a successful server reply. */
    public static final int RET_SUCCESS = 200;
    public String versionName;
    public int versionCode;
    public boolean enabled;
    private static App instance;
    private static Gson gson;
    private UserBean user;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> createRefreshHeader(context, layout));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> createRefreshFooter(context, layout));
    }

    /**
     * Used by the static block as the default header for every SmartRefreshLayout. The block runs
     * on class load, before any layout asks for a header or footer.
     */
    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new CustomMaterialHeader(context).setColorSchemeColors(new int[]{ContextCompat.getColor(context, R.color.redMain)});
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        BallPulseFooter ballPulseFooter = new BallPulseFooter(context);
        ballPulseFooter.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
        return ballPulseFooter.setSpinnerStyle(SpinnerStyle.Scale);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initNetwork and CrashHandler, which read the static instance. Moving this
        // line later would hand them null.
        instance = this;
        initNetwork();
        SDKInitializer.initialize(this);
        initChannel();
        ZXingLibrary.initDisplayOpinion(this);
        CrashHandler.getInstance().init(instance);
        MobclickAgent.onProfileSignIn(Build.FINGERPRINT);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this, 1, getString(R.string.umeng_app_key));
        UMConfigure.setLogEnabled(true);
        //////////////分享//////////////////////////////
        PlatformConfig.setWeixin(getString(R.string.weChat_app_id), getString(R.string.weChat_app_secret));
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_secret));
        //////////////分享//////////////////////////////

        /*****极光推送*************/
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        /*****极光推送*************/

        initVersionInfo();
        initLogger();

    }


    private void initLogger() {
        // 日志格式：不显示线程信息，方法数为0，全局 Tag 为 hyt
        PrettyFormatStrategy config = PrettyFormatStrategy
                .newBuilder()
                .showThreadInfo(BuildConfig.DEBUG)
                .methodCount(0)
                .tag("hyt")
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(config));
    }

    private void initChannel() {

        String channel = WalleChannelReader.getChannel(this);
        // Channel reporting is skipped when no channel name is found.
        if (!StringUtils.isEmpty(channel)) {
            LogUtils.log("渠道名: " + channel);
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, getString(R.string.youmeng_chanel_id), channel,
                    MobclickAgent.EScenarioType.E_UM_NORMAL, true));
        }
    }

    public CityList loadCityList(String fileName) {

        CityList cityList = null;
        try (InputStreamReader inputReader = new InputStreamReader(getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            // An IOException leaves cityList null, so callers get null for a missing or unreadable
            // asset.
            String line = "";
            String Result = "";
            // Lines are joined without newlines, which JSON does not need between tokens.
            while ((line = bufReader.readLine()) != null)
                Result += line;
            Gson gson = new Gson();
            // Gson returns null for an empty file, which also skips the sort below.
            cityList = gson.fromJson(Result, CityList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (cityList != null)
            Collections.sort(cityList.getList());
        return cityList;
    }


    private void initNetwork() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.cookieJar(new CookieJarImpl(new SPCookieStore(App.this)));
        // Both connecting and reading give up after 10 seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        OkGo.getInstance().init(instance).setOkHttpClient(builder.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }

    public void saveUser(UserBean user) {
        // A null argument is ignored and the cached user is kept.
        if (user == null)
            return;
        this.user = user;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Stored as Base64 of the Gson JSON. loadUser reverses both steps, so the two methods must
        // change together.
        String info = Base64Utils.base64Encode(new Gson().toJson(user));
        // commit writes synchronously and returns false on failure. The in-memory user is already
        // set either way.
        if (sp.edit().putString(Constants.PrefKeys.KEY_USER_INFO, info).commit()) {
            LogUtils.log("缓存用户信息成功");
        }
    }

    public UserBean getUserBean() {
        if (user != null)
            return user;
        // Falls back to preferences, and returns null when nothing has been saved.
        return loadUser();
    }

    public UserBean loadUser() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String userInfo = sp.getString(Constants.PrefKeys.KEY_USER_INFO, "");
        if (TextUtils.isEmpty(userInfo))
            return null;
        userInfo = Base64Utils.base64Decode(userInfo);
        user = new Gson().fromJson(userInfo, UserBean.class);
        return user;
    }

    public void clearUser() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (sp.edit().remove(Constants.PrefKeys.KEY_USER_INFO).commit()) {
            LogUtils.log("退出登录，清理用户信息完成");
        }
        // Cleared even if the commit fails. The token key is not touched here.
        user = null;
    }

    public boolean saveToken(String token) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Stored exactly as given, without encoding.
        return sp.edit().putString(Constants.PrefKeys.KEY_USER_TOKEN, token).commit();
    }

    public String getToken() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns an empty string, not null, when no token is saved.
        return sp.getString(Constants.PrefKeys.KEY_USER_TOKEN, "");
    }

    /**
     * 初始化版本信息
     */
    private void initVersionInfo() {
        String versionName = "";
        // These defaults of "" and 1 stay when the package lookup throws.
        int versionCode = 1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            LogUtils.log("" + "Exception:" + e.getMessage());
        }
        // A null or empty name is stored as "".
        if (versionName != null && versionName.length() > 0) {
            this.versionName = versionName;
        } else {
            this.versionName = "";
        }
        this.versionCode = versionCode;

    }


    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除第一个以外的所有Activity
     */
    public void finishAllExceptRoot() {
        // Index 0 is kept. Finished activities stay in the list here and leave it only through
        // removeActivity.
        for (int i = 0; i < activities.size(); i++)
            if (i != 0)
                activities.get(i).finish();
    }

    /**
     * 关闭最近打开的Activity
     *
     * @param n 关闭个数
     */
    public void finishActivities(int n) {
        int m = 0;
        // Walks from the newest entry. If n exceeds the list size, every tracked activity is
        // finished.
        for (int i = activities.size() - 1; i >= 0; i--) {
            LogUtils.log("关闭Activity: " +
                    activities.get(i).getClass().getSimpleName()
            );
            activities.get(i).finish();
            m++;
            if (m == n)
                break;
        }
    }


    public static App getInstance() {
        return instance;
    }


    public static Gson getGson() {
        // Created on the first call and reused afterwards. Each adapter is registered for both the
        // boxed and the primitive type, so fields of either kind go through it.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                    .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                    .registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter())
                    .registerTypeAdapter(Long.class, new LongTypeAdapter())
                    .registerTypeAdapter(Long.TYPE, new LongTypeAdapter())
                    .create();
        }
        return gson;
    }


    /**
     * json转换为数组
     *
     * @param jsonResult 返回的json串
     * @param cls        解析类型
     * @return 解析集合
     */
    public static <T> ArrayList<T> parseList(String jsonResult, Class<T> cls) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        // Uses a plain Gson, so the adapters from getGson do not apply here. Each element is read
        // as a JsonObject first and then mapped to cls.
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(jsonResult, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, cls));
        }
        return arrayList;
    }

}
