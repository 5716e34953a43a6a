/*
 * Lets the user set a new login password in two entry fields and sends it to the account server,
 * together with the phone and validateCode extras from the launching intent. Text watchers on both
 * fields keep the confirm button enabled only while both fields hold text. Tapping confirm runs
 * local checks in a fixed order and shows a toast for the first one that fails. If all checks
 * pass, the stored password is cleared and the request is sent with the password encrypted; a
 * success code stores the new password and closes the screen.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登录密码页面
 */
public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_set_paw)
    EditText mEtSetPaw;
    @BindView(R.id.et_set_paw_again)
    EditText mEtSetPawAgain;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    public View getLayoutView() {
        View v = View.inflate(this, R.layout.activity_change_pwd, null);
        ButterKnife.bind(this, v);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.VISIBLE : View.GONE);
        // The cast below needs the spacer's parent to be a LinearLayout; it only runs on API 19
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            LinearLayout.LayoutParams statusBarParams =
                    (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            statusBarParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(statusBarParams);
        }

        return v;
    }

    @Override
    public void initData() {
        // Both watchers call refreshConfirmState after every edit, so the button tracks the two
        // fields whichever one changes.
        mEtSetPaw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });

        mEtSetPawAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });

        mEtSetPaw.requestFocus();
    }

    /**
     * 刷新确认按钮状态
     */
    private void refreshConfirmState() {
        String psw = mEtSetPaw.getText().toString();
        String pswAgain = mEtSetPawAgain.getText().toString();

        // Only emptiness is checked here; length, match and spaces are left to submit, so the
        // button can be enabled for a form that submit will still reject.
        mBtnConfirm.setEnabled(!StringUtils.isEmpty(psw) && !StringUtils.isEmpty(pswAgain));
    }

    @OnClick({R.id.rl_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();

                finish();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * 提交修改密码
     */
    private void submit() {
        // Declared final so the response callback can store it on success.
        final String setPsw = mEtSetPaw.getText().toString();
        String setPswAgain = mEtSetPawAgain.getText().toString();

        if (StringUtils.isEmpty(setPsw)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_input_psw));
        } else if (setPsw.length() < 6 || setPsw.length() > 32) {
            ToastUtils.show(getApplicationContext(), getString(R.string.set_paw_warm));
        } else if (StringUtils.isEmpty(setPswAgain)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.please_confirm_psw));
        } else if (!setPsw.equals(setPswAgain)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.not_same_psw));
        } else if (setPsw.endsWith(" ") || setPsw.startsWith(" ")) {
            ToastUtils.show(getApplicationContext(), getString(R.string.trim));
        } else {
            // 调用接口修改密码
            SpUtils.put(getApplicationContext(), "pwd", null);

            Map<String, String> params = new HashMap<>();
            String validateCode = getIntent().getStringExtra("validateCode");
            params.put("phone", getIntent().getStringExtra("phone"));

            params.put("validateCode", validateCode);
            // Only the password is encrypted; validateCode and phone are sent as received from the
            // intent.
            params.put("pwd", EncryptUtils.encrypt(setPsw));
            params.put("type", "3");
            params.put("platform", "b2b");
            // 日志中隐去密码和验证码
            Map<String, String> logParams = new HashMap<>(params);
            logParams.put("validateCode", "***");
            logParams.put("pwd", "***");
            LogUtils.debug("params: " + logParams);

            String url = "https://apicommon.example/commonapi/index.php?action=Indexs.UpdatePassword";
            showLoadingDialog();
            ((PostRequest) OkGo.post(url).params(params)).execute(new ApiCallback(ChangePswActivity.this) {
                @Override
                public void handleResponse(String result) {
                    LogUtils.debug("修改账号密码: " + result);
                    ResponseBean resultBean = App.getGson().fromJson(result, ResponseBean.class);
                    // Only a success ret is handled in this method; data code 0 means changed, and
                    // any other code shows the server's message.
                    if (resultBean.getRet() == App.RET_SUCCESS) {
                        if (resultBean.getData().getCode() == 0) {
                            // 账户密码
                            SpUtils.putString(getApplicationContext(), "pwd", setPsw);
                            ToastUtils.show(getApplicationContext(), getString(R.string.set_psw_success));

                            hideKeyboard();
                            finish();
                        }else {
                            ToastUtils.show(getApplicationContext(), resultBean.getData().getMsg());
                        }
                    }
                }
            });
        }
    }
}
