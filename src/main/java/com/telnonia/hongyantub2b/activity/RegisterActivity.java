/*
 * Runs the sign-up screen, where a tab chooses company (userType 2) or personal (userType 1)
 * sign-up. Pressing send first asks the server whether the phone number is free, then opens a
 * Geetest captcha. Its listener fetches the api1 data, posts the captcha result with the phone
 * number, and on success starts a 60-second resend countdown. Pressing next checks the input,
 * builds a random password and posts the registration; company sign-up first checks that the
 * company name is free. On success the phone and password go out on the EventBus, a success page
 * opens and the screen closes; onDestroy releases the countdown and the captcha helper.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.PhoneAndPswBean;
import com.telnonia.hongyantub2b.bean.RegisterBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册 页面
 */
public class RegisterActivity extends HYTBaseActivity {

    @BindView(R.id.tv_actionbar_title)
    TextView mTvActionbarTitle;
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.ibtn_actionbar_left)
    ImageButton mIbtnActionbarLeft;
    @BindView(R.id.tl_register)
    TabLayout mTlRegister;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlCPhone;
    @BindView(R.id.iv_phone_line)
    ImageView mIvphoneLine;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_image_vcode)
    EditText mEtImageVcode;
    @BindView(R.id.iv_img_vcode)
    ImageView mIvImgVcode;
    @BindView(R.id.et_sms_vcode)
    EditText mEtSmsVcode;
    @BindView(R.id.btn_send_vcode)
    Button mBtnSendVcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    private String[] tabTitles;
    /**
     * Selects which fields are shown and is sent as the "type" parameter on registration. The
     * default of 2 matches the first tab, because the tab listener is attached only after the tabs
     * are added and so does not run for the initial selection.
     */
    private int userType = 2;// 1: 个人； 2: 企业
    /**
     * Main-thread handler whose only job here is the delayed keyboard popup posted at the end of
     * initData.
     */
    private Handler handler = new Handler();
    private Runnable showKeyboardRunnable = () -> showKeyboard();
    /**
     * Kept as a field so the tick handler can unsubscribe itself when the count reaches zero, and
     * so onDestroy can stop a running countdown.
     */
    private RxSubscriber<Long> countdownSubscriber;
    /**
     * Tells the server which image code the user is typing; it is appended to the image URL and
     * passed to sendSms as a string. initData and each tap on the image replace it with a new
     * value from 0 to 9999.
     */
    private int imageVcodeKey = 1000;//图形码的key，随机数

    /**
     * Skips the request when the activity is finishing or the keyboard is already up, so the
     * delayed runnable cannot pop the keyboard over a closing screen. Focus goes to the phone
     * field.
     */
    private void showKeyboard() {
        if (!isFinishing() && !isKeyboardShown()) {
            WeakReference<RegisterActivity> weakReference = new WeakReference<>(this);
            RegisterActivity activity = weakReference.get();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.mEtPhone, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * Convenience launcher; takes no extras because the screen builds all of its state in
     * initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs the base setup first, then enables ImmersionBar's keyboard handling and dark status-bar
     * icons.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The placeholder view is shown only on API 19 and above and is sized to the status-bar
        // height there, so the content below starts under the system bar; on older versions it is
        // hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }


        setActionBarTitle(getString(R.string.register));
        mTvActionbarRight.setVisibility(View.VISIBLE);
        mTvActionbarRight.setText(getString(R.string.login));
        //加载图形码
        imageVcodeKey = (int) (Math.random() * 10000);
        // The key is part of the URL, so each new key gives a new image. dontAnimate shows the new
        // image at once, with no cross-fade from the old one.
        Glide.with(this)
                .load("https://passport.example/index.php?r=index/piccodefulsh1&key=" + imageVcodeKey)
                .dontAnimate()
                .into(mIvImgVcode);
        // The same watcher is attached to both fields because the next-button rule needs both
        // values whichever field changed; the company-name field is not watched and is checked
        // only on click.
        mEtPhone.addTextChangedListener(textWatcher);
        mEtSmsVcode.addTextChangedListener(textWatcher);

        // Tabs come from a string array, and the order matters: the listener maps position 0 to
        // company and any other position to personal.
        tabTitles = getResources().getStringArray(R.array.register);
        for (String pageTitle : tabTitles) {
            mTlRegister.addTab(mTlRegister.newTab().setText(pageTitle));
        }
        mTlRegister.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // For example, tapping the second tab (position 1) gives userType 1, which hides
                // the company-name row and its divider and widens the phone row's top margin from
                // 10dp to 20dp.
                userType = position == 0 ? 2 : 1;
                mIvphoneLine.setVisibility(userType == 2 ? View.VISIBLE : View.GONE);
                mLlCompanyName.setVisibility(userType == 2 ? View.VISIBLE : View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlCPhone.getLayoutParams();
                layoutParams.topMargin = getResources().getDimensionPixelSize(userType == 2 ? R.dimen.dimen_10dp : R.dimen.dimen_20dp);
                mLlCPhone.setLayoutParams(layoutParams);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The keyboard is requested 100 ms later, not at once, presumably so the window is laid
        // out before the input method is asked to show.
        handler.postDelayed(showKeyboardRunnable, 100);

        // Creates geetestUtils. startGeetest calls into it without a null check, so this must run
        // before the send button can start the captcha.
        initProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * One click handler for all six views, dispatched on view id. Validation failures show a toast
     * and leave the screen as it is.
     */
    @OnClick({R.id.tv_actionbar_right, R.id.tv_protocol, R.id.ibtn_actionbar_left, R.id.iv_img_vcode, R.id.btn_send_vcode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_actionbar_right:
                // Moves to login and finishes this screen, so back does not return to sign-up.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ibtn_actionbar_left:

                finish();
                break;
            case R.id.iv_img_vcode:
                // Tapping the image gets a new key and reloads it; sendSmsCode triggers this same
                // path with performClick when the SMS request fails.
                imageVcodeKey = (int) (Math.random() * 10000);
                Glide.with(this)
                        .load("https://passport.example/index.php?r=index/piccodefulsh1&key=" + imageVcodeKey)
                        .dontAnimate()
                        .into(mIvImgVcode);
                break;
            case R.id.btn_send_vcode:
                // Only the length is checked, exactly 11 characters, before the server check and
                // the captcha run.
                if (mEtPhone.getText().length() != 11) {
                    showToast(getString(R.string.please_input_right_phone));
                } else {
                    checkPhoneRegistered();
                }


                break;
            case R.id.btn_next:
                // Repeats the watcher's 6-character rule, because the button can still be clicked
                // in ways the watcher does not cover.
                String sms_code = mEtSmsVcode.getText().toString();
                if (sms_code.length() != 6) {
                    showToast(getString(R.string.please_input_sms_code));
                    return;
                }
                String company_name = mEtCompanyName.getText().toString();
                // A company name is required only for company sign-up; personal sign-up ignores
                // the field.
                if (userType == 2 && StringUtils.isEmpty(company_name)) {
                    showToast(getString(R.string.please_input_business_license));
                    return;
                }
                String password;//随机生成密码
                //数字与字母交替，共20位
                SecureRandom random = new SecureRandom();
                StringBuilder pswBuilder = new StringBuilder();
                // Ten rounds each append one digit and one letter: an even digit is followed by
                // "M" and an odd digit by "F". For example, 4 then 7 gives "4M7F…", and the result
                // is always 20 characters.
                for (int i = 0; i < 10; i++) {
                    int num = random.nextInt(10);
                    pswBuilder.append(num).append(num % 2 == 0 ? "M" : "F");
                }
                password = pswBuilder.toString();

                // Company sign-up goes through the name-uniqueness check in createCallDialogView
                // before registering; personal sign-up registers at once with the same password.
                if (userType == 2) {
                    createCallDialogView(password);
                } else {
                    registerPersonal(mEtPhone.getText().toString(), mEtSmsVcode.getText().toString(), password);
                }
                break;
            case R.id.tv_protocol:
                Intent protocolIntent = new Intent(RegisterActivity.this, H5Activity.class);
                // Opens the agreement page in H5Activity, with the URL and title passed as extras.
                protocolIntent.putExtra("url", "http://wmctest.example/ws_login_agreement_app.html");
                protocolIntent.putExtra("title", getString(R.string.regist_protocol));
                startActivity(protocolIntent);

                break;
        }
    }

    /**
     * Posts the typed phone number to the server. A success response with data code 0 means the
     * number can be used, and only then does the Geetest captcha start.
     */
    private void checkPhoneRegistered() {
        String url = "https://apicommon.example/commonapi/index.php?action=Indexs.RegisterValidatePhone";
        ((PostRequest) OkGo.post(url)
                .params("phone", mEtPhone.getText().toString()))
                .execute(new ApiCallback(this) {

                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("检查手机号是否已注册: " + body);
                        ResponseBean bean = App.getGson().fromJson(body, ResponseBean.class);
                        // The body is acted on only when ret equals App.RET_SUCCESS. Any other ret is
                        // ignored without a toast.
                        if (bean.getRet() == App.RET_SUCCESS) {
                            // A non-zero data code carries the server's message, which is shown as
                            // a toast, and the captcha is not started.
                            if (bean.getData().getCode() == 0) {
                                startGeetest();

                            } else {
                                ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }


                });
    }

    /**
     * 检测公司名是否已被注册，未注册则进行企业注册
     *
     * @param pwd
     */
    private void createCallDialogView(String pwd) {
        // The loading dialog stays up through the name check; on code 0 registerCompany shows it
        // again for the registration request.
        showLoadingDialog();

        String url2 = "https://apicommon.example/commonapi/index.php?action=Indexs.ValidateKey";
        ((PostRequest) ((PostRequest) OkGo.post(url2)
                .params("key", "store_name_no_repeat"))
                .params("value", mEtCompanyName.getText().toString()))
                .execute(new ApiCallback(this) {

                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("检测公司名是否被注册: " + body);
                        hideLoadingDialog(false);
                        RegisterBean bean = App.getGson().fromJson(body, RegisterBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            // The form fields are read again here, not passed in, so edits the
                            // user makes while the check is running are what get registered.
                            if (bean.getData().getCode() == 0) {
                                registerCompany(mEtCompanyName.getText().toString(), mEtPhone.getText().toString(), mEtSmsVcode.getText().toString(), pwd);

                            } else {
                                ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }


                });

    }

    /**
     * Posts the company registration with the phone, company name, SMS code, encrypted password
     * and fixed source 5 and platform "b2b". The "key" parameter is a new random value from 0 to
     * 9999, not imageVcodeKey.
     */
    private void registerCompany(String companyName, String phone, String smscode, String pwd) {
        showLoadingDialog();
        LogUtils.log("phone: " + phone);
        //注册
        String url = "https://apicommon.example/commonapi/index.php?action=Indexs.Register";
        LogUtils.log("H5Url.REGISTER: " + url);
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(url)
                .params("phone", phone))
                .params("store_name", companyName))
                .params("code", smscode))
                .params("pwd", EncryptUtils.encrypt(pwd)))
                .params("type", userType))//用户类型，1是个人用户，2是公司用户
                .params("source", 5))
                .params("platform", "b2b"))
                .params("key", (int) (Math.random() * 10000)))
                .execute(new ApiCallback(this) {

                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("公司注册账号: " + body);
                        hideLoadingDialog(false);
                        RegisterBean bean = App.getGson().fromJson(body, RegisterBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                // The plain password, not the encrypted form, goes into the event,
                                // so any subscriber gets credentials it can use directly; then the
                                // success page opens and this screen finishes.
                                PhoneAndPswBean phoneAndPswBean = new PhoneAndPswBean(phone, pwd);
                                EventBus.getDefault().post(phoneAndPswBean);
                                WebViewActivity.start(RegisterActivity.this, getString(R.string.register_success), ApiUrls.registerSuccessPageUrl);
                                finish();
                            } else {
                                ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }


                });

    }

    /**
     * Same request as registerCompany without store_name; userType is 1 on this path, so type goes
     * out as 1.
     */
    private void registerPersonal(String phone, String smscode, String pwd) {
        showLoadingDialog();
        String url = "https://apicommon.example/commonapi/index.php?action=Indexs.Register";
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(url)
                .params("phone", phone))
                .params("code", smscode))
                .params("pwd", EncryptUtils.encrypt(pwd)))
                .params("type", userType))//用户类型，1是个人用户，2是公司用户
                .params("source", 5))
                .params("platform", "b2b"))
                .params("key", (int) (Math.random() * 10000)))
                .execute(new ApiCallback(this) {

                    @Override
                    protected void handleResponse(String body) {
                        LogUtils.log("企业注册账号: " + body);
                        hideLoadingDialog(false);
                        RegisterBean bean = App.getGson().fromJson(body, RegisterBean.class);
                        if (bean.getRet() == App.RET_SUCCESS) {
                            if (bean.getData().getCode() == 0) {
                                PhoneAndPswBean phoneAndPswBean = new PhoneAndPswBean(phone, pwd);
                                EventBus.getDefault().post(phoneAndPswBean);
                                WebViewActivity.start(RegisterActivity.this, getString(R.string.register_success), ApiUrls.registerSuccessPageUrl);
                                finish();
                            } else {
                                ToastUtils.show(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }


                });

    }

    /**
     * Requests an SMS code with the image-code text and its key. The subscription is registered
     * through addSubscription, so the base activity can manage it with the activity.
     */
    private void sendSmsCode(String phone) {
        Subscription subscribe = httpHelper.sendSms(phone, 1, mEtImageVcode.getText().toString(), String.valueOf(imageVcodeKey))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResult((CommonResult) o);

                    }

                    public void handleResult(CommonResult result) {
                        // Code 0 starts the 60-second resend countdown. Any other code shows the
                        // server message and reloads the image code, because the old key may no
                        // longer be valid.
                        if (result.getCode() == 0) {
                            showToast(getString(R.string.complete_set_code));
                            startCountdown(60);
                        } else {
                            //失败时刷新图形码
                            showToast(result.getMsg());
                            mIvImgVcode.performClick();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        handleError(e);

                    }
                });
        addSubscription(subscribe);

    }

    /**
     * Disables the send button and counts down once per second, re-enabling it when the count runs
     * out. The interval runs on the io scheduler and is observed on the main thread, so the button
     * is updated from the UI thread.
     */
    private void startCountdown(long seconds) {
        countdownSubscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                handleTick((Long) o);

            }

            public void handleTick(Long aLong) {
                // aLong counts ticks from 0, so with seconds 60 the button shows "60s后重发" on the
                // first tick and "1s后重发" at tick 59.
                long currentIndex = seconds - aLong;
                // Tick 60 makes the remaining count 0, so the subscriber stops itself and restores
                // the enabled red "get code" button. The unsubscribed check keeps this from
                // running twice.
                if (currentIndex == 0 && !countdownSubscriber.isUnsubscribed()) {
                    countdownSubscriber.unsubscribe();
                    mBtnSendVcode.setEnabled(true);
                    mBtnSendVcode.setText(getString(R.string.get_dynamic_code));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.redMain));
                } else {
                    mBtnSendVcode.setEnabled(false);
                    mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ds后重发", seconds - aLong));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.gray_text));
                }
            }

            @Override
            public void _onError(Throwable e) {

            }
        };
        // An initial delay of 0 makes the first tick arrive at once, so the button is disabled
        // without waiting a second.
        Observable<Long> countDownObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        countDownObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownSubscriber);

    }

    /**
     * Enables next only when the phone has exactly 11 characters and the SMS code exactly 6. For
     * example, a 10-digit phone keeps it disabled whatever the code is.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString();
            String vcode = mEtSmsVcode.getText().toString();
            boolean clickable = !StringUtils.isEmpty(phone) && phone.length() == 11 && !StringUtils.isEmpty(vcode) && vcode.length() == 6;
            // The button is changed only when its state differs, which avoids redundant calls on
            // every keystroke.
            if (clickable != mBtnNext.isEnabled())
                mBtnNext.setEnabled(clickable);
        }
    };

    /**
     * Stops a running countdown so no tick touches the button after the screen is gone, and
     * releases the captcha helper built in initProgressDialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
        if (geetestUtils != null) {
            geetestUtils.destory();
        }


    }


    /**
     * Built fresh in startGeetest and read again in onButtonClick to attach the api1 JSON, so
     * onButtonClick depends on startGeetest having run first.
     */
    private GT3ConfigBean geetestConfig;
    /**
     * Created once in initProgressDialog and shared by startGeetest, the listener callbacks and
     * onDestroy.
     */
    private GT3GeetestUtils geetestUtils;

    private void initProgressDialog() {
        //创建验证管理类
        geetestUtils = new GT3GeetestUtils(this);
    }

    //开始验证
    private void startGeetest() {
        // Each run builds a new config with pattern 1, outside-tap dismiss, debug off, and 20000
        // ms timeouts for both the request and the webview. The listener is attached before init,
        // then startCustomFlow hands control to the SDK, which calls onButtonClick.
        geetestConfig = new GT3ConfigBean();
        //设置验证模式
        geetestConfig.setPattern(1);
        //设置点击灰色区域是否消失
        geetestConfig.setCanceledOnTouchOutside(true);
        //设置debug模式
        geetestConfig.setDebug(false);
        //设置语言
        geetestConfig.setLang(null);
        //设置超时时间
        geetestConfig.setTimeout(20000);
        //设置webview请求超时
        geetestConfig.setWebviewTimeout(20000);
        //设置监听
        geetestConfig.setListener(geetestListener);
        //配置bean文件
        geetestUtils.init(geetestConfig);
        //开启验证
        geetestUtils.startCustomFlow();
    }

    /**
     * Only onButtonClick and onDialogResult drive the flow; the other callbacks just log.
     */
    private GT3Listener geetestListener = new GT3Listener() {

        /**
         * api1结果回调
         */
        @Override
        public void onApi1Result(String result) {
            LogUtils.log("api1结果回调: " + result);
        }

        /**
         * 验证码加载完成
         */
        @Override
        public void onDialogReady(String duration) {
            LogUtils.log("验证码加载完成: " + duration);
        }

        /**
         * 验证结果
         */
        @Override
        public void onDialogResult(String result) {
            // The SDK result is parsed to read the challenge, seccode and validate fields. Phone,
            // source 2 and type 1 are added before posting; the target field is set and logged but
            // is not among the posted parameters.
            GeetRequestJsonBean bean = App.getGson().fromJson(result, GeetRequestJsonBean.class);
            bean.setPhone(mEtPhone.getText().toString());
            bean.setTarget("android");
            bean.setSource(2);
            bean.setType(1);
            LogUtils.log("验证结果 upJson: " + App.getGson().toJson(bean));
            ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", bean.getGeetest_challenge()))
                    .params("geetest_seccode", bean.getGeetest_seccode()))
                    .params("geetest_validate", bean.getGeetest_validate()))
                    .params("phone", bean.getPhone()))
                    .params("type", String.valueOf(bean.getType())))
                    .params("source", String.valueOf(bean.getSource())))
                    .execute(new ApiCallback(RegisterActivity.this) {

                        @Override
                        protected void handleResponse(String body) {
                            LogUtils.log("onDialogResult onSuccess: " + body);
                            GeetResponseBean bean1 = App.getGson().fromJson(body, GeetResponseBean.class);
                            // The response code decides the outcome. Code 0 shows the SDK's
                            // success dialog and starts the 60-second countdown; any other code
                            // closes the captcha and shows the server message.
                            if (bean1.getCode() == 0) {
                                //验证通过
                                geetestUtils.showSuccessDialog();
                                showToast(bean1.getMsg());
                                startCountdown(60);
                            } else {
                                //验证失败
                                geetestUtils.dismissGeetestDialog();
                                showToast(bean1.getMsg());
                            }

                        }


                    });


        }

        /**
         * api2回调
         */
        @Override
        public void onApi2Result(String result) {
            LogUtils.log("api2回调: " + result);
        }

        /**
         * 统计信息
         */
        @Override
        public void onStatistics(String result) {
            LogUtils.log("统计信息: " + result);
        }

        /**
         * 验证码被关闭
         */
        @Override
        public void onClosed(int num) {
            LogUtils.log("验证码被关闭: " + num);
        }

        /**
         * 验证成功回调
         */
        @Override
        public void onSuccess(String result) {
            LogUtils.log("验证成功回调: " + result);
        }

        /**
         * 验证失败回调
         */
        @Override
        public void onFailed(GT3ErrorBean errorBean) {
            LogUtils.log("验证失败回调 errorCode: " + errorBean.errorCode);
            LogUtils.log("验证失败回调 challenge: " + errorBean.challenge);
            LogUtils.log("验证失败回调 errorDesc: " + errorBean.errorDesc);
            LogUtils.log("验证失败回调 duration: " + errorBean.duration);
        }

        /**
         * 请求api1，并用其返回值拉起验证
         */
        @Override
        public void onButtonClick() {
            // The api1 response must be valid JSON. On a parse error the stack trace is printed
            // and the verification dialog is closed.
            OkGo.get("https://passport.example/index.php?r=index/captcha")
                    .execute(new StringCallback() {


                        // The captcha endpoint's JSON is handed to the config, and getGeetest then
                        // opens the challenge from it.
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String body = response.body();
                            LogUtils.log("api1回调 body:  " + body);
                            try {
                                JSONObject obj = new JSONObject(body);
                                //将相应字段设置给SDK,拉起验证
                                geetestConfig.setApi1Json(obj);
                                geetestUtils.getGeetest();


                            } catch (Exception e) {
                                // Only a parse failure lands here. The captcha is closed, so the
                                // user can send again.
                                e.printStackTrace();
                                geetestUtils.dismissGeetestDialog();
                            }

                        }


                    });
        }
    };


}
