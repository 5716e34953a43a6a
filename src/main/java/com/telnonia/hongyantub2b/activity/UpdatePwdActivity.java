/*
 * Lets a user who has verified a phone number by SMS code choose a new password. The start method
 * puts phone and code into the Intent, and initData reads them back and closes the screen when
 * either is empty. One shared watcher on both password fields keeps the submit button enabled only
 * while each field holds at least six characters. A submit click checks length, presence and
 * match, then sends phone, new password and a sign built from phone plus code. A zero result code
 * posts true on the EVENT_FORGET_PWD tag and closes the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import org.simple.eventbus.EventBus;

/**
 * 找回密碼的修改密碼界面
 */
public class UpdatePwdActivity extends HYTBaseActivity {

    /**
     * Intent extra keys shared by start and initData; both sides must use the same key for a value
     * to arrive.
     */
    private static final String PARAM_PHONE = "PARAM_PHONE";
    private static final String PARAM_SMS_CODE = "PARAM_SMS_CODE";
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Copied from the Intent in initData and read only when building the update request.
     */
    private String phone;
    private String smsCode;

    /**
     * One watcher instance serves both fields; whichever field changes, it re-reads both, so the
     * button state reflects the pair.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = mEtPwd.getText().toString();
            String pwdConfirm = mEtPwdConfirm.getText().toString();
            boolean enable = false;
            // Example: "abc12" and "abc123" keep the button off; once both reach six characters it
            // turns on. There is no upper limit or match check here; onViewClicked does those.
            if (!StringUtils.isEmpty(pwd) && pwd.length() >= 6) {
                if (!StringUtils.isEmpty(pwdConfirm) && pwdConfirm.length() >= 6) {
                    enable = true;
                }
            }
            // setEnabled is called only when the state flips, not on every keystroke.
            if (enable != mBtnSubmit.isEnabled()) {
                mBtnSubmit.setEnabled(enable);
            }
        }
    };

    /**
     * Entry point for callers; phone and smsCode travel as String extras and must be non-empty or
     * the screen shows a toast and finishes.
     */
    public static void start(Context context, String phone, String smsCode) {
        Intent starter = new Intent(context, UpdatePwdActivity.class);
        starter.putExtra(PARAM_PHONE, phone);
        starter.putExtra(PARAM_SMS_CODE, smsCode);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_update_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(getString(R.string.find_psw));
        // On KITKAT and later the placeholder is sized to the status bar height so the content
        // starts below it; on older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        // The right action bar text opens the account appeal screen through onViewClicked.
        mTvActionbarRight.setVisibility(View.VISIBLE);
        mTvActionbarRight.setText(getString(R.string.account_appeal));

        phone = getIntent().getStringExtra(PARAM_PHONE);
        smsCode = getIntent().getStringExtra(PARAM_SMS_CODE);
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)){
            showToast(getString(R.string.need_params));
            finish();
        }

        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwdConfirm.addTextChangedListener(passwordWatcher);
    }

    @OnClick({R.id.btn_submit, R.id.tv_actionbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: length 6 to 32, confirmation
                // present, then exact equality. Example: a 33-character password shows
                // please_setting_psw even if both fields match.
                if (mEtPwd.getText().toString().length() < 6 || mEtPwd.getText().toString().length() > 32) {
                    showToast(getString(R.string.please_setting_psw));
                } else if (TextUtils.isEmpty(mEtPwdConfirm.getText())) {
                    showToast(getString(R.string.please_input_confirm_psw));
                } else if (!mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString())) {
                    showToast(getString(R.string.not_same_psw));
                } else {
                    // The sign is EncryptUtils.encrypt over phone and SMS code joined with no
                    // separator, e.g. "555" and "12" are passed as "55512".
                    String md5Pwd = EncryptUtils.encrypt(phone + smsCode);
                    updatePassword(phone, mEtPwd.getText().toString(), md5Pwd);
                }
                break;
            case R.id.tv_actionbar_right:
                startActivity(new Intent(this, AccountAppealActivity.class));
                break;
        }
    }

    private void updatePassword(String phone, String newPwd, String sign) {
        // The httpHelper call takes sign before newPwd, the reverse of this method's parameter
        // order.
        addSubscription(httpHelper.updatePassword(phone, sign, newPwd, "1")
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResult((CommonResult) o);
                    }

                    public void handleResult(CommonResult commonResult) {
                        // Code 0 is success; any other code shows the server's message and leaves
                        // the screen open for another try.
                        if (commonResult.getCode() == 0) {
                            showToast(getString(R.string.change_psw_success));
                            // Posts true under the EVENT_FORGET_PWD tag for any subscriber
                            // registered on it, before this screen finishes.
                            EventBus.getDefault().post(true, "EVENT_FORGET_PWD");
                            finish(); // finish UpdatePwdActivity
                        } else {
                            showToast(commonResult.getMsg());
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Network or parse errors go to the base activity's handleError, and the
                        // screen stays open.
                        handleError(e);
                    }
                }));
    }
}
