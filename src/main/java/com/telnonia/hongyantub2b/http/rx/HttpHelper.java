/*
 * Holds the single Retrofit client for HYTApi and wraps each endpoint for callers. Each wrapper
 * fills in fixed values such as source 5 and time 0, runs passwords through EncryptUtils.encrypt,
 * and composes applySchedulers. That transformer does the network call on an IO thread, delivers
 * on the main thread and unwraps HYTResponse: ret 200 emits the data, and any other code becomes
 * an APIException. The OkHttp client also has a network interceptor that rewrites the JSON body of
 * non-GET requests.
 */
package com.telnonia.hongyantub2b.http.rx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.error.APIException;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpHelper {

    /**
     * Gson parses JSON numbers in a Map<String, Object> as Double, so a body value 1 comes back as
     * 1.0; this serializer writes whole doubles as longs (1.0 becomes 1, while 2.5 stays 2.5) so
     * re-encoded bodies keep integer values.
     */
    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .registerTypeAdapter(
                    Double.class,
                    (JsonSerializer<Double>) (src, typeOfSrc, context) -> src == src.longValue() ? new JsonPrimitive(src.longValue()) : new JsonPrimitive(src))
            .create();
    private HYTApi api;

    /**
     * Volatile so the double-checked locking in INSTANCE never hands out a reference to a
     * half-built instance.
     */
    private static volatile HttpHelper helper;

    private HttpHelper() {
        initApi();
    }

    /**
     * The first check skips locking once the instance exists, and the second check inside the lock
     * stops two racing threads from each building one.
     */
    public static HttpHelper INSTANCE() {
        if (helper == null) {
            synchronized (HttpHelper.class) {
                if (helper == null) helper = new HttpHelper();
            }
        }
        return helper;
    }

    /**
     * The constructor already builds the api, so the lazy rebuild here only runs if the field is
     * ever null.
     */
    public HYTApi API() {
        if (api == null) {
            initApi();
        }
        return api;
    }

    private void initApi() {
        LogUtils.debug("模式: " + false);
        // Each @GET path begins with "?", so it resolves against BASE_URL; for example
        // "?action=Indexs.Register" becomes ".../commonapi/?action=Indexs.Register" plus the
        // @Query parameters.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(HYTApi.BASE_URL)
                .client(initHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(HYTApi.class);
    }

    private OkHttpClient initHttpClient() {
        // Added as a network interceptor, so it sees each request as it goes on the wire,
        // including each retry made after a connection failure.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addNetworkInterceptor(mNetInterceptor)
                .build();
    }

    private Interceptor mNetInterceptor = (Interceptor.Chain chain) -> {
        Request request = chain.request();
        String requestMethod = request.method();

        // Every HYTApi method shown is a GET, so those calls pass through here unchanged and their
        // parameters stay in the query string.
        if (requestMethod.toLowerCase().equals("get"))
            return chain.proceed(request);

        Request.Builder newBuilder = request.newBuilder();
        // 添加请求头
        newBuilder
                .header("Accept", "application/json")
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("source", "android");
        request = newBuilder.build();

        String url = request.url().toString();

        String bodyString = bodyToString(request.body());
        LogUtils.debug("REQUEST BODY ==> " + bodyString);

        // Falls back to an empty JSON object so that a request without a body can still be parsed
        // into a map.
        if (TextUtils.isEmpty(bodyString)) bodyString = "{}";

        Map<String, Object> linkedTreeMap = gson.fromJson(bodyString, new TypeToken<Map<String, Object>>() {
        }.getType());
        // The fixed fields are put unconditionally, so they replace any caller values under the
        // same keys.
        linkedTreeMap.put("Version", 1);
        linkedTreeMap.put("DxSource", "android");
        linkedTreeMap.put("Access_Token", "");

        UserBean user = App.getInstance().getUserBean();
        if (null != user) {
            // The user's credentials are added only when the caller has not already supplied them,
            // so explicit values win; with no logged-in user, neither field is added.
            if (!linkedTreeMap.containsKey("UserName")) linkedTreeMap.put("UserName", user.getUserName());
            if (!linkedTreeMap.containsKey("UserPass")) linkedTreeMap.put("UserPass", user.getUserPass());
        }
        String newBody = gson.toJson(linkedTreeMap);
        // 日志中隐藏密码
        Map<String, Object> logMap = new LinkedHashMap<>(linkedTreeMap);
        if (logMap.containsKey("UserPass")) logMap.put("UserPass", "***");
        LogUtils.debug("REQUEST BODY (APPEND PARAMS) ==> " + gson.toJson(logMap));

        // Counts UTF-8 bytes rather than chars, because a multi-byte character such as a Chinese
        // one adds three bytes but only one char.
        String contentLength = "" + newBody.getBytes("UTF-8").length;
        // Reuses newBuilder, so the headers set earlier stay, and the rewritten body replaces the
        // original one.
        request = newBuilder
                .header("Content-Length", contentLength)
                .post(RequestBody.create(MediaType.parse("application/json"), newBody))
                .build();
        return chain.proceed(request);
    };

    /**
     * A null body yields an empty string, which the interceptor then turns into "{}"; a write
     * failure returns a fixed text instead of throwing.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private <T> Observable.Transformer<HYTResponse<T>, T> applySchedulers() {
        // The flatMap comes after observeOn, so the response check runs on the main thread.
        return tObservable -> tObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((HYTResponse<T> tResponse) -> {
                    if (tResponse.getRet() != 200) {
                        // Code 913 gets its message replaced before the error is raised, so the
                        // subscriber sees the "too fast, retry later" text instead of the
                        // server's.
                        if (tResponse.getRet() == 913) {
                            LogUtils.e("-------------Toke已过期,重新获取-------------");
                            tResponse.setMsg("请求太快,请稍后重试");
                        }
                        // Any non-200 code, for example 500, ends the stream with an APIException
                        // carrying the server's msg, so onNext is never called.
                        return Observable.error(new APIException(tResponse.getMsg()));
                    } else return Observable.just(tResponse.getData());
                });
    }

    /**
     * 验证本地号码是否已注册
     *
     * @param code 输入的本地登录号
     * @return Observable
     */
    public Observable<CommonResult> registerValidatePhone(String code) {
        return API().registerValidatePhone(code).compose(applySchedulers());
    }

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param uCode  图形验证码
     * @param type  短信类型
     * @return Observable
     */
    public Observable<CommonResult> sendSms(String phone, int type, String uCode, String cCode) {
        // The arguments cross over: cCode is sent as key and uCode as imgcode, and source is fixed
        // at 1.
        return API().sendSms(phone, type, 1, cCode, uCode).compose(applySchedulers());
    }

    /**
     * 注册全新用户
     *
     * @param phone    注册账号
     * @param code     验证码
     * @param password 用户密码
     * @param type     1b2b | 2同行通
     * @return Observable
     */
    public Observable<CommonResult> userRegister(String phone, String code, String password, int type) {
        // Sends source 5 and platform "b2b", using the six-parameter Indexs.Register overload.
        return API().userRegister(phone, code, EncryptUtils.encrypt(password), type, 5, "b2b").compose(applySchedulers());
    }

    /**
     * 注册全新用户
     *
     * @param phone    注册账号
     * @param code     验证码
     * @param password 用户密码
     * @param inviter  邀请人账号
     * @param type     1b2b | 2同行通
     * @param storeName 店铺名
     * @return Observable
     */
    public Observable<CommonResult> userRegister(String phone, String code, String password, String inviter, int type, String storeName) {
        // Type 2 always sends store_name; other types omit it. Inside each branch, an inviter that
        // StringUtils.isEmpty reports as empty selects the overload without inviter, which gives
        // four request shapes in all, each with source 5.
        if (type == 2) {
            return (StringUtils.isEmpty(inviter) ? API().userRegister(phone, code, EncryptUtils.encrypt(password), type, storeName, 5)
                    : API().userRegister(phone, code, EncryptUtils.encrypt(password), inviter, type, storeName, 5))
                    .compose(applySchedulers());
        } else {
            return (StringUtils.isEmpty(inviter) ? API().userRegister(phone, code, EncryptUtils.encrypt(password), type, 5)
                    : API().userRegister(phone, code, EncryptUtils.encrypt(password), inviter, type, 5))
                    .compose(applySchedulers());
        }
    }

    /**
     * 用户登录
     *
     * @param phone 注册账号
     * @param pwd   密码
     * @param key   随机key
     * @return Observable
     */
    public Observable<CommonResult<Map<String, String>>> userLoginByPwd(String phone, String pwd, String key) {
        // Time is always sent as 0, and the password is encrypted before it reaches the
        // Indexs.LoginByPwd query.
        return API().userLoginByPwd(0, phone, EncryptUtils.encrypt(pwd), key).compose(applySchedulers());
    }

    /**
     * 用户登录
     *
     * @param phone 注册账号
     * @param pwd   密码
     * @param key   随机key
     * @return Observable
     */
    public Observable<CommonResult<Map<String, String>>> userLoginByPwd(String phone, String pwd, String key, String code) {
        // Goes to Indexs.LoginImgPwd, which adds the image code as imgcode on top of the plain
        // password login.
        return API().userLoginByPwd(0, phone, EncryptUtils.encrypt(pwd), key, code).compose(applySchedulers());
    }

    /**
     * 用户登录
     *
     * @param phone 注册账号
     * @param code   验证码
     * @param key   随机key
     * @return Observable
     */
    public Observable<CommonResult<Map<String, String>>> userLoginByCode(String phone, String code, String key) {
        // Unlike the password logins, the code is sent as given, without encryption.
        return API().userloginByCode(0, phone, code, key).compose(applySchedulers());
    }

    /**
     * 密码重置
     *
     * @param phone        手机号
     * @param validateCode 短信验证码
     * @param newPwd       密码
     * @param type         判断是修改密码还是重置密码 0重置密码   1.修改密码
     * @return Observable
     */
    public Observable<CommonResult> updatePassword(String phone, String validateCode, String newPwd, String type) {
        // Only the new password is encrypted; type goes through as a string, 0 to reset or 1 to
        // change.
        return API().updatePassword(phone, validateCode, EncryptUtils.encrypt(newPwd), type).compose(applySchedulers());
    }

    /**
     * 验证成功下一步
     *
     * @param phone 注册账号
     * @param code  短信验证码
     * @param type  验证类型   1为注册    2为重置密码
     * @return Observable
     */
    public Observable<CommonResult> smsValidate(String phone, String code, int type) {
        // Sends its arguments as given, with type 1 for registration and 2 for password reset.
        return API().smsValidate(phone, code, type).compose(applySchedulers());
    }

}
