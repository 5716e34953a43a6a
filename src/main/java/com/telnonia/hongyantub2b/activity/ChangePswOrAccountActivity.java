/*
 * Verifies the user's phone by SMS before either a password change or an account change, chosen by
 * the isChangePsw extra. Tapping the get-code view runs a Geetest slider check: startGeetestVerify
 * configures the SDK with geetestListener, onButtonClick loads the challenge data, and
 * onDialogResult sends the solved challenge with the phone so the server texts a code and the
 * countdown starts. Typing exactly six characters enables Next, whose submitVerifyCode checks the
 * code with the server and opens the following screen. The contact line opens a dialog whose own
 * span dials customer service, asking for CALL_PHONE first when it is missing. The handler,
 * countdown runnable, dialog and SDK helper are released in onBaseDestroy.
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
import com.lzy.okgo.callback.StringCallback;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.CheckValidateBean;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 *   修改密码/修改账号
 */

public class ChangePswOrAccountActivity extends BaseActivity {

	@BindView(R.id.ll_status_bar)
	LinearLayout mLlStatusBar;
	@BindView(R.id.rl_back)
	RelativeLayout mRlBack;
	@BindView(R.id.tv_user_name)
	TextView mTvPhone;
	@BindView(R.id.et_sms_vcode)
	EditText mEtSmsVcode;
	@BindView(R.id.btn_next)
	Button mBtnNext;
	@BindView(R.id.tv_get_code)
	TextView mTvGetCode;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_contact_us)
	TextView mTvContactUs;

	/**
	 * Raw phone number from the phone_num extra; the server and ChangePswActivity get it unmasked,
	 * while the screen only shows the masked form.
	 */
	private String phone;
	/**
	 * Built lazily by showContactDialog and reused while non-null; dismissContactDialog and
	 * onBaseDestroy set it back to null, so the next show builds a fresh dialog.
	 */
	private Dialog contactDialog;
	/**
	 * True for the password flow (isChangePsw extra); it selects SMS type 4 instead of 30 and
	 * decides which screen follows a valid code.
	 */
	private boolean changePsw;

	/**
	 * Seconds left before another code can be requested; it runs from 60 down to 0 and is then
	 * reset to 60 for the next round.
	 */
	private int countdownSeconds = 60;
	private Handler handler = new Handler();
	/**
	 * Each run takes one second off, greys the label, shows the remaining seconds and reposts
	 * itself after 1000 ms. Posted once with 60 left, the first run shows 59 at once, so the label
	 * reaches 0 about 59 seconds later; that run restores the red send text and resets both
	 * counters. countingDown only becomes true when the first run executes, not when it is posted.
	 */
	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			ChangePswOrAccountActivity activity = new WeakReference<>(ChangePswOrAccountActivity.this).get();
			activity.countingDown = true;
			activity.countdownSeconds--;
			activity.mTvGetCode.setTextColor(
					ContextCompat.getColor(activity, R.color.gray_text));
			activity.mTvGetCode.setText(String.valueOf(activity.countdownSeconds) +
					getString(R.string.forgetpsw_timecount));
			activity.mTvGetCode.setSelected(true);
			if (activity.countdownSeconds <= 0) {
				activity.mTvGetCode.setSelected(false);
				activity.mTvGetCode.setText(R.string.send_sms_code);
				activity.mTvGetCode.setTextColor(
						ContextCompat.getColor(activity, R.color.redMain));
				activity.countingDown = false;
				activity.countdownSeconds = 60;
			} else {
				activity.handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * Guards tv_get_code: while true, taps are ignored, so no second slider check or SMS starts
	 * during the countdown.
	 */
	private boolean countingDown;
	/**
	 * The code last submitted, kept so the response handler can join it with the phone for the
	 * encrypted extra.
	 */
	private String verifyCode;

	/**
	 * Created in initData; every tap on tv_get_code re-inits it with a fresh config before
	 * starting the custom flow.
	 */
	private GT3GeetestUtils geetestUtils;
	private GT3ConfigBean geetestConfig;

	/**
	 * Callbacks from the Geetest SDK. Only onButtonClick and onDialogResult act; every other
	 * callback just logs.
	 */
	private GT3Listener geetestListener = new GT3Listener() {

		@Override
		public void onApi1Result(String result) {
			LogUtils.debug("api1结果回调: " + result);
		}

		@Override
		public void onDialogReady(String s) {
			LogUtils.debug("验证码加载完成: " + s);
		}

		// Receives the solved challenge as JSON, adds the phone, target android, source 2 and SMS
		// type (4 for the password flow, otherwise 30), then posts them so the server checks the
		// challenge and sends the SMS.
		@Override
		public void onDialogResult(String result) {
			//验证返回的json
			GeetRequestJsonBean bean = App.getGson().fromJson(result, GeetRequestJsonBean.class);
			bean.setPhone(phone);
			bean.setTarget("android");
			bean.setSource(2);
			bean.setType(changePsw ? 4 : 30);
			LogUtils.debug("验证结果 upJson: " + App.getGson().toJson(bean));
			//将滑块验证的相关参数传回服务器并请求服务器发送手机验证码
			OkGo.<String>post("https://passport.market.example/index.php?r=index/verifygeet")
					.params("geetest_challenge", bean.getGeetest_challenge())	//极验返回参数
					.params("geetest_seccode", bean.getGeetest_seccode())		//极验返回参数
					.params("geetest_validate", bean.getGeetest_validate())		//极验返回参数
					.params("phone", bean.getPhone())					//手机号
					.params("type", String.valueOf(bean.getType()))				//短信类型
					.params("source", String.valueOf(bean.getSource()))
					.execute(new ApiCallback(ChangePswOrAccountActivity.this) {
						@Override
						protected void handleResponse(String response) {
							LogUtils.debug("onDialogResult onSuccess: " + response);
							GeetResponseBean responseBean = App.getGson().fromJson(response, GeetResponseBean.class);
							boolean success = responseBean.getCode() == 0;
							// Code 0 means the SMS went out: the SDK shows its success state and
							// the countdown starts. Any other code closes the slider. The server
							// message is toasted in both cases.
							if (success) {
								//服务器请求手机验证码成功,开始验证步骤并关闭滑块验证窗口
								geetestUtils.showSuccessDialog();
								handler.post(countdownRunnable);
							} else {
								//关闭滑块验证窗口
								geetestUtils.dismissGeetestDialog();
							}
							ToastUtils.show(getApplicationContext(), responseBean.getMsg());
						}
					});
		}

		@Override
		public void onApi2Result(String s) {
			LogUtils.debug("api2回调: " + s);
		}

		@Override
		public void onStatistics(String result) {
			LogUtils.debug("统计信息: " + result);
		}

		@Override
		public void onClosed(int closeCode) {
			LogUtils.debug("验证码被关闭: " + closeCode);
		}

		@Override
		public void onSuccess(String result) {
			LogUtils.debug("验证成功回调: " + result);
		}

		@Override
		public void onFailed(GT3ErrorBean error) {
			LogUtils.debug("验证失败回调 errorCode: " + error.errorCode);
			LogUtils.debug("验证失败回调 challenge: " + error.challenge);
			LogUtils.debug("验证失败回调 errorDesc: " + error.errorDesc);
			LogUtils.debug("验证失败回调 duration: " + error.duration);
		}

		// First step of the custom flow: fetch the challenge data, hand it to the config as api1
		// JSON and call getGeetest to show the slider. A body that is not valid JSON lands in the
		// catch, which closes the dialog instead.
		@Override
		public void onButtonClick() {
			//step1:获取初始化数据
			OkGo.<String>get("https://passport.market.example/index.php?r=index/captcha").execute(new StringCallback() {
				@Override
				public void onSuccess(com.lzy.okgo.model.Response<String> response) {
					String body = response.body();
					LogUtils.debug("api1回调 body:  " + body);
					try {
						JSONObject res_json = new JSONObject(body);
						//集成api1的json到config中
						geetestConfig.setApi1Json(res_json);
						//重新配置并开始验证
						geetestUtils.getGeetest();
					} catch (Exception e) {
						e.printStackTrace();
						geetestUtils.dismissGeetestDialog();
					}
				}
			});
		}
	};

	@Override
	public View getLayoutView() {
		View view = View.inflate(this, R.layout.activity_change_account, null);
		ButterKnife.bind(this, view);
		// The status-bar spacer is shown only on KitKat and later, where it is sized to the status
		// bar height; older versions hide it.
		mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
			layoutParams.height = getStatusBarHeight();
			mLlStatusBar.setLayoutParams(layoutParams);
		}
		return view;
	}

	@Override
	public void initData() {
		// The helper must exist before any tap on tv_get_code, because startGeetestVerify calls
		// init and startCustomFlow on it.
		geetestUtils = new GT3GeetestUtils(this);
		phone = getIntent().getStringExtra("phone_num");
		changePsw = getIntent().getBooleanExtra("isChangePsw", false);
		// Only the password flow replaces the title; the account flow keeps the layout's title.
		if (changePsw) {
			mTvTitle.setText(getString(R.string.change_psw));
		}
		// Masking applies only to an 11-character number: each digit with three digits before it
		// and four after becomes *, so 12345678901 shows as 123****8901. Any other length leaves
		// the layout's text in place.
		if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
			mTvPhone.setText(phone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
		}
		String content = mTvContactUs.getText().toString();
		// The span starts where the cant_recieve_sms text occurs and runs to the end; openDialog
		// true makes a tap open the contact dialog. LinkMovementMethod is what lets the span
		// receive taps, and the transparent highlight hides the tap colour.
		mTvContactUs.setText(createClickableSpan(true, content, content.indexOf(getString(R.string.cant_recieve_sms))));
		mTvContactUs.setHighlightColor(Color.TRANSPARENT);
		mTvContactUs.setMovementMethod(LinkMovementMethod.getInstance());
		mEtSmsVcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				String codeText = s.toString();
				// Next is enabled only for exactly six characters; five or seven keep it disabled.
				mBtnNext.setEnabled(!StringUtils.isEmpty(codeText) && codeText.length() == 6);
			}
		});
	}

	@OnClick({R.id.rl_back, R.id.btn_next, R.id.tv_get_code})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				hideKeyboard();
				finish();
				break;
			case R.id.btn_next:
				submitVerifyCode();
				break;
			case R.id.tv_get_code:
				if (countingDown) {
					return;
				}
				// 短信验证码60秒倒计时中
				// 请求极验二次验证大礼包, 成功后自动发送短信,失败自动关闭极验窗口
				startGeetestVerify();
				break;
		}
	}

	//提交短信验证码
	private void submitVerifyCode() {
		// Sends the entered code with the app token. On success with inner code 0, the password
		// flow opens ChangePswActivity with the phone and the encrypted phone-plus-code string and
		// then finishes; the account flow goes through navigateAfterVerify and leaves this screen
		// open. A non-zero inner code toasts the server message.
		verifyCode = mEtSmsVcode.getText().toString();
		OkGo.<String>post("https://apicommon.market.example/commonapi/index.php?action=Indexs.CheckValidate")
				.params("code", verifyCode)
				.params("token", App.getInstance().getToken())
				.execute(new ApiCallback(ChangePswOrAccountActivity.this) {
					@Override
					protected void handleResponse(String response) {
						LogUtils.debug("检查当前用户是否认证并获取用户身份: " + response);
						CheckValidateBean data = App.getGson().fromJson(response, CheckValidateBean.class);
						// Continues only when ret equals App.RET_SUCCESS and the inner code is 0. Any
						// other ret is dropped without a message.
						if (data.getRet() == App.RET_SUCCESS) {
							if (data.getData().getCode() == 0) {
								if (changePsw) {
									// 常规的修改密码
									Intent intent = new Intent(ChangePswOrAccountActivity.this, ChangePswActivity.class);
									intent.putExtra("validateCode", EncryptUtils.encrypt(phone + verifyCode));
									intent.putExtra("phone", phone);
									startActivity(intent);
									finish();
								} else {
									/*
									 * 需要认证时先进入认证界面,否则直接进入绑定手机界面
									 */
									navigateAfterVerify(data);
								}
							} else {
								ToastUtils.show(getApplicationContext(), data.getData().getMsg());
							}
						}
					}
				});
	}

	//跳转认证界面或者绑定手机界面(更换账号用到)
	private void navigateAfterVerify(CheckValidateBean data) {
		// An is_verify of 1 sends the user to authentication first, passing user_type; any other
		// value goes straight to setting the new phone.
		if (data.getData().getData().getIs_verify() == 1) {
			Intent intent = new Intent(this, Auth4ChangeAccountActivity.class);
			intent.putExtra("user_type", data.getData().getData().getUser_type());
			startActivity(intent);
		} else {
			startActivity(new Intent(this, SetPhone4ChangeAccountActivity.class));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Decides by checking CALL_PHONE again: without it a warning is toasted, with it the
		// customer service number is dialed at once.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
		} else {
			//拨打电话
			Intent intent2 = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
			startActivity(intent2);
			// Only the dialog's span asks for this permission, but contactDialog is not kept
			// when the activity is recreated, so it may be null here.
			if (contactDialog != null) {
				contactDialog.dismiss();
			}
		}
	}

	//发送短信验证码
	private void sendSmsCode() {
		// Asks the server directly to send the SMS, using the same type rule as onDialogResult and
		// source 2. A successful ret with inner code 0 starts the countdown; a non-zero inner code
		// toasts the server message.
		LogUtils.debug("type: " + (changePsw ? 4 : 30));
		OkGo.<String>post("https://apicommon.market.example/commonapi/index.php?action=SendSms.SendSmsByTpl")
				.params("type", changePsw ? 4 : 30)
				.params("phone", phone)
				.params("source", 2)
				.execute(new ApiCallback(ChangePswOrAccountActivity.this) {
					@Override
					protected void handleResponse(String response) {
						LogUtils.debug("发送短信验证码: " + response);
						ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
						boolean success = responseBean.getRet() == App.RET_SUCCESS;
						if (success) {
							boolean getCodeSuss = responseBean.getData().getCode() == 0;
							if (getCodeSuss) {
								handler.post(countdownRunnable);
							} else {
								ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
							}
						}
					}
				});
	}

	/**
	 * 这是一段可点击的彩色字体
	 */
	private SpannableString createClickableSpan(final boolean openDialog, String text, int start) {
		// Colours the text from start to its end blue, without underline; start must be a valid
		// index into text, so the looked-up string has to be present. With openDialog true a tap
		// opens the contact dialog. With false it dials customer service, first requesting
		// CALL_PHONE with request code 291 when it is not granted, and onRequestPermissionsResult
		// then places the call.
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.blue));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				if (openDialog) {
					showContactDialog();
				} else {
					LogUtils.debug("号码: " + getResources().getString(R.string.customer_service_num));
					Intent intent2 = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
					if (ActivityCompat.checkSelfPermission(ChangePswOrAccountActivity.this, Manifest.permission.CALL_PHONE)
							!= PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(ChangePswOrAccountActivity.this, Manifest.permission.CALL_PHONE)) {
							ActivityCompat.requestPermissions(ChangePswOrAccountActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
						} else {
							ActivityCompat.requestPermissions(ChangePswOrAccountActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 291);
						}
					} else {
						startActivity(intent2);
						contactDialog.dismiss();
					}
				}
			}

		}, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * Builds the dialog once and reuses it. Its body text gets a span with openDialog false,
	 * starting at the phone number, so tapping the number calls it, and the confirm view closes
	 * and discards the dialog. The inflated view is detached from any parent before it becomes the
	 * window content.
	 */
	private void showContactDialog() {
		/*
		 * contact dialog
		 */
		if (contactDialog == null) {
			contactDialog = new Dialog(this, R.style.myDialogStyle);
			View mView = View.inflate(this, R.layout.dialog_contact_warm, null);
			mView.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismissContactDialog(v));
			TextView contactContent = (TextView) mView.findViewById(R.id.tv_content);
			String content = contactContent.getText().toString();
			contactContent.setText(createClickableSpan(false, content, content.indexOf("400-555-0100")));
			contactContent.setHighlightColor(Color.TRANSPARENT);
			contactContent.setMovementMethod(LinkMovementMethod.getInstance());
			Window dialogWindow = contactDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			dialogWindow.setContentView(mView);
			dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		}
		contactDialog.show();
	}

	/**
	 * Clearing the reference makes the next showContactDialog inflate a new dialog.
	 */
	private void dismissContactDialog(View v) {
		contactDialog.dismiss();
		contactDialog = null;
	}

	@Override
	public void onBaseDestroy() {
		super.onBaseDestroy();
		if (contactDialog != null) {
			if (contactDialog.isShowing()) {
				contactDialog.dismiss();
			}
			contactDialog = null;
		}
		// Callbacks are removed before the handler is nulled, so no pending countdown tick runs
		// after destroy.
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
			handler = null;
		}
		if (countdownRunnable != null) {
			countdownRunnable = null;
		}

		if (geetestUtils != null) {
			geetestUtils.destory();
		}
	}

	//请求获取极验滑块验证服务器
	private void startGeetestVerify() {
		//配置bean文件
		geetestConfig = new GT3ConfigBean();
		//设置验证模式
		geetestConfig.setPattern(1);
		//设置点击灰色区域是否消失
		geetestConfig.setCanceledOnTouchOutside(true);
		//设置debug模式
		geetestConfig.setDebug(false);
		//设置语言
		geetestConfig.setLang(null);
		//设置加载webview超时时间，单位毫秒
		geetestConfig.setTimeout(20000);
		//设置webview请求超时，单位毫秒
		geetestConfig.setWebviewTimeout(20000);
		//设置回调监听
		geetestConfig.setListener(geetestListener);

		//将config配置到工具类中
		geetestUtils.init(geetestConfig);

		//开始自定义流程
		geetestUtils.startCustomFlow();
	}
}
