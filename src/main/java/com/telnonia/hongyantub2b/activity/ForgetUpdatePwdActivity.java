/*
 * Collects a new password twice and sends it with the phone number and a key derived from the
 * phone and SMS code, after an earlier screen has verified that code. start passes the phone and
 * code as extras, and initData reads them back and attaches one shared watcher to both password
 * fields. The watcher only enables the submit button, and onViewClicked applies the full checks
 * before submitNewPassword makes the request. On a zero result code it posts EVENT_FORGET_PWD and
 * closes; otherwise it shows the server message and stays open.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.luopan.common.util.Logger;

import org.simple.eventbus.EventBus;

import rx.Subscription;

public class ForgetUpdatePwdActivity extends HYTBaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Filled from the intent extras in initData, and read again at submit time to build the
     * request and its key.
     */
    private String phone;
    private String smsCode;

    /**
     * Both extras are required. initData shows a toast and finishes the screen when either one is
     * null or empty.
     */
    public static void start(Context context, String phone, String smsCode) {
        Intent intent = new Intent(context, ForgetUpdatePwdActivity.class);
        intent.putExtra("PARAM_PHONE", phone);
        intent.putExtra("PARAM_SMS_CODE", smsCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_update_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(getString(R.string.warm_forget_psw));
        // The status bar spacer is shown only on SDK levels above 19; at 19 and below it is
        // removed from layout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT > 19 ? View.VISIBLE : View.GONE);

        phone = getIntent().getStringExtra("PARAM_PHONE");
        smsCode = getIntent().getStringExtra("PARAM_SMS_CODE");
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
            showToast(getString(R.string.need_params));
            finish();
        }

        // Both fields share one watcher, and it re-reads both fields, so an edit in either one
        // re-evaluates the button from the pair.
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwdConfirm.addTextChangedListener(passwordWatcher);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The checks run in order (length, then confirm present, then equality), and the first
        // failure returns with its toast. The length bound is inclusive: 5 characters is rejected,
        // while 6 and 18 pass.
        if (mEtPwd.getText().toString().length() < 6 || mEtPwd.getText().toString().length() > 18) {
            showToast(getString(R.string.please_setting_psw));
            return;
        } else if (TextUtils.isEmpty(mEtPwdConfirm.getText())) {
            showToast(getString(R.string.please_input_confirm_psw));
            return;
        } else if (!mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString())) {
            showToast(getString(R.string.not_same_psw));
            return;
        }
        Logger.d("phone: " + phone);

        // The password is sent as typed. The key is EncryptUtils.encrypt of phone and smsCode
        // joined, e.g. the phone followed directly by the code.
        submitNewPassword(phone, mEtPwd.getText().toString(), EncryptUtils.encrypt(phone + smsCode));
    }

    /**
     * 忘记密码提交新密码
     *
     * @param phone    手机号码
     * @param pwd      密码
     * @param vcodeKey 验证码密钥
     */
    private void submitNewPassword(String phone, String pwd, String vcodeKey) {
        showLoadingDialog();
        // doOnTerminate hides the loading dialog on both completion and error. addSubscription
        // registers the subscription with the base activity.
        Subscription subscribe = httpHelper.updatePassword(phone, vcodeKey, pwd, "1")
                .doOnTerminate(() -> hideLoadingDialog(false))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResult((CommonResult) o);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        ForgetUpdatePwdActivity.this.handleError(e);
                    }

                    public void handleResult(CommonResult result) {
                        // A zero code alone counts as success: the screen toasts, posts true under
                        // EVENT_FORGET_PWD and closes. Any other code shows the server message,
                        // and the user can edit and resubmit.
                        if (result.getCode() == 0) {
                            ForgetUpdatePwdActivity.this.showToast(getString(R.string.change_psw_success));
                            EventBus.getDefault().post(true, "EVENT_FORGET_PWD");
                            finish();
                        } else {
                            ForgetUpdatePwdActivity.this.showToast(result.getMsg());
                        }
                    }
                });
        addSubscription(subscribe);
    }

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String strOne = mEtPwd.getText().toString();
            String strTwo = mEtPwdConfirm.getText().toString();
            // Enables the button only when both fields have at least 6 characters. There is no
            // upper limit or equality check here, so "123456" and "654321" enable it and
            // onViewClicked rejects them later.
            boolean isEnabled = !(StringUtils.isEmpty(strOne) || strOne.length() < 6) &&
                    !(StringUtils.isEmpty(strTwo) || strTwo.length() < 6);
            // setEnabled is called only when the state actually flips, not on every keystroke.
            if (isEnabled != mBtnSubmit.isEnabled()) {
                mBtnSubmit.setEnabled(isEnabled);
            }
        }
    };
}
