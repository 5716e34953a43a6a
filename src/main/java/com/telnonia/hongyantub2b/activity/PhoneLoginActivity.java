/*
 * Runs SMS-code login. A captcha image and a random key come from a passport endpoint, a text is
 * requested for the phone, and a login is made with the received code. vcodeKey is the shared
 * link: refreshImageCode sets it, and both sendSmsCode and loginWithSmsCode send it, so the
 * captcha, the SMS and the login all refer to the same key. After a successful send,
 * startCountdown locks the send button for 60 seconds; finish stops that countdown. Successful
 * login stores the phone and token and posts login events, and onUserLogin closes the screen.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.image.loader.ImageLoader;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.PreferenceUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneLoginActivity extends HYTBaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_image_vcode)
    EditText mEtImgVcode;
    @BindView(R.id.iv_img_vcode)
    ImageView mIvImgVcode;
    @BindView(R.id.et_sms_vcode)
    EditText mEtSmsVcode;
    @BindView(R.id.btn_send_vcode)
    Button mBtnSendVcode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_pwd_login)
    TextView mTvPwdLogin;

    /**
     * One static generator shared by every instance; it is the only source of vcodeKey values.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Key that pairs the captcha image with the SMS and login requests. refreshImageCode in
     * initData replaces this starting value before any request, always with a value from 0 to
     * 9999.
     */
    private int vcodeKey = 1000;
    /**
     * Holds the running countdown. It is not passed to addSubscription, so finish unsubscribes it
     * directly.
     */
    private RxSubscriber<Long> countDownSubscriber;

    /**
     * Created during field initialisation on the UI thread and used only to delay
     * hideKeyboardTask.
     */
    private Handler handler = new Handler();
    /**
     * Runs 100 ms after initData, and does nothing if the activity is already finishing by then.
     */
    private Runnable hideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            // toggleSoftInput flips the soft keyboard's current state with the HIDE_NOT_ALWAYS
            // flag, using the phone field's context to reach the input service.
            if (PhoneLoginActivity.this != null && !PhoneLoginActivity.this.isFinishing()) {
                ((InputMethodManager) new WeakReference<>(mEtPhone)
                        .get().getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT > 19 ? View.VISIBLE : View.GONE);

        // The "phone" preference is written by a successful login. When it is present it prefills
        // the field with the cursor placed at the end.
        String phone = PreferenceUtils.getString(this.getApplicationContext(), "phone", null);
        if (!StringUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
        }

        // The login button needs exactly 11 phone characters and exactly 6 code characters. This
        // watcher reads the code field, so an 11-digit phone with a 5-digit code keeps the button
        // disabled.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strOne = mEtSmsVcode.getText().toString();
                if (!StringUtils.isEmpty(s.toString()) && s.toString().length()==11 &&
                    !StringUtils.isEmpty(strOne) && strOne.length()==6) {
                    mBtnLogin.setEnabled(true);
                }else{
                    mBtnLogin.setEnabled(false);
                }

            }
        });
        // Mirror of the phone watcher, run on code edits and reading the phone field, so the
        // button tracks both fields whichever one changes.
        mEtSmsVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strOne = mEtPhone.getText().toString();
                if (!StringUtils.isEmpty(s.toString()) && s.toString().length()==6 &&
                        !StringUtils.isEmpty(strOne) && strOne.length()==11) {
                    mBtnLogin.setEnabled(true);
                }else{
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        setActionBarTitle(getString(R.string.login));
        mTvActionbarRight.setVisibility(View.VISIBLE);
        mTvActionbarRight.setText(getString(R.string.register));

        // The keyboard task runs 100 ms later, after this setup, and not right away.
        handler.postDelayed(hideKeyboardTask, 100);

        // Runs last in setup, so vcodeKey holds a random value before any send or login can
        // happen.
        refreshImageCode();
    }

    @OnClick({R.id.tv_actionbar_right, R.id.iv_img_vcode, R.id.btn_send_vcode, R.id.btn_login,
            R.id.tv_pwd_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_actionbar_right:
                RegisterActivity.start(this);
                break;
            case R.id.iv_img_vcode:
                refreshImageCode();
                break;
            case R.id.btn_send_vcode:
                // Only the phone length and a non-empty captcha are checked locally; the captcha
                // text itself is checked by the server in sendSms.
                if (mEtPhone.getText().length() != 11) {
                    showToast(getString(R.string.please_input_right_phone));
                    return;
                } else if (mEtImgVcode.getText().length() == 0) {
                    showToast(getString(R.string.please_input_pic_code));
                    return;
                }

                sendSmsCode(mEtPhone.getText().toString());
                break;
            case R.id.btn_login:
                // Repeats the watchers' exact-length rules. vcodeKey is sent as its decimal
                // string, e.g. 42 becomes "42" with no padding.
                if (mEtPhone.getText().toString().length() != 11){
                    showToast(getString(R.string.please_input_right_phone));
                    return;
                }else if (mEtSmsVcode.getText().toString().length() != 6){
                    showToast(getString(R.string.please_input_sms_code));
                    return;
                }
                loginWithSmsCode(mEtPhone.getText().toString(), mEtSmsVcode.getText().toString(), vcodeKey+"");
                break;
            case R.id.tv_pwd_login:
                // The password-login link simply closes this screen; finish also stops any
                // countdown.
                finish();
                break;
        }
    }

    /**
     * 刷新验证码
     */
    private void refreshImageCode() {
        // nextInt(10000) yields 0 to 9999. The key is put into the image URL, so the captcha the
        // server draws is tied to the key that later requests send.
        vcodeKey = RANDOM.nextInt(10000);
        ImageLoader.with(this)
                .load("https://passport.example/index.php?r=index/piccodefulsh1&key="+vcodeKey)
                .prepare()
                .into(mIvImgVcode);
    }

    public void hideKeyboard() {
        // Hides the keyboard only when the input service is active and the focused view has a
        // window token; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 发送短信验证码
     *
     * @param phone 手机号码
     */
    private void sendSmsCode(String phone) {
        showLoadingDialog();
        // Sends the typed captcha text with the key that produced the current image.
        Subscription subscribe = httpHelper.sendSms(phone, 2, mEtImgVcode.getText().toString(), String.valueOf(vcodeKey))
                .doOnTerminate(() -> hideLoadingDialog(false))
                .subscribe(new RxSubscriber() {
                    public void handleResult(CommonResult result) {

                        // Success starts a 60-second countdown. Failure shows the server message
                        // and draws a new captcha with a new key, so the old captcha text must be
                        // retyped.
                        if (result.getCode() == 0) {
                            PhoneLoginActivity.this.showToast(getString(R.string.complete_set_code));
                            // 设置倒计时
                            startCountdown(60);
                        } else {
                            PhoneLoginActivity.this.showToast(result.getMsg());
                            PhoneLoginActivity.this.refreshImageCode();
                        }
                    }

                    @Override
                    public void _onNext(Object o) {
                        handleResult((CommonResult) o);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        PhoneLoginActivity.this.handleError(e);
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * 启动计时
     *
     * @param seconds 倒计时秒数
     */
    private void startCountdown(final long seconds) {
        countDownSubscriber = new RxSubscriber<Long>() {
            public void handleTick(Long tick) {
                // interval emits 0, 1, 2, ..., and the button shows seconds minus tick. Tick 0
                // shows 60 and tick 59 shows 1. At tick 60 the difference is 0, so the subscriber
                // unsubscribes itself and restores the enabled button, its label and black text.
                if (seconds - tick != 0 || countDownSubscriber.isUnsubscribed()) {
                    mBtnSendVcode.setEnabled(false);
                    mBtnSendVcode.setText(String.format(Locale.getDefault(), "%d秒后重发", seconds - tick));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(PhoneLoginActivity.this, R.color.gray_text));
                } else {
                    countDownSubscriber.unsubscribe();

                    mBtnSendVcode.setEnabled(true);
                    mBtnSendVcode.setText(R.string.get_dynamic_code);
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(PhoneLoginActivity.this, R.color.black_text));
                }
            }

            @Override
            public void _onNext(Long aLong) {
                handleTick(aLong);
            }

            @Override
            public void _onError(Throwable e) {
            }
        };

        // The first tick arrives at once and then one per second. Ticks are observed on the main
        // thread, so the button updates run there.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDownSubscriber);
    }

    /**
     * 手机动态码快捷登录
     */
    private void loginWithSmsCode(final String phone, String code, String vcodeKey) {
        showLoadingDialog();
        Subscription subscribe = httpHelper.userLoginByCode(phone, code, vcodeKey)
                .doOnTerminate(() -> hideLoadingDialog(false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResult((CommonResult) o);
                    }
                    public void handleResult(CommonResult<Map<String, String>> result) {
                        // A zero code saves the phone for prefill and the token from the "token"
                        // entry, then posts the cart-corner and login events. This method does not
                        // call finish itself; any other code only shows the server message.
                        if (result.getCode() == 0) {
                            hideKeyboard();
                            PhoneLoginActivity.this.showToast(getString(R.string.login_success));
                            PreferenceUtils.putString(getApplicationContext(), "phone", phone);

                            String token = result.getData().get("token");
                            App.getInstance().saveToken(token);
                            UserBean userBean = new UserBean();
                            userBean.setUserName(phone);
                            EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                            EventBus.getDefault().post(userBean, "EVENT_USER_LOGIN");

                        } else {
                            PhoneLoginActivity.this.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        PhoneLoginActivity.this.handleError(e);
                    }
                });
        addSubscription(subscribe);
    }

    @Override
    protected void onUserLogin(UserBean userBean) {
        super.onUserLogin(userBean);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (countDownSubscriber !=null && !countDownSubscriber.isUnsubscribed())
            countDownSubscriber.unsubscribe();
    }

}
