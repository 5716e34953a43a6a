/*
 * Runs the registration form: it validates the phone with the server when the phone field loses
 * focus, sends an SMS code tied to a random image-captcha key, and submits the registration.
 * ButterKnife binds the views in onCreateView, and onDestroyView unbinds them after cancelling the
 * delayed keyboard task and every Rx subscription. The field registerType, read from the "type"
 * argument, decides whether the company-name row is shown and required. The flag phoneRegistered
 * is set by the phone check and reset on each phone edit, and the send-code button refuses to send
 * until that flag is true. One TextWatcher re-evaluates every field on each change to enable or
 * disable the register button.
 */
package com.telnonia.hongyantub2b.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.bean.PhoneAndPswBean;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.error.APIException;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.luopan.common.util.Logger;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 注册fragment
 */


public class RegisterFragment extends Fragment {

    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; every bound view
     * field is null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_img_vcode)
    EditText mEtImgVcode;
    @BindView(R.id.iv_img_vcode)
    ImageView mIvImgVcode;
    @BindView(R.id.et_sms_vcode)
    EditText mEtSmsVcode;
    @BindView(R.id.btn_send_vcode)
    Button mBtnSendVcode;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.et_inviter_num)
    EditText mEtInviterNum;

    public HttpHelper httpHelper;
    /**
     * Created lazily by addSubscription and cleared in onDestroyView, so pending requests and the
     * countdown stop with the view.
     */
    private CompositeSubscription subscriptions;
    private Dialog progressDialog;
    /**
     * Value of the "type" argument: 0 shows and requires the company name and registers as type 2;
     * any other value, including the default -1, registers as type 1.
     */
    private int registerType;
    private Handler handler = new Handler();
    /**
     * Posted 100 ms after the view is built so the keyboard opens for the first field: the company
     * name when registerType is 0, the phone otherwise. It is removed in onDestroyView so it
     * cannot run after the views are unbound.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            // Bails out when the fragment is detached or its activity is finishing, because the
            // input method service is reached through a view's context.
            if (RegisterFragment.this == null || RegisterFragment.this.getActivity() == null || RegisterFragment.this.getActivity().isFinishing()) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) new WeakReference<>(registerType == 0 ? mEtCompanyName :
                    mEtPhone).get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Attached to the company, phone, SMS code and both password fields in addTextWatchers; the
     * image-code and inviter fields are not watched.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A changed phone must pass the check again before a code is sent to it.
            if (editable == mEtPhone.getText()) {
                phoneRegistered = false;
            }
            String phone = mEtPhone.getText().toString();
            String smsCode = mEtSmsVcode.getText().toString();
            String psw = mEtPwd.getText().toString();
            String pswConfirm = mEtPwdConfirm.getText().toString();
            String companyName = mEtCompanyName.getText().toString();
            // With registerType 0 the company name must be non-empty; with 1 it is ignored; with
            // any other value (for example a missing argument giving -1) canRegister stays false
            // whatever is typed.
            boolean canRegister = (registerType == 0 && !StringUtils.isEmpty(companyName)) || registerType == 1;
            canRegister = canRegister
                    && !StringUtils.isEmpty(phone) && phone.length() == 11
                    && !StringUtils.isEmpty(smsCode) && smsCode.length() == 6
                    && !StringUtils.isEmpty(psw) && psw.length() >= 6
                    && !StringUtils.isEmpty(pswConfirm) && pswConfirm.length() >= 6
                    && mCbProtocol.isChecked();

            // Compares with the current state so setEnabled is only called when the result
            // actually changes, for example from false to true once the sixth SMS digit makes
            // "13800000000", "123456", "abcdef", "abcdef" and a checked box all valid.
            if (canRegister != mBtnRegister.isEnabled()) {
                mBtnRegister.setEnabled(canRegister);
            }
        }
    };
    /**
     * Handles the ticks of the 60-second resend countdown started after a successful SMS send.
     */
    private RxSubscriber<Long> countDownSubscriber;
    /**
     * Set true only when the phone check on focus loss returns code 0; the send-code button
     * requires it to be true.
     */
    private boolean phoneRegistered = false;
    /**
     * Random key sent with the captcha image request and again with sendSms, so the server can
     * match the typed image code to the image shown; each refresh replaces it.
     */
    private int sessionId = 1000;
    /**
     * Shared by every instance; nextInt(Integer.MAX_VALUE) keeps keys in 0 to 2147483646, never
     * negative.
     */
    private static final SecureRandom SESSION_RANDOM = new SecureRandom();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpHelper = HttpHelper.INSTANCE();
        // getArguments() must not be null here; the fragment expects to be created with a bundle
        // carrying "type".
        registerType = getArguments().getInt("type", -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed before unbinding, since the runnable reads mEtCompanyName or mEtPhone.
        handler.removeCallbacks(showKeyboardRunnable);
        unbinder.unbind();
        //解除订阅
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            // clear() unsubscribes everything but keeps the container usable, so addSubscription
            // still works if the view is created again.
            subscriptions.clear();
        }
    }

    /**
     * Every request and the countdown go through here so that onDestroyView can cancel them all at
     * once.
     */
    public void addSubscription(Subscription observable) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(observable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_register, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Delay lets the view attach to the window before the keyboard is toggled.
        handler.postDelayed(showKeyboardRunnable, 100);
        mLlCompanyName.setVisibility(registerType == 0 ? View.VISIBLE : View.GONE);
        refreshImgVcode();
        addTextWatchers();
    }

    private void refreshImgVcode() {
        // A new key is drawn before loading, so the image and the key later passed to sendSms
        // always belong together.
        sessionId = SESSION_RANDOM.nextInt(Integer.MAX_VALUE);
        Glide.with(this)
                .load("https://passport.registration.example/index.php?r=index/piccodefulsh1&key=" + sessionId)
                .dontAnimate()
                .into(mIvImgVcode);
    }

    private void addTextWatchers() {
        mEtCompanyName.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        mEtSmsVcode.addTextChangedListener(textWatcher);
        mEtPwd.addTextChangedListener(textWatcher);
        mEtPwdConfirm.addTextChangedListener(textWatcher);
    }

    /**
     * One handler for all four clickable views, wired by the generated binding.
     */
    @OnClick({R.id.iv_img_vcode, R.id.btn_send_vcode, R.id.tv_protocol, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img_vcode:
                refreshImgVcode();
                break;
            case R.id.btn_send_vcode:
                // Sending needs an 11-character phone, a passed phone check and a non-empty image
                // code, checked in that order; the first failure shows its toast and stops.
                if (mEtPhone.getText().length() != 11) {
                    ToastUtils.show(getContext(), getString(R.string.please_input_right_phone));
                    return;
                }
                // Refreshing the captcha here gives a new image and key before the next try.
                if (!phoneRegistered) {
                    refreshImgVcode();
                    ToastUtils.show(getContext(), getString(R.string.phone_registered));
                    return;
                }
                if (mEtImgVcode.getText().length() == 0) {
                    ToastUtils.show(getContext(), getString(R.string.please_input_pic_code));
                    return;
                }
                sendSmsCode(mEtPhone.getText().toString());
                break;
            case R.id.tv_protocol:
                WebViewActivity.start(getContext(), getString(R.string.register_protocol), ApiUrls.loginAgreementAppUrl);
                break;
            case R.id.btn_register:
                KeyboardUtils.hideKeyboard(getContext(), getActivity());
                if (checkRegisterInput()) {
                    register(mEtPhone.getText().toString(), mEtSmsVcode.getText().toString(), mEtPwd.getText().toString());
                }
                break;
        }
    }

    @OnCheckedChanged(R.id.cb_protocol)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mBtnRegister.setEnabled(isChecked);
    }

    @OnFocusChange(R.id.et_phone)
    public void OnFocusChange(View view, boolean hasFocus) {
        // Losing focus with exactly 11 characters asks the server to check the phone; a shorter or
        // longer entry only gets an inline error.
        if (!hasFocus) {
            if (mEtPhone.getText().toString().length() == 11) {
                showRequestProgress();
                addSubscription(httpHelper.registerValidatePhone(
                        mEtPhone.getText().toString())
                        .doOnTerminate(() -> dismissProgressDialog())
                        .subscribe(new RxSubscriber() {

                            @Override
                            public void _onNext(Object object) {
                                handleResult((CommonResult) object);
                            }

                            public void handleResult(CommonResult result) {
                                // Code 0 unlocks sending; any other code shows the server message
                                // as a toast and as a field error, and replaces the captcha.
                                if (result.getCode() == 0) {
                                    phoneRegistered = true;
                                } else {
                                    ToastUtils.show(getContext(), result.getMsg());
                                    mEtPhone.setError(result.getMsg());
                                    phoneRegistered = false;
                                    refreshImgVcode();
                                }
                            }

                            @Override
                            public void _onError(Throwable e) {
                                // A network or parsing failure leaves sending locked until the
                                // phone is checked again.
                                phoneRegistered = false;
                            }
                        }));
            } else {
                mEtPhone.setError(getString(R.string.please_input_right_phone));
            }
        } else {
            // Regaining focus clears the inline error so it does not linger while the user edits.
            mEtPhone.setError(null);
        }

    }


    /**
     * Sends the SMS request with the phone, the constant 1, the typed image code and the current
     * sessionId; success starts a 60-second resend countdown and failure refreshes the captcha.
     */
    private void sendSmsCode(String phone) {
        showProgressDialog(getString(R.string.setting_code));
        Logger.log("phone: " + phone);
        Logger.log("mEtImgVcode: " + mEtImgVcode.getText().toString());
        Logger.log("SESSION_ID: " + sessionId);
        addSubscription(httpHelper.sendSms(phone, 1, mEtImgVcode.getText().toString(), String.valueOf(sessionId))
                .doOnTerminate(() -> dismissProgressDialog())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object object) {
                        handleResult((CommonResult) object);
                    }

                    public void handleResult(CommonResult result) {
                        if (result.getCode() == 0) {
                            ToastUtils.show(getContext(), getString(R.string.complete_set_code));
                            startCountDown(60);
                        } else {
                            // A failed send gets a new image and key, so the user must read and
                            // type the new code.
                            refreshImgVcode();
                            ToastUtils.show(getContext(), result.getMsg());
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }

    public void showProgressDialog(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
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
     * Shows the APIException message for business errors, a timeout message for
     * SocketTimeoutException, and a generic failure message otherwise, printing only that last
     * kind.
     */
    public void handleError(Throwable e) {
        if (e instanceof APIException) {
            //业务异常
            APIException apiException = (APIException) e;
            ToastUtils.show(getContext(), apiException.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.show(getContext(), getString(R.string.request_time_out));
        } else {
            ToastUtils.show(getContext(), getString(R.string.request_fail));
            e.printStackTrace();
        }
        dismissProgressDialog();
    }


    /**
     * Observable.interval(0, 1 s) emits 0, 1, 2 and so on, starting at once. With countDownSeconds
     * 60, tick 0 shows "60秒后重发" and disables the button, tick 59 shows 1, and tick 60 unsubscribes
     * and restores the button.
     */
    private void startCountDown(final long countDownSeconds) {
        countDownSubscriber = new RxSubscriber<Long>() {
            @Override
            public void _onNext(Long i) {
                handleTick(i);
            }

            @Override
            public void _onError(Throwable e) {

            }

            public void handleTick(Long i) {
                // The isUnsubscribed check keeps a late tick from resetting the button twice.
                if (countDownSeconds - i == 0 && !this.isUnsubscribed()) {
                    this.unsubscribe();
                    mBtnSendVcode.setEnabled(true);
                    mBtnSendVcode.setText(getString(R.string.get_dynamic_code));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                } else {
                    mBtnSendVcode.setEnabled(false);
                    // Uses the default locale for the number; the text counts the seconds left.
                    mBtnSendVcode.setText(String.format(Locale.getDefault(), "%d秒后重发", countDownSeconds - i));
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                }
            }
        };

        // 随视图一起取消，避免视图解绑后仍更新按钮
        addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countDownSubscriber));
    }


    /**
     * Checks company (only when registerType is 0), 11-character phone, 6-character SMS code,
     * password length 6 to 18, non-empty confirmation and equal passwords; only the first failure
     * is shown and true is returned only when all pass. A 19-character password fails here even
     * though the watcher enabled the button.
     */
    private boolean checkRegisterInput() {
        if (StringUtils.isEmpty(mEtCompanyName.getText().toString()) && registerType == 0) {
            ToastUtils.show(getContext(), getString(R.string.please_input_company_name));
        } else if (mEtPhone.getText().toString().length() != 11) {
            ToastUtils.show(getContext(), getString(R.string.please_input_right_phone));
        } else if (mEtSmsVcode.getText().length() != 6) {
            ToastUtils.show(getContext(), getString(R.string.please_input_sms_code));
        } else if (mEtPwd.getText().toString().length() < 6 || mEtPwd.getText().toString().length() > 18) {
            ToastUtils.show(getContext(), getString(R.string.please_setting_psw));
        } else if (TextUtils.isEmpty(mEtPwdConfirm.getText())) {
            ToastUtils.show(getContext(), getString(R.string.please_confirm_psw));
        } else if (!mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString())) {
            ToastUtils.show(getContext(), getString(R.string.not_same_psw));
        } else {
            return true;
        }
        return false;
    }

    private void register(String phone, String phoneCode, String psw) {
        showRequestProgress();
        String inviterNum = mEtInviterNum.getText().toString();
        // Maps the screen's type to the server's type, 0 to 2 and anything else to 1; this local
        // shadows the field for the rest of the method.
        int registerType = this.registerType == 0 ? 2 : 1;
        // The company name is sent only for type 2; others send an empty string.
        String companyName = registerType == 2 ? mEtCompanyName.getText().toString() : "";
        addSubscription(httpHelper.userRegister(phone, phoneCode, psw, inviterNum, registerType, companyName)
                .doOnTerminate(() -> dismissProgressDialog())
                .subscribe(new RxSubscriber<Object>() {

                    @Override
                    public void _onNext(Object object) {
                        handleResult((CommonResult) object);
                    }

                    public void handleResult(CommonResult result) {
                        if (result.getCode() == 0) {
                            String phone = mEtPhone.getText().toString();
                            String psw = mEtPwd.getText().toString();
                            PhoneAndPswBean phoneAndPswBean = new PhoneAndPswBean(phone, psw);
                            // Posts the phone and password on the default EventBus for any
                            // registered subscriber, then opens the success page.
                            EventBus.getDefault().post(phoneAndPswBean);
                            WebViewActivity.start(getContext(), getString(R.string.register_success), ApiUrls.registerSuccessPageUrl);
                            hideKeyboard();
                            // Finishing the host activity also destroys this fragment, which
                            // cancels the remaining subscriptions.
                            getActivity().finish();
                        } else {
                            ToastUtils.show(getContext(), result.getMsg());
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }

    /**
     * Hides the keyboard for whichever view in the host activity has focus, and does nothing when
     * no view is focused or it has no window token.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = imm.isActive();
        if (isActive && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
