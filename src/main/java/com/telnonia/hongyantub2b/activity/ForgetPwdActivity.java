/*
 * Runs the forgotten-password screen: the user enters a phone number, passes a Geetest challenge
 * to get an SMS code sent, then submits that code and moves on to UpdatePwdActivity with the phone
 * and code. The send-code button leads through startGeetest, then onButtonClick, which fetches the
 * api1 data, then onDialogResult, which posts the challenge answer. A zero result code from that
 * post starts a 60-second countdown that keeps the button disabled. The next button runs
 * checkSmsCode, and the EVENT_FORGET_PWD event closes the screen once the password has been
 * changed. countdownSubscriber and the Geetest objects are shared fields that finish and onDestroy
 * clean up.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends HYTBaseActivity {
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_warm)
    RelativeLayout mRlWarm;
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
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Created together with the activity, so the tasks posted to it run on the main thread.
     */
    private Handler handler = new Handler();

    //弹出软键盘
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (ForgetPwdActivity.this != null && !ForgetPwdActivity.this.isFinishing()) {
                WeakReference<EditText> weakReference = new WeakReference<>(mEtPhone);
                // toggleSoftInput flips the keyboard state, so it opens the keyboard here only
                // because nothing has shown it yet when the task runs.
                InputMethodManager imm = (InputMethodManager) weakReference.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Kept in a field so handleTick, finish() and onDestroy() can unsubscribe it; every
     * startCountdown call replaces it.
     */
    private RxSubscriber<Long> countdownSubscriber;
    /*------ 图形验证码 ------*/
    private int imageKey = 1000;
    /*------ 极验 ------*/
    private GT3GeetestUtils geetestUtils;
    /**
     * Rebuilt on every startGeetest call; onButtonClick later writes the api1 JSON into this same
     * object before calling getGeetest.
     */
    private GT3ConfigBean geetestConfig;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The placeholder view is shown on KitKat and later and sized to the status bar height, so
        // the content starts below the status bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams wlp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            wlp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(wlp);
        }
        setActionBarTitle(getString(R.string.find_psw));
        mTvActionbarRight.setVisibility(View.VISIBLE);
        mTvActionbarRight.setText(getString(R.string.account_appeal));
        // Waits 100 ms so the keyboard is requested after the layout is up rather than during
        // initData.
        handler.postDelayed(showKeyboardTask, 100);
        // Math.random() * 10000 truncated to int gives 0 to 9999; for example 0.12345 gives 1234.
        imageKey = (int) (Math.random() * 10000);
        Glide.with(this).load("https://passport.b2b.example/index.php?r=index/piccodefulsh1&key=" + imageKey).dontAnimate().into(mIvImgVcode);
        geetestUtils = new GT3GeetestUtils(this);
        // Both fields share one watcher because the next-button state depends on the two of them
        // together.
        mEtPhone.addTextChangedListener(phoneCodeWatcher);
        mEtSmsVcode.addTextChangedListener(phoneCodeWatcher);
    }

    @OnClick({R.id.tv_actionbar_right, R.id.iv_img_vcode, R.id.btn_send_vcode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_actionbar_right:
                startActivity(new Intent(ForgetPwdActivity.this, AccountAppealActivity.class));
                break;
            case R.id.iv_img_vcode:
                imageKey = (int) (Math.random() * 10000);
                Glide.with(this).load("https://passport.b2b.example/index.php?r=index/piccodefulsh1&key=" + imageKey).dontAnimate().into(mIvImgVcode);
                break;
            case R.id.btn_send_vcode:
                // Only the length is checked here; any 11 characters pass on to the challenge.
                if (mEtPhone.getText().length() != 11) {
                    showToast(getString(R.string.please_input_right_phone));
                    return;
                }
                // No SMS is requested directly: the countdown starts only after the verifygeet
                // post returns code 0 in onDialogResult.
                startGeetest();
                break;
            case R.id.btn_next:
                // The next button is normally disabled until six characters are entered, but the
                // length is checked again here at click time.
                if (mEtSmsVcode.getText().toString().length() != 6) {
                    showToast(getString(R.string.please_input_sms_code));
                } else {
                    checkSmsCode(mEtPhone.getText().toString(), mEtSmsVcode.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * afterTextChanged re-reads both fields whichever one changed, so the button state always
     * reflects their current contents.
     */
    TextWatcher phoneCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString();
            String sms = mEtSmsVcode.getText().toString();
            // Example: an 11-character phone number with a 5-character code gives false, and
            // adding a sixth character turns it true.
            boolean canbeEdit = !StringUtils.isEmpty(phone) && phone.length() == 11
                    && !StringUtils.isEmpty(sms) && sms.length() == 6 ;
            // setEnabled is called only when the computed state differs from the button's current
            // state.
            if (canbeEdit != mBtnNext.isEnabled()) {
                mBtnNext.setEnabled(canbeEdit);
            }
        }
    };

    /**
     * 发送验证码
     */
    private void sendSmsCode(String phone) {
        addSubscription(httpHelper.sendSms(phone, 3,
                mEtImgVcode.getText().toString(), String.valueOf(imageKey))
                .subscribe(new RxSubscriber<CommonResult>() {
                    @Override
                    public void _onNext(CommonResult commonResult) {
                        handleResult(commonResult);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleResult(CommonResult result) {
                        if (result.getCode() == 0) {
                            mRlWarm.setVisibility(View.VISIBLE);
                            startCountdown(60);
                        } else {
                            showToast(result.getMsg());
                            mIvImgVcode.performClick();
                        }
                    }
                }));
    }

    /**
     * 发送短信验证码倒计时
     */
    private void startCountdown(long second) {
        // The subscriber is assigned to the field before subscribing, because handleTick reads
        // countdownSubscriber to stop itself.
        countdownSubscriber = new RxSubscriber<Long>() {

            @Override
            public void _onNext(Long aLong) {
                handleTick(aLong);
            }

            @Override
            public void _onError(Throwable e) {

            }

            private void handleTick(Long tick) {
                // interval(0, 1, SECONDS) emits 0, 1, 2, and so on, one per second. With second =
                // 60, ticks 0 to 59 show 60 down to 1, and tick 60 makes the difference zero,
                // which stops the timer and restores the button.
                if (second - tick == 0 && !countdownSubscriber.isUnsubscribed()) {
                    countdownSubscriber.unsubscribe();
                    mBtnSendVcode.setEnabled(true);
                    mBtnSendVcode.setText(getString(R.string.get_dynamic_code));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.redMain));
                } else {
                    mBtnSendVcode.setEnabled(false);
                    // The remaining seconds, second minus tick, are formatted into the disabled
                    // button's label.
                    mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ds后重发", second - tick));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.gray_text));
                }
            }
        };

        // Timer runs on io, but ticks are delivered on the main thread because they update the
        // button. It is stopped in handleTick, finish() or onDestroy().
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownSubscriber);
    }

    /**
     * 忘记密码短信验证码校验
     *
     * @param phone  手机号码
     * @param smsCode 短信验证码
     */
    private void checkSmsCode(final String phone, final String smsCode) {
        // Type 3 is the same type value that onDialogResult sends with the challenge answer.
        addSubscription(httpHelper.smsValidate(phone, smsCode, 3)
                .subscribe(new RxSubscriber<CommonResult>() {
                    @Override
                    public void _onNext(CommonResult commonResult) {
                        handleResult(commonResult);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleResult(CommonResult result) {
                        if (result.getCode() == 0) {
                            // The phone and SMS code are passed on to the next screen, which
                            // receives them as arguments.
                            UpdatePwdActivity.start(ForgetPwdActivity.this, phone, smsCode);
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * 修改密码成功，关闭当前页面
     * @param isSuccess 是否修改密码成功
     */
    @Subscriber(tag = "EVENT_FORGET_PWD")
    public void onUpdateSuccess(boolean isSuccess) {
        // Only a true payload closes this screen; a false one leaves the user here.
        if (isSuccess) {
            finish();
        }
    }


    /**
     * A fresh config is built on every tap of the send-code button and is handed to the same
     * geetestUtils instance that was created in initData.
     */
    private void startGeetest() {
        geetestConfig = new GT3ConfigBean();
        //设置验证模式
        geetestConfig.setPattern(1);
        //设置是否可以点击滑动区域以外的范围关闭验证框
        geetestConfig.setCanceledOnTouchOutside(true);
        //设置debug模式
        geetestConfig.setDebug(false);
        //设置语言
        geetestConfig.setLang(null);
        //设置加载超时时间,单位毫秒
        geetestConfig.setTimeout(20000);
        //设置webview请求超时时间,单位毫秒
        geetestConfig.setWebviewTimeout(20000);
        //设置返回自定义gt3geetestlistener
        geetestConfig.setListener(geetestListener);
        // init has to come before startCustomFlow so that the flow runs with this config and its
        // listener.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }
    /**
     * Most callbacks only log. onButtonClick supplies the api1 data, and onDialogResult sends the
     * user's answer to the server and decides whether the countdown starts.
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
         * 验证结果回调
         */
        @Override
        public void onDialogResult(String result) {
            // The SDK's result JSON supplies the three geetest_ fields; the phone, type and source
            // are then filled in from this screen.
            GeetRequestJsonBean upJson = App.getGson().fromJson(result, GeetRequestJsonBean.class);
            upJson.setPhone(mEtPhone.getText().toString());
            upJson.setTarget("android");
            upJson.setSource(2);
            upJson.setType(3);
            LogUtils.log("验证结果 upJson: " + App.getGson().toJson(upJson));
            // Type and source are sent as strings, for example type "3" and source "2".
            OkGo.post("https://passport.b2b.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", upJson.getGeetest_challenge())
                    .params("geetest_seccode", upJson.getGeetest_seccode())
                    .params("geetest_validate", upJson.getGeetest_validate())
                    .params("phone", upJson.getPhone())
                    .params("type", String.valueOf(upJson.getType()))
                    .params("source", String.valueOf(upJson.getSource()))
                    .execute(new ApiCallback(ForgetPwdActivity.this) {
                        @Override
                        protected void handleResponse(String body) {
                            LogUtils.log("onDialogResult onSuccess: " + body);
                            GeetResponseBean geetResponseBean = App.getGson().fromJson(body, GeetResponseBean.class);
                            // Only code 0 starts the countdown; any other code closes the
                            // challenge dialog and shows the server's message.
                            if (geetResponseBean.getCode() == 0) {
                                geetestUtils.showSuccessDialog();
                                ToastUtils.show(App.getInstance(), geetResponseBean.getMsg());
                                mRlWarm.setVisibility(View.VISIBLE);
                                startCountdown(60);
                            } else {
                                geetestUtils.dismissGeetestDialog();
                                ToastUtils.show(App.getInstance(), geetResponseBean.getMsg());
                            }
                        }
                    });
        }

        /**
         * api2结果回调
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
         * 点击验证按钮：从服务端获取api1数据后开始验证
         */
        @Override
        public void onButtonClick() {
            // The api1 data comes from the server. If the body fails to parse as JSON, the error
            // is printed and the dialog is dismissed, so the check stops there.
            OkGo.get("https://passport.b2b.example/index.php?r=index/captcha")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            LogUtils.log("api1回调 body:  " + body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // The api1 JSON must be stored in geetestConfig before getGeetest,
                                // which carries on the verification with it.
                                geetestConfig.setApi1Json(jsonObject);
                                geetestUtils.getGeetest();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                geetestUtils.dismissGeetestDialog();
                            }
                        }
                    });
        }
    };

    @Override
    public void finish() {
        super.finish();
        // The countdown is stopped as soon as the screen finishes, instead of ticking on until
        // onDestroy.
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check is repeated here because the activity can be destroyed without finish() being
        // called.
        if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
        }
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }
}
