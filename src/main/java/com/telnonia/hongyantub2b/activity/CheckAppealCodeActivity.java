/*
 * Lets a user finish an account appeal by entering an SMS code. initData reads the appeal details
 * from the starting Intent, starts the resend countdown, and enables the complete button only for
 * a six-character code. onViewClicked then either resends the SMS, which restarts the countdown on
 * success, or posts every collected field to the appeal endpoint and opens the success screen when
 * the server's data code is 0. The contact text opens a dialog whose phone span places a call,
 * asking for CALL_PHONE first when needed. The handler, countdownRunnable and contactDialog are
 * shared state released in onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.AccountAppealBean;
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
 * 账号申诉验证码输入
 */

public class CheckAppealCodeActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Holds the typed SMS code; its text decides whether mBtnComplete is enabled and is submitted
     * as the code parameter.
     */
    @BindView(R.id.et_code)
    EditText mEtImageVcode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @BindView(R.id.tv_warm_phone)
    TextView mTvWarmPhone;
    @BindView(R.id.tv_contact_us)
    TextView mTvContactUs;

    /**
     * Read from the Intent with a default of 1; only the value 2 also reads and submits
     * companyName.
     */
    private int userType;// 用户类型
    private String identityCode;// 身份证号码
    private String faceFile;// 正面图片
    private String backFile;// 反面图片
    private String relName;// 真实姓名

    private String companyName;// 公司名称
    // 手机号码
    private String phone;

    // 点击获取验证码 60 秒后才可以重新获取
    private boolean countingDown;
    // 倒计时 60 秒
    private int countdown = 60;
    /**
     * Created on the activity's thread, so each countdown tick runs where it may update
     * mTvGetCode.
     */
    private Handler handler = new Handler();

    // 拨打客服
    private Dialog contactDialog;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_check_appeal_code, null);
        ButterKnife.bind(this, view);
        // The status bar placeholder is shown and sized to the status bar height only on KitKat
        // and above, so content on those versions starts below the bar.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            linearParams.height = getStatusBarHeight();// 获取状态栏高度
            mLlStatusBar.setLayoutParams(linearParams);
        }
        return view;
    }

    @Override
    public void initData() {
        // 开始倒计时
        handler.post(countdownRunnable);

        phone = getIntent().getStringExtra("phone");
        mTvWarmPhone.setText("请输入(+86)" + phone + "收到的验证码");

        userType = getIntent().getIntExtra("user_type", 1);// 用户类型
        identityCode = getIntent().getStringExtra("identity_code");// 身份证号码
        faceFile = getIntent().getStringExtra("file_face");// 正面图片
        backFile = getIntent().getStringExtra("file_back");// 反面图片
        relName = getIntent().getStringExtra("relname");// 真实姓名

        if (userType == 2)
            companyName = getIntent().getStringExtra("company_name");// 公司名称

        // 点击联系客服
        String contact = mTvContactUs.getText().toString();
        // The clickable part begins where the cant_recieve_sms text appears inside the view's text
        // and runs to its end.
        mTvContactUs.setText(makeClickableSpan(true, contact, contact.indexOf(getString(R.string.cant_recieve_sms))));
        mTvContactUs.setHighlightColor(Color.TRANSPARENT);
        mTvContactUs.setMovementMethod(LinkMovementMethod.getInstance());// 实现点击事件，否则不会响应点击事件

        mEtImageVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String vcode = s.toString();
                // Example: "12345" leaves the button disabled, "123456" enables it, and a seventh
                // character disables it again.
                mBtnComplete.setEnabled(!StringUtils.isEmpty(vcode) && 6 == vcode.length());
            }
        });
    }

    /**
     * Wraps message so that the part from startIndex to the end becomes a blue, non-underlined
     * link. With callKF true, a click opens the contact dialog. With false, it dials
     * customer_service_num if CALL_PHONE is granted and closes the dialog; otherwise it requests
     * the permission and leaves the call to onRequestPermissionsResult.
     */
    private SpannableString makeClickableSpan(final boolean callKF, String message, int startIndex) {
        SpannableString ss = new SpannableString(message);//需要处理的文本，
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View widget) {//点击事件
                if (callKF) {
                    showContactDialog();
                } else {
                    LogUtils.log("号码: " + getResources().getString(R.string.customer_service_num));
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));

                    // Both branches send the same request, so the call waits for the permission
                    // result whether or not a rationale applies.
                    if (ActivityCompat.checkSelfPermission(CheckAppealCodeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(CheckAppealCodeActivity.this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(CheckAppealCodeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        } else {
                            ActivityCompat.requestPermissions(CheckAppealCodeActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                        }
                        return;
                    } else {
                        startActivity(intent);
                        // This branch is only reached from the dialog's own span, which exists
                        // only after contactDialog has been built.
                        contactDialog.dismiss();
                    }
                }
            }
        }, startIndex, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Checks the current permission state rather than grantResults; when it is granted, it
        // places the same call the span would have made and closes the dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
            startActivity(intent);
            contactDialog.dismiss();
        }
    }

    private void showContactDialog() {
        if (contactDialog == null) {
            contactDialog = new Dialog(this, R.style.myDialogStyle);
            final View view = View.inflate(this, R.layout.dialog_contact_warm, null);
            view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> dismissContactDialog(view1));

            TextView text = view.findViewById(R.id.tv_content);
            String contact = text.getText().toString();
            // The dialog's span starts at the hyt_phone text and uses callKF false, so tapping it
            // dials instead of reopening the dialog.
            text.setText(makeClickableSpan(false, contact, contact.indexOf(getString(R.string.hyt_phone))));
            text.setHighlightColor(Color.TRANSPARENT);
            text.setMovementMethod(LinkMovementMethod.getInstance());// 实现点击事件，否则不会响应点击事件

            Window window = contactDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A View can have only one parent, so any existing parent is cleared before the view
            // is used as the window content.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeAllViews();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        contactDialog.show();
    }

    private void dismissContactDialog(View v) {
        contactDialog.dismiss();
        // Setting the field to null makes showContactDialog rebuild the dialog on the next open.
        contactDialog = null;
    }

    @OnClick({R.id.rl_back, R.id.tv_get_code, R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_get_code:// 获取短信验证码
                // 点击获取验证码 60 秒后才可以重新获取
                if (countingDown) return;
                sendSmsCode();
                break;
            case R.id.btn_complete:
                String vcode = mEtImageVcode.getText().toString();
                submitAppeal(vcode);
                break;
        }
    }

    /***
     * 发送短信验证码
     */
    private void sendSmsCode() {
        PostRequest httpPostRequest = OkGo.post("https://apicommon.api.example/commonapi/index.php?action=SendSms.SendSmsByTpl");
        httpPostRequest
                .params("type", 25)
                .params("phone", phone)
                .params("source", 2)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("发送短信验证码: " + response);
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        // Only ret equal to App.RET_SUCCESS is handled. Any other ret ends silently.
                        // Within it, data code 0 starts the countdown and any other code shows
                        // msg.
                        if (responseBean.getRet() == App.RET_SUCCESS) {
                            if (responseBean.getData().getCode() == 0) {
                                // 只保留一条倒计时
                                handler.removeCallbacks(countdownRunnable);
                                // Reset before posting, so the new chain shows 59 on its first
                                // tick.
                                countdown = 60;
                                handler.post(countdownRunnable);
                            } else {
                                ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    /***
     * 提交账号申诉
     */
    private void submitAppeal(String code) {
        // Every value is sent as a string; company_name is added only when userType is 2.
        Map<String, String> params = new HashMap<>();
        params.put("user_type", String.valueOf(userType));
        params.put("phone", phone);
        params.put("code", code);
        params.put("identity_code", identityCode);
        params.put("file_face", faceFile);
        params.put("file_back", backFile);
        params.put("relname", relName);
        params.put("smstemp_type", "25");
        params.put("platform", "b2b");
        if (userType == 2) params.put("company_name", companyName);
        // 只记录参数名，不记录验证码与身份信息
        LogUtils.log("params: " + params.keySet());
        String api = "https://apib2b.api.example/b2bapi/?action=Appeal.Create";
        LogUtils.log("H5Url: " + api);
        PostRequest httpPostRequest = OkGo.post(api);
        httpPostRequest.params(params)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("账号申诉: " + response);
                        AccountAppealBean accountAppealBean = App.getGson().fromJson(response, AccountAppealBean.class);
                        if (accountAppealBean.getRet() == App.RET_SUCCESS) {
                            // The server message is shown whatever the code; only code 0 moves on
                            // to AccountAppealSuccessActivity.
                            ToastUtils.show(getApplicationContext(), accountAppealBean.getData().getMsg());
                            if (accountAppealBean.getData().getCode() == 0)
                                startActivity(new Intent(CheckAppealCodeActivity.this, AccountAppealSuccessActivity.class));
                        }
                    }
                });
    }

    // 倒计时
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            CheckAppealCodeActivity context = new WeakReference<>(CheckAppealCodeActivity.this).get();
            context.countingDown = true;
            // Decrements before displaying: from 60, the first tick shows 59, tick 59 shows 1, and
            // tick 60 reaches 0 and resets.
            context.countdown--;
            context.mTvGetCode.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            context.mTvGetCode.setText(String.valueOf(context.countdown) + getString(R.string.forgetpsw_timecount));
            context.mTvGetCode.setSelected(true);
            // On reaching zero, the send label and red color come back, countingDown clears and
            // countdown returns to 60 without reposting, which ends the chain.
            if (context.countdown <= 0) {
                context.mTvGetCode.setSelected(false);
                context.mTvGetCode.setText(R.string.send_sms_code);
                context.mTvGetCode.setTextColor(ContextCompat.getColor(context, R.color.redMain));
                context.countingDown = false;
                context.countdown = 60;
            } else {
                // Each tick reposts itself 1000 ms later, so the label changes once per second.
                context.handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // A showing dialog is dismissed before its reference is dropped, so its window is not left
        // attached to a destroyed activity.
        if (contactDialog != null) {
            if (contactDialog.isShowing())
                contactDialog.dismiss();
            contactDialog = null;
        }
        if (handler != null) {
            // Removing pending ticks stops the chain from updating views after the activity is
            // gone.
            handler.removeCallbacks(countdownRunnable);
            handler = null;
        }
        if (countdownRunnable != null)
            countdownRunnable = null;
    }
}
