/*
 * Collects a user's real-name details before the account's phone number is changed, then asks a
 * remote endpoint to check them. The user_type intent extra picks the form: 1 shows name and ID
 * number, and any other value shows name, company name and social credit code. Text watchers on
 * all four inputs enable the next button only while the fields for the chosen type are non-empty.
 * Pressing next posts the fields with the app token, and a success reply whose data code is 0
 * opens SetPhone4ChangeAccountActivity with the same user_type. A delayed runnable toggles the
 * soft keyboard shortly after start and is cancelled on destroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @Class: Auth4ChangeAccountActivity 修改手机号-实名认证
 */

public class Auth4ChangeAccountActivity extends BaseActivity {

    /**
     * 状态栏
     */
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.ll_id_num)
    LinearLayout mLlIdNum;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.et_social_code)
    EditText mEtSocialCode;
    @BindView(R.id.ll_social_code)
    LinearLayout mLlSocialCode;
    @BindView(R.id.line_id_card)
    ImageView mLineIdCard;
    @BindView(R.id.line_company_name)
    ImageView mLineCompanyName;
    @BindView(R.id.line_social_code)
    ImageView mLineSocialCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Read once in initData from the user_type extra, defaulting to 0. Only 1 and 2 are tested, so
     * 0 gets the enterprise layout and button rule but sends no company_name.
     */
    private int userType; // 用户类型 1:个人用户 2:企业用户
    /**
     * The handler and runnable exist from construction so initData can post the keyboard toggle
     * and onBaseDestroy can cancel it. Both are nulled on destroy, so nothing may post to them
     * afterwards.
     */
    private Handler handler = new Handler();
    private Runnable keyboardRunnable;

    public Auth4ChangeAccountActivity() {
        // Built once in the constructor so the same Runnable instance is both posted and removed,
        // because removeCallbacks matches by identity.
        keyboardRunnable = () -> toggleKeyboard();
    }

    private void toggleKeyboard() {
        Window window = this.getWindow();
        // Skipped when the window's soft input mode already asks for a visible keyboard, since
        // toggleSoftInput flips the current state and could hide it instead.
        if (window.getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            InputMethodManager imm = (InputMethodManager) new WeakReference<Activity>(this).get().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_auth4_change_account, null);
        // Binding must come before the status bar lines and before initData, because the view
        // fields stay null until it runs.
        ButterKnife.bind(this, view);
        // The status bar spacer shows only on API 19 and later, where it is sized to
        // getStatusBarHeight(). Older versions collapse it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lp);
        }
        return view;
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Removing the pending callback keeps toggleKeyboard from running on a destroyed activity
        // if the screen closes within the 100 ms delay.
        if (handler != null) {
            handler.removeCallbacks(keyboardRunnable);
            handler = null;
        }
        if (keyboardRunnable != null) {
            keyboardRunnable = null;
        }
    }

    @Override
    public void initData() {
        // The toggle runs 100 ms later through this activity's handler, not during setup.
        handler.postDelayed(keyboardRunnable, 100);
        userType = getIntent().getIntExtra("user_type", 0);
        // Example: user_type 1 passes true and shows the ID number row. A value of 2, or a missing
        // extra (0), passes false and shows the company name and social code rows.
        updateFieldVisibility(userType == 1);

        // Watchers are added after userType is set, because updateNextButtonState reads it on
        // every text change.
        addTextWatchers();
    }

    /**
     * 根据用户类型显示或隐藏字段
     */
    private void updateFieldVisibility(boolean isIndividual) {
        // 个人用户显示身份证，企业用户显示公司名称和社会信用代码
        mLlIdNum.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
        mLineIdCard.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
        mLlSocialCode.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
        mLineSocialCode.setVisibility(isIndividual ? View.VISIBLE : View.GONE);
        mLlCompanyName.setVisibility(isIndividual ? View.GONE : View.VISIBLE);
        mLineCompanyName.setVisibility(isIndividual ? View.GONE : View.VISIBLE);
        // These calls run after the earlier social-code calls. The social code row therefore ends
        // up visible only when isIndividual is false.
        mLlSocialCode.setVisibility(isIndividual ? View.GONE : View.VISIBLE);
        mLineSocialCode.setVisibility(isIndividual ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_next, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // 实名认证验证逻辑
                submitVerification();
                break;
            case R.id.rl_back:
                // Back calls finishAllExceptRoot and then finishes this activity itself.
                finishAllExceptRoot();
                finish();
                break;
        }
    }

    /**
     * 提交验证信息
     */
    private void submitVerification() {
        String H5Url = "https://apicommon.example/commonapi/index.php?action=Indexs.CheckInformation";

        // Request body: realname, identity_code, token, is_verify fixed at 1 and user_type, plus
        // company_name for user type 2 only.
        Map<String, String> params = new HashMap<>();
        // 基本字段
        String name = mEtName.getText().toString();
        params.put("realname", name);

        // 根据用户类型添加特定字段
        if (userType == 2) { // 企业用户
            String companyName = mEtCompanyName.getText().toString();
            params.put("company_name", companyName);
            LogUtils.log("company_name: " + companyName);
        }

        // identity_code 字段
        String identityCode = userType == 1 ?
                mEtIdNum.getText().toString() : mEtSocialCode.getText().toString();
        params.put("identity_code", identityCode);

        // 固定字段
        params.put("token", App.getInstance().getToken());
        params.put("is_verify", "1");
        params.put("user_type", String.valueOf(userType));

        // 打印日志
        LogUtils.log("realname: " + name);
        LogUtils.log("identity_code: " + identityCode);
        LogUtils.log("is_verify: " + "1");
        LogUtils.log("user_type: " + String.valueOf(userType));
        LogUtils.log("H5Url: " + H5Url);

        // 发送网络请求
        ((PostRequest) OkGo.post(H5Url).params(params)).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("修改账号验证个人或者企业信息: " + response);
                // The raw reply string is parsed with the app's shared Gson into ResponseBean.
                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                // Nothing is shown when ret differs from App.RET_SUCCESS; only a data code of 0 moves
                // on, any other code shows the server message.
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    // 验证成功逻辑
                    if (responseBean.getData().getCode() == 0) {
                        Intent intent = new Intent(Auth4ChangeAccountActivity.this, SetPhone4ChangeAccountActivity.class);
                        intent.putExtra("user_type", userType);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 添加文本监听器
     */
    private void addTextWatchers() {
        // 姓名监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of the four watchers recomputes the whole button state. An edit in a hidden
                // field also triggers it, but only the fields of the current type count.
                updateNextButtonState();
            }
        });

        // 企业用户监听
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // 个人用户 ID 监听
        mEtIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });

        // 企业用户社会信用代码监听
        mEtSocialCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    /**
     * 更新下一步按钮状态
     */
    private void updateNextButtonState() {
        String name = mEtName.getText().toString();

        if (userType == 1) {
            // 个人用户验证
            String idNum = mEtIdNum.getText().toString();
            // Example: name "A" with an empty ID number gives false, so the button stays disabled
            // until both fields are non-empty per StringUtils.isEmpty.
            mBtnNext.setEnabled(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(idNum));
        } else {
            // 企业用户验证
            String companyName = mEtCompanyName.getText().toString();
            String socialCode = mEtSocialCode.getText().toString();
            // The enterprise rule needs name, company name and social code all non-empty. This
            // branch also covers userType 0.
            mBtnNext.setEnabled(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(companyName) && !StringUtils.isEmpty(socialCode));
        }
    }
}
