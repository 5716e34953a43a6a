/*
 * Links a WeChat union id to a phone number after proving the user controls that phone. Tapping
 * send-code shows a loading dialog and starts a Geetest challenge: onButtonClick fetches the
 * challenge JSON, the SDK shows the puzzle, and onDialogResult posts the answer with the phone to
 * the server, starting the 60-second resend countdown when the server returns code 0. Once the
 * phone and SMS fields are filled, the next button calls verifySmsCode, whose status picks one of
 * four outcomes: the bind screen, the register screen, a support-contact dialog, or a confirm-bind
 * dialog that calls bindWeChat. mUnionId from the launching intent and mUserId from the verify
 * response are the shared state these steps pass along. onBaseDestroy dismisses the dialogs,
 * cancels the timer and destroys the Geetest helper.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CheckPhone4BindWeChatBean;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.RegisterBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class CheckPhone4BindWeChatActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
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
    @BindView(R.id.rl_warm)
    RelativeLayout mRlWarm;
    @BindView(R.id.iv_back_arrow)
    ImageView mIvBackArrow;

    private Dialog mEnableWarmDialog;
    private Dialog mBindWeChatDialog; //绑定微信弹框
    /**
     * Ties the image code the user types to the picture shown. refreshImageCode sets it and puts
     * it in the image URL, and sendSmsCode sends the same value, so both must use the same
     * refresh.
     */
    private int mImageCodeKey;//图片验证码 key
    private CountDownTimer mCountDownTimer;
    /**
     * Written only by sendSmsCode, with the phone text at the moment of sending.
     */
    private String mPhoneNum;//手机号码
    /**
     * Read once in initData from the "unionid" extra, and null if the extra is absent. It is
     * forwarded to both follow-up screens and to bindWeChat.
     */
    private String mUnionId;//unionId
    /**
     * Stored from the verify response before its status is checked, so the status 4 dialog's
     * confirm button can bind to that account.
     */
    private String mUserId;//userId

    /**
     * Created in initData and destroyed in onBaseDestroy, so it must exist before send-code can
     * start a challenge.
     */
    private GT3GeetestUtils mGt3GeetestUtils; // 极验验证码
    /**
     * Rebuilt on each startGeetest. onButtonClick later writes the fetched challenge JSON into
     * this same instance, so it must not be replaced while a challenge is running.
     */
    private GT3ConfigBean mGt3ConfigBean; //极验验证码

    /**
     * Attached to both the phone field and the SMS field. It ignores the Editable it receives and
     * rereads both fields, so an edit in either one re-evaluates the next button.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString();
            String code = mEtSmsVcode.getText().toString();
            // Only lengths are checked, not digits. For example, an 11-character phone with a
            // 6-character code enables the button, while a 10-character phone or a 5-character
            // code disables it. The image code field plays no part.
            boolean isClickable = !StringUtils.isEmpty(phone) && phone.length() == 11 && !StringUtils.isEmpty(code) && code.length() == 6;
            // Changes the button only when the state flips, rather than on every keystroke.
            if (isClickable != mBtnNext.isEnabled()) {
                mBtnNext.setEnabled(isClickable);
            }
        }
    };

    @Override
    public View getLayoutView() {
        // Inflates with no parent and binds the annotated fields to this view before the base
        // activity uses it.
        View view = View.inflate(this, R.layout.activity_check_phone_4_bind_wechat, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBaseDestroy() {
        // Dialogs still showing at destroy are dismissed and their references cleared, so no
        // window stays attached to a finished activity.
        super.onBaseDestroy();
        if (mEnableWarmDialog != null) {
            if (mEnableWarmDialog.isShowing()) {
                mEnableWarmDialog.dismiss();
            }
            mEnableWarmDialog = null;
        }
        if (mBindWeChatDialog != null) {
            if (mBindWeChatDialog.isShowing()) {
                mBindWeChatDialog.dismiss();
            }
            mBindWeChatDialog = null;
        }
        // Cancelling stops onTick and onFinish from touching the send button after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mGt3GeetestUtils != null) {
            mGt3GeetestUtils.destory();
        }
    }

    @Override
    public void initData() {
        mGt3GeetestUtils = new GT3GeetestUtils(this);

        Intent intent = getIntent();
        // The union id arrives from whoever launched this screen. Every binding request below
        // depends on it.
        mUnionId = intent.getStringExtra("unionid");

        // Loads the first picture on entry, so mImageCodeKey holds a real key before any SMS
        // request can read it.
        refreshImageCode();

        // The placeholder under the status bar is shown only on KitKat and later, and is then
        // sized to getStatusBarHeight.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        // Both fields share one watcher because the next button depends on both of them.
        mEtPhone.addTextChangedListener(mTextWatcher);
        mEtSmsVcode.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.rl_back, R.id.iv_img_vcode, R.id.btn_next, R.id.btn_send_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_img_vcode://刷新验证码
                refreshImageCode();
                break;
            case R.id.btn_send_vcode://发送短信验证码

                String phone = mEtPhone.getText().toString();
                String imgCode = mEtImageVcode.getText().toString();

                // Only the phone is validated here, and it must be exactly 11 characters. On
                // failure a toast appears and neither the loading dialog nor the challenge starts.
                if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_right_phone));
                    return;
                }

                // The loading dialog stays up during the challenge. onClosed, onFailed and a bad
                // challenge response in onButtonClick each hide it.
                showLoadingDialog();
                startGeetest();
                break;
            case R.id.btn_next:
                // No local check is needed here because the watcher only enables this button for
                // an 11-character phone and a 6-character code.
                showLoadingDialog();
                verifySmsCode();
                break;
        }
    }

    /**
     * 验证当前手机号码是否可绑定微信
     */
    private void verifySmsCode() {
        // Both values are captured when the request is made, so the callback forwards what was
        // verified even if the fields change before the response arrives.
        final String phone = mEtPhone.getText().toString();
        final String code = mEtSmsVcode.getText().toString();
        PostRequest postRequest = (PostRequest) OkGo.post("https://apicommon.tradehub.example/commonapi/index.php?action=UserBind.BindSmsValidate")
                .params("phone", phone)
                .params("code", code)
                .params("bind_type", "weixin")
                .params("platform", "b2b");
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.debug("验证当前手机号码是否可绑定微信: " + response);
                CheckPhone4BindWeChatBean responseBean = App.getGson().fromJson(response, CheckPhone4BindWeChatBean.class);
                // Only a ret equal to App.RET_SUCCESS is handled. Any other ret, or a data code other
                // than 0 or 1, leaves the screen unchanged.
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    // Data code 0 carries a status that chooses the route. Code 1 means the check
                    // was refused, so a new image code is loaded and the server message is shown.
                    if (responseBean.getData().getCode() == 0) {
                        int status = responseBean.getData().getData().getStatus();
                        mUserId = responseBean.getData().getData().getUser_id();
                        // Status 1 opens the bind screen with phone, union id and user id. Status
                        // 2 opens registration with the validated SMS code. Status 3 shows the
                        // support dialog, status 4 shows the confirm-bind dialog, and any other
                        // status does nothing.
                        if (status == 1) {
                            hideKeyboard();
                            Intent intent = new Intent(CheckPhone4BindWeChatActivity.this, BindWeChatActivity.class);
                            intent.putExtra("phoneNum", phone);
                            intent.putExtra("unionid", mUnionId);
                            intent.putExtra("user_id", mUserId);
                            startActivity(intent);
                        } else if (status == 2) {//跳转注册绑定页面
                            Intent intent = new Intent(CheckPhone4BindWeChatActivity.this, Register4BindWeChatActivity.class);
                            intent.putExtra("phoneNum", phone);
                            intent.putExtra("unionid", mUnionId);
                            intent.putExtra("code", code);
                            startActivity(intent);
                        } else if (status == 3) {//提示客服
                            showEnableWarmDialog();
                        } else if (status == 4) {
                            showBindWeChatDialog();
                        }
                    } else if (responseBean.getData().getCode() == 1) {
                        refreshImageCode();
                        ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 刷新图片验证码
     */
    private void refreshImageCode() {
        // Produces an int from 0 to 9999; for example, a random value of 0.12345 gives 1234.
        mImageCodeKey = (int) (Math.random() * 10000);
        // Each new key gives a new URL, so Glide fetches a fresh picture instead of reusing the
        // previous one. dontAnimate drops the transition between pictures.
        Glide.with(this).load("https://passport.tradehub.example/index.php?r=index/piccodefulsh1&key=" + mImageCodeKey).dontAnimate().into(mIvImgVcode);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Reads the phone and typed image code at send time and posts them with mImageCodeKey and
        // the same type and source values that onDialogResult sends.
        mPhoneNum = mEtPhone.getText().toString();
        String imgCode = mEtImageVcode.getText().toString();
        PostRequest postRequest = (PostRequest) OkGo.post("https://apicommon.tradehub.example/commonapi/index.php?action=SendSms.SendSmsByTplImg")
                .params("phone", mPhoneNum)
                .params("type", 48)
                .params("source", 2)
                .params("key", mImageCodeKey)
                .params("imgcode", imgCode);
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.debug("绑定微信发送短信验证码: " + response);
                ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    // Success shows a toast and starts the countdown. Any other data code loads a
                    // new image and key, so the next attempt pairs a new picture with a new key.
                    if (responseBean.getData().getCode() == 0) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.send_sms_success));
                        startCountDown();
                    } else {
                        refreshImageCode();
                        ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Runs for 60 seconds with 1-second ticks. The first tick disables the button and greys
        // it, and onFinish restores it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mBtnSendVcode.isEnabled()) {
                    mBtnSendVcode.setEnabled(false);
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(CheckPhone4BindWeChatActivity.this, R.color.gray_text));
                }
                // Whole seconds come from integer division; for example, 45300 ms left shows 45 in
                // the label.
                mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ss后重发", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mBtnSendVcode.setEnabled(true);
                mBtnSendVcode.setText(R.string.get_dynamic_code);
                mBtnSendVcode.setTextColor(ContextCompat.getColor(CheckPhone4BindWeChatActivity.this, R.color.redMain));
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 显示绑定微信提示弹框
     */
    private void showBindWeChatDialog() {
        // The phone is read when the dialog opens and used only for the masked title.
        final String phoneNum = mEtPhone.getText().toString();
        mBindWeChatDialog = new Dialog(this, R.style.myDialogStyle);
        View view = View.inflate(this, R.layout.dialog_bind_we_chat, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this::dismissBindDialog);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::onBindConfirmClicked);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            // Each digit with at least three digits before it and four after it becomes an
            // asterisk, which masks the middle four digits of an 11-digit number; for example,
            // 12345678901 becomes 123****8901. Any other length keeps the layout's title text.
            tvTitle.setText(phoneNum.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }

        Window window = mBindWeChatDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // setContentView needs a view with no parent, so any existing parent is emptied first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        window.setContentView(view);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mBindWeChatDialog.show();
    }

    /**
     * Clearing the reference lets onBaseDestroy and a later bind success skip a dialog that is
     * already gone.
     */
    private void dismissBindDialog(View view) {
        mBindWeChatDialog.dismiss();
        mBindWeChatDialog = null;
    }

    /**
     * 绑定微信
     */
    private void onBindConfirmClicked(View view) {
        // Binds the union id from the intent to the user id from the most recent verify response.
        bindWeChat(mUnionId, mUserId);
    }

    /**
     * 绑定微信
     */
    private void bindWeChat(String unionId, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("bind_type", "weixin");
        params.put("unid", unionId);
        params.put("platform", "b2b");
        params.put("is_auto_login", "1");
        // A fresh random value from 0 to 9999, created here and not linked to mImageCodeKey.
        params.put("key", String.valueOf((int) (Math.random() * 10000)));

        LogUtils.debug("params: " + params);

        PostRequest postRequest = (PostRequest) OkGo.post("https://apicommon.tradehub.example/commonapi/index.php?action=UserBind.Bind")
                .params(params);
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                // 响应中含登录 token，不写入日志
                LogUtils.debug("再次绑定微信");
                RegisterBean responseBean = App.getGson().fromJson(response, RegisterBean.class);
                // On code 0 the returned token is saved, login and cart-badge events are posted to
                // their tagged subscribers, and the dialog is closed before
                // App.finishAllExceptRoot runs. Any other code only shows the server message.
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.bind_wechat_success));
                        App.getInstance().saveToken(responseBean.getData().getData().getToken());
                        EventBus.getDefault().post(new UserBean(), "EVENT_USER_LOGIN");
                        EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                        // Null-checked because the cancel button may already have cleared this
                        // reference.
                        if (mBindWeChatDialog != null) {
                            mBindWeChatDialog.dismiss();
                            mBindWeChatDialog = null;
                        }
                        App.getInstance().finishAllExceptRoot();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 提示客服 Dialog
     */
    private void showEnableWarmDialog() {
        final String phoneNum = mEtPhone.getText().toString();
        mEnableWarmDialog = new Dialog(this, R.style.myDialogStyle);
        // Built like the bind dialog, except that its one button only closes it and its content
        // text carries a call link.
        View view = View.inflate(this, R.layout.dialog_enable_warm, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this::dismissWarmDialog);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            tvTitle.setText(phoneNum.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        String content = tvContent.getText().toString();
        // The clickable part starts where the service number literal first appears in the layout
        // text and runs to the end, so the layout's text must contain that number. Passing false
        // makes a tap place a call rather than reopen this dialog.
        SpannableString spannableString = buildCallLinkSpan(false, content, content.indexOf("400-928-1977"));
        tvContent.setText(spannableString);
        // A transparent highlight hides the tap background, and LinkMovementMethod is what routes
        // taps on the TextView to the ClickableSpan.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Window window = mEnableWarmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mEnableWarmDialog.show();
    }

    private void dismissWarmDialog(View view) {
        mEnableWarmDialog.dismiss();
        mEnableWarmDialog = null;
    }

    /**
     * The span covers text from start to its end. Tapping it either reopens the support dialog
     * when showWarmDialog is true, or calls the number from customer_service_num.
     */
    private SpannableString buildCallLinkSpan(final boolean showWarmDialog, String text, int start) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Paints the link blue without an underline, keeping the rest of the default link
                // style from super.
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (showWarmDialog) {
                    showEnableWarmDialog();
                } else {
                    LogUtils.debug("号码: " + getResources().getString(R.string.customer_service_num));
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
                    // ACTION_CALL dials directly and needs CALL_PHONE. Without it, the permission
                    // is requested with code 291 whatever the rationale check returns, and
                    // onRequestPermissionsResult handles the answer.
                    if (ActivityCompat.checkSelfPermission(CheckPhone4BindWeChatActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//未授权，询问权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CheckPhone4BindWeChatActivity.this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(CheckPhone4BindWeChatActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        } else {
                            ActivityCompat.requestPermissions(CheckPhone4BindWeChatActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        }
                    } else {
                        // With permission already held, the call starts at once and the support
                        // dialog is closed.
                        startActivity(intent);
                        mEnableWarmDialog.dismiss();
                    }
                }
            }
        };
        spannableString.setSpan(clickableSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The request code and grant arrays are not read. The current CALL_PHONE state alone decides
     * between a warning toast and placing the call and closing the support dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//拒绝授权了
            ToastUtils.showToast(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {//同意授权了，直接打电话
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num))));
            mEnableWarmDialog.dismiss();
        }
    }

    /**
     * 开始极验
     */
    private void startGeetest() {
        // A fresh config per attempt with a 20-second timeout for the SDK and its web view. init
        // must receive the listener before startCustomFlow, because the flow reports back through
        // it.
        mGt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        mGt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        mGt3ConfigBean.setCanceledOnTouchOutside(true);
        // 设置debug模式
        mGt3ConfigBean.setDebug(false);
        // 设置语言
        mGt3ConfigBean.setLang(null);
        // 设置超时时间
        mGt3ConfigBean.setTimeout(20000);
        // 设置webview请求超时
        mGt3ConfigBean.setWebviewTimeout(20000);
        // 设置回调监听
        mGt3ConfigBean.setListener(mGt3Listener);
        // 打开验证
        mGt3GeetestUtils.init(mGt3ConfigBean);
        mGt3GeetestUtils.startCustomFlow();
    }

    /**
     * Most callbacks only log. onButtonClick supplies the challenge, onDialogResult checks the
     * answer with the server, and onClosed and onFailed hide the loading dialog.
     */
    private GT3Listener mGt3Listener = new GT3Listener() {

        /**
         * 验证码加载完成
         */
        @Override
        public void onDialogReady(String duration) {
            LogUtils.debug("验证码加载完成: " + duration);
        }

        /**
         * api1结果回调
         */
        @Override
        public void onApi1Result(String api1Result) {
            LogUtils.debug("api1结果回调: " + api1Result);
        }

        /**
         * 验证结果回调，提交二次验证
         */
        @Override
        public void onDialogResult(String result) {
            // The SDK result JSON provides the three geetest fields. The phone is taken from the
            // field at answer time, and type and source are fixed values.
            GeetRequestJsonBean geetRequestJsonBean = App.getGson().fromJson(result, GeetRequestJsonBean.class);
            geetRequestJsonBean.setPhone(mEtPhone.getText().toString());
            geetRequestJsonBean.setTarget("android");
            geetRequestJsonBean.setSource(2);
            geetRequestJsonBean.setType(48);
            LogUtils.debug("验证结果 upJson: " + App.getGson().toJson(geetRequestJsonBean));

            PostRequest postRequest = (PostRequest) OkGo.post("https://passport.tradehub.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", geetRequestJsonBean.getGeetest_challenge())
                    .params("geetest_seccode", geetRequestJsonBean.getGeetest_seccode())
                    .params("geetest_validate", geetRequestJsonBean.getGeetest_validate())
                    .params("phone", geetRequestJsonBean.getPhone())
                    .params("type", String.valueOf(geetRequestJsonBean.getType()))
                    .params("source", String.valueOf(geetRequestJsonBean.getSource()));

            postRequest.execute(new ApiCallback(CheckPhone4BindWeChatActivity.this) {
                @Override
                protected void handleResponse(String response) {
                    LogUtils.debug("onDialogResult onSuccess: " + response);
                    GeetResponseBean geetResponseBean = App.getGson().fromJson(response, GeetResponseBean.class);

                    // Code 0 starts the resend countdown and shows the SDK's success view. Any
                    // other code closes the challenge dialog, and the server message is shown
                    // either way.
                    if (geetResponseBean.getCode() == 0) {
                        //开始倒计时
                        startCountDown();
                        //极验验证成功
                        mGt3GeetestUtils.showSuccessDialog();
                    } else {
                        mGt3GeetestUtils.dismissGeetestDialog();
                    }
                    ToastUtils.showToast(getApplicationContext(), geetResponseBean.getMsg());
                }
            });
        }

        /**
         * api2回调
         */
        @Override
        public void onApi2Result(String secondResult) {
            LogUtils.debug("api2回调: " + secondResult);
        }

        /**
         * 统计信息的回调
         */
        @Override
        public void onStatistics(String gt3Statistics) {
            LogUtils.debug("统计信息: " + gt3Statistics);
        }

        /**
         * 验证码被关闭的回调
         */
        @Override
        public void onClosed(int num) {
            LogUtils.debug("验证码被关闭: " + num);
            // Covers the user closing the challenge, which would otherwise leave the loading
            // dialog from send-code on screen.
            hideLoadingDialog(false);
        }

        /**
         * 验证成功的回调
         */
        @Override
        public void onSuccess(String result) {
            LogUtils.debug("验证成功回调: " + result);
        }

        /**
         * 验证失败的回调
         */
        @Override
        public void onFailed(GT3ErrorBean errorBean) {
            LogUtils.debug("验证失败回调 errorCode: " + errorBean.errorCode);
            LogUtils.debug("验证失败回调 challenge: " + errorBean.challenge);
            LogUtils.debug("验证失败回调 errorDesc: " + errorBean.errorDesc);
            LogUtils.debug("验证失败回调 duration: " + errorBean.duration);
            // A failed challenge also releases the loading dialog, so the user can tap send-code
            // again.
            hideLoadingDialog(false);
        }

        /**
         * 自定义api1请求
         */
        @Override
        public void onButtonClick() {
            // Fetches the challenge parameters through this app's own request and passes them to
            // the SDK instead of letting the SDK request them itself.
            OkGo.get("https://passport.tradehub.example/index.php?r=index/captcha")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String result_str = response.body();
                            LogUtils.debug("api1回调 body:  " + result_str);
                            // If the body is not valid JSON the exception is printed and the
                            // challenge and the loading dialog are closed; setApi1Json and
                            // getGeetest are then not called.
                            try {
                                JSONObject result = new JSONObject(result_str);
                                // Stored on the same config passed to init, after which getGeetest
                                // continues the flow and shows the puzzle.
                                mGt3ConfigBean.setApi1Json(result);
                                mGt3GeetestUtils.getGeetest();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                mGt3GeetestUtils.dismissGeetestDialog();
                                hideLoadingDialog(false);
                            }
                        }
                    });
        }
    };
}
