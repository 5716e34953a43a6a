/*
 * Lets a user enter a new phone number, get an SMS code after passing a Geetest captcha, and
 * submit both to change the account's phone. Tapping the get-code label runs startGeetest. Its
 * listener fetches the captcha's first-stage JSON, then posts the solved captcha together with the
 * phone to a verification endpoint. A zero code from that endpoint starts a countdown that blocks
 * new code requests for about a minute. Text watchers keep the next button disabled until the code
 * and phone have the required lengths, and submitNewPhone sends both with the session token. A
 * contact-us link opens a dialog whose number span places a call once CALL_PHONE is granted.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 修改账号 设置新手机号
 */
public class SetPhone4ChangeAccountActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_new_phone)
    EditText mEtNewPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_contact_us)
    TextView mTvContactUs;

    /**
     * Seconds remaining in the countdown. Each tick decrements it before drawing, so the label
     * shows 59 down to 1, and the tick that reaches 0 resets it to 60.
     */
    private int countdown = 60;
    /**
     * True while the countdown runs. onViewClicked ignores get-code taps while it is set, so no
     * second captcha or SMS request can start.
     */
    private boolean counting;
    private Handler countdownHandler = new Handler();
    /**
     * A separate handler for the delayed keyboard toggle, so onBaseDestroy can cancel each
     * runnable on its own handler.
     */
    private Handler softInputHandler = new Handler();

    /**
     * Built lazily by showContactDialog and then reused. The confirm button and onBaseDestroy null
     * it so the next open builds it again. Both call paths dismiss it after dialing.
     */
    private Dialog contactDialog;

    /**
     * One countdown tick. It runs at once when posted and then reposts itself every 1000 ms.
     * Trace: the first tick moves 60 to 59 and shows 59 plus the suffix. The tick that reaches 0
     * restores the send label and red color, clears counting and resets to 60 without reposting,
     * about 59 seconds after the first tick.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            WeakReference<SetPhone4ChangeAccountActivity> reference = new WeakReference<>(SetPhone4ChangeAccountActivity.this);
            SetPhone4ChangeAccountActivity activity = reference.get();
            activity.counting = true;
            activity.countdown--;
            activity.mTvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.gray_text));
            activity.mTvGetCode.setText(String.valueOf(activity.countdown) + getString(R.string.forgetpsw_timecount));
            // The selected state and gray color mark the label as inactive for as long as the
            // countdown runs.
            activity.mTvGetCode.setSelected(true);

            if (activity.countdown <= 0) {
                activity.mTvGetCode.setSelected(false);
                activity.mTvGetCode.setText(R.string.send_sms_code);
                activity.mTvGetCode.setTextColor(ContextCompat.getColor(activity, R.color.redMain));
                activity.counting = false;
                activity.countdown = 60;
                return;
            }
            countdownHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Posted 100 ms after initData. It toggles the soft keyboard only when the window's
     * softInputMode is not exactly SOFT_INPUT_STATE_VISIBLE, so there is no extra toggle when the
     * window already asks for the keyboard to be visible.
     */
    private Runnable toggleInputRunnable = new Runnable() {
        @Override
        public void run() {
            WeakReference<SetPhone4ChangeAccountActivity> reference = new WeakReference<>(SetPhone4ChangeAccountActivity.this);
            SetPhone4ChangeAccountActivity activity = reference.get();
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_set_phone4_change_account, null);
        // Binds the @BindView fields against this inflated layout. No field can be used before
        // this call.
        ButterKnife.bind(this, view);
        // The status bar placeholder is shown only on API 19 and above, where its height is set to
        // the status bar height. Below API 19 it is GONE.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void initData() {
        // Created once here. startGeetest and the listener use it, and onBaseDestroy releases it.
        geetestUtils = new GT3GeetestUtils(this);
        softInputHandler.postDelayed(toggleInputRunnable, 100);

        addTextWatchers();
        // 创建可点击文本
        String contactText = mTvContactUs.getText().toString();
        // The span runs from the first occurrence of the cant_recieve_sms string to the end of the
        // label, and tapping it opens the contact dialog. The label must contain that string,
        // because its index is used as the span start.
        mTvContactUs.setText(makeClickableText(true, contactText, contactText.indexOf(getString(R.string.cant_recieve_sms))));
        mTvContactUs.setHighlightColor(0); // 去掉点击文本背景色
        // LinkMovementMethod is what delivers taps on the TextView to its ClickableSpan.
        mTvContactUs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.rl_back, R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // Back hides the keyboard before finishing. Get-code starts the captcha only when no
        // countdown is running. Next submits the new phone.
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_get_code:
                if (counting) return;
                startGeetest();
                break;
            case R.id.btn_next:
                submitNewPhone();
                break;
        }
    }

    /**
     * 判断手机号是否注册过
     */
    private void checkPhoneRegistered() {
        // Asks the server whether the phone is already registered. A data code of 0 leads on to
        // sendSmsCode, and any other code shows the server message. A ret other than RET_SUCCESS
        // is not acted on in this callback.
        PostRequest request = OkGo.post("https://api.example/commonapi/index.php?action=Indexs.RegisterValidatePhone")
                .params("phone", mEtNewPhone.getText().toString());

        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("检查手机号是否已注册: " + body);

                ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        sendSmsCode();
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 提交新手机号，实现更换手机号
     */
    private void submitNewPhone() {
        // The user_type extra defaults to 0. is_verify is 0 for user_type 0 and 1 for any other
        // value, so user_type 2 sends is_verify 1.
        int userType = getIntent().getIntExtra("user_type", 0);
        int isVerify = userType == 0 ? 0 : 1;
        PostRequest request = OkGo.post("https://api.example/commonapi/index.php?action=indexs.UpdatePhone")
                .params("phone", mEtNewPhone.getText().toString())
                .params("code", mEtCode.getText().toString())
                .params("is_verify", isVerify)
                .params("user_type", userType)
                .params("token", App.getInstance().getToken());
        // On data code 0 it opens ChangeAccountSuccessActivity with the new phone under new_phone,
        // and this activity is not finished. Otherwise the server message is toasted.
        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("修改账号更新新手机号码: " + body);

                ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        Intent intent = new Intent(SetPhone4ChangeAccountActivity.this, ChangeAccountSuccessActivity.class);
                        intent.putExtra("new_phone", mEtNewPhone.getText().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Requests an SMS for the entered phone with type 31 and source 2, the same values the
        // captcha verification posts. A data code of 0 starts the countdown.
        PostRequest request = OkGo.post("https://api.example/commonapi/index.php?action=SendSms.SendSmsByTpl")
                .params("type", 31)
                .params("phone", mEtNewPhone.getText().toString())
                .params("source", 2);
        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("发送短信验证码: " + body);

                ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        countdownHandler.post(countdownRunnable);
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Turns the text from phoneIndex to its end into a blue link with no underline. With contactUs
     * true a tap opens the contact dialog. With contactUs false a tap dials the
     * customer_service_num resource.
     */
    private SpannableString makeClickableText(boolean contactUs, String text, int phoneIndex) {
        SpannableString spanStr = new SpannableString(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false); // 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                if (contactUs) {
                    showContactDialog();
                } else {
                    LogUtils.log("号码: " + getResources().getString(R.string.customer_service_num));
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
                    // Without CALL_PHONE, both branches request it with request code 291, and the
                    // call is then made in onRequestPermissionsResult. With the permission already
                    // granted, it dials at once and closes the dialog.
                    if (ActivityCompat.checkSelfPermission(SetPhone4ChangeAccountActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // 用户曾经请求过并且拒绝了，再次请求
                        if (ActivityCompat.shouldShowRequestPermissionRationale(SetPhone4ChangeAccountActivity.this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(SetPhone4ChangeAccountActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        } else {
                            // 第一次请求
                            ActivityCompat.requestPermissions(SetPhone4ChangeAccountActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        }
                    } else {
                        startActivity(intent);
                        contactDialog.dismiss();
                    }
                }
            }
        };
        // phoneIndex must lie between 0 and the text length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        spanStr.setSpan(clickSpan, phoneIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num))));
            contactDialog.dismiss();
        }
    }

    private void showContactDialog() {
        // Builds the dialog only when none exists, then shows it. A reopened dialog keeps the view
        // it was built with.
        if (contactDialog == null) {
            contactDialog = new Dialog(this, R.style.myDialogStyle);
            View view = View.inflate(this, R.layout.dialog_contact_warm, null);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactDialog.dismiss();
                    // Nulling after dismiss makes the next showContactDialog build a new dialog
                    // and view.
                    contactDialog = null;
                }
            });
            TextView tvPhone = view.findViewById(R.id.tv_content);
            String phone = tvPhone.getText().toString();
            // The link span starts at the first occurrence of this literal, so the dialog layout's
            // text must contain it.
            tvPhone.setText(makeClickableText(false, phone, phone.indexOf("400-000-0000")));
            tvPhone.setHighlightColor(0); // 去掉点击文本背景色
            tvPhone.setMovementMethod(LinkMovementMethod.getInstance());

            Window window = contactDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A view can have only one parent, so any parent's children are removed before the
            // view becomes the window content. A view inflated with a null root normally has no
            // parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        contactDialog.show();
    }

    /**
     * Both fields re-evaluate the next button after every edit, so the button always reflects the
     * current contents of both fields.
     */
    private void addTextWatchers() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        mEtNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    private void updateNextButton() {
        String code = mEtCode.getText().toString();
        String phone = mEtNewPhone.getText().toString();
        // Enabled only when the code has exactly 6 characters and the phone exactly 11. For
        // example, a 10-digit phone with a 6-digit code leaves the button disabled.
        boolean nextEnable = !StringUtils.isEmpty(code) && !StringUtils.isEmpty(phone)
                && code.length() == 6 && phone.length() == 11;
        mBtnNext.setEnabled(nextEnable);
    }

    @Override
    public void onBaseDestroy() {
        // Dismisses the dialog, removes pending countdown and keyboard callbacks so neither runs
        // after destroy, then releases the captcha utility.
        super.onBaseDestroy();
        if (contactDialog != null) {
            if (contactDialog.isShowing()) {
                contactDialog.dismiss();
            }
            contactDialog = null;
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler = null;
        }
        if (countdownRunnable != null) {
            countdownRunnable = null;
        }
        if (softInputHandler != null) {
            softInputHandler.removeCallbacks(toggleInputRunnable);
            softInputHandler = null;
        }
        if (toggleInputRunnable != null) {
            toggleInputRunnable = null;
        }
        if (geetestUtils != null) {
            geetestUtils.destory();
        }
    }

    private GT3GeetestUtils geetestUtils;
    /**
     * Replaced on every startGeetest. onButtonClick writes the fetched first-stage JSON into it,
     * so startGeetest must run before any button click event arrives.
     */
    private GT3ConfigBean geetestConfig;
    /**
     * Receives the captcha flow events. Only onButtonClick and onDialogResult issue requests; the
     * other callbacks just log.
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
         * 提交验证结果到服务端校验
         * @param captchaResult 验证结果
         */
        @Override
        public void onDialogResult(String captchaResult) {
            // Parses the solved captcha JSON, then adds the phone, type 31 and source 2. The
            // target is set but not posted. Only challenge, seccode, validate, phone, type and
            // source are sent, with type and source as strings.
            GeetRequestJsonBean upBean = App.getGson().fromJson(captchaResult, GeetRequestJsonBean.class);
            upBean.setPhone(mEtNewPhone.getText().toString());
            upBean.setTarget("android");
            upBean.setSource(2);
            upBean.setType(31);
            LogUtils.log("验证结果 upJson: " + App.getGson().toJson(upBean));
            PostRequest request = OkGo.post("https://passport.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", upBean.getGeetest_challenge())
                    .params("geetest_seccode", upBean.getGeetest_seccode())
                    .params("geetest_validate", upBean.getGeetest_validate())
                    .params("phone", upBean.getPhone())
                    .params("type", String.valueOf(upBean.getType()))
                    .params("source", String.valueOf(upBean.getSource()));
            request.execute(new ApiCallback(SetPhone4ChangeAccountActivity.this) {
                @Override
                protected void handleResponse(String body) {
                    LogUtils.log("onDialogResult onSuccess: " + body);
                    GeetResponseBean responseBean = App.getGson().fromJson(body, GeetResponseBean.class);
                    // Code 0 starts the countdown and shows the success state, and any other code
                    // closes the captcha. The server message is toasted in both cases.
                    if (responseBean.getCode() == 0) {
                        countdownHandler.post(countdownRunnable);
                        geetestUtils.showSuccessDialog();
                    } else {
                        geetestUtils.dismissGeetestDialog();
                    }
                    ToastUtils.show(getApplicationContext(), responseBean.getMsg());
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
         * 点击验证按钮，请求api1数据并开始验证
         */
        @Override
        public void onButtonClick() {
            // Fetches the first-stage data with a plain GET. Handing the parsed JSON to the config
            // before getGeetest is what lets the captcha continue.
            OkGo.<String>get("https://passport.example/index.php?r=index/captcha").execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    String body = response.body();
                    LogUtils.log("api1回调 body:  " + body);
                    // If the body is not valid JSON, the exception is printed and the challenge is
                    // closed; getGeetest is never called.
                    try {
                        JSONObject object = new JSONObject(body);
                        geetestConfig.setApi1Json(object);
                        geetestUtils.getGeetest();
                    } catch (Exception e) {
                        e.printStackTrace();
                        geetestUtils.dismissGeetestDialog();
                    }
                }
            });
        }
    };

    /**
     * 自定义流程
     */
    private void startGeetest() {
        // A fresh config is built on each call and wired to geetestListener. init must come before
        // startCustomFlow, which leads to the onButtonClick callback.
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        // 是否可以点击背景取消
        geetestConfig.setCanceledOnTouchOutside(true);
        geetestConfig.setDebug(false);
        geetestConfig.setLang(null);
        geetestConfig.setTimeout(20000);
        geetestConfig.setWebviewTimeout(20000);
        geetestConfig.setListener(geetestListener);
        // 配置bean文件
        geetestUtils.init(geetestConfig);
        // 开启验证
        geetestUtils.startCustomFlow();
    }
}
