/*
 * Logs a user in by phone number and SMS code, with an image captcha and a slider-style
 * verification dialog from the GT3 library before the code is sent. lazyLoad fills in the last
 * saved phone and adds watchers that enable login only for an 11-character phone and a 6-character
 * code. It then loads an image captcha under a random key. Tapping send code runs startGeetest.
 * Its listener fetches api1 data on the button click, then posts the dialog result with the phone
 * for server checking, and a success starts a 60-tick resend countdown. Login posts phone, code
 * and the image key. On success it saves the phone and token, stops the countdown and posts login
 * events. onDestroy releases the verifier and stops the countdown.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.AccountAppealActivity;
import com.telnonia.hongyantub2b.activity.ForgetPwdActivity;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.RegisterAndLoginBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.error.APIException;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LoginByPhoneFragment extends LazyLoadFragment {

  @BindView(R.id.et_phone) EditText mEtPhone;
  @BindView(R.id.et_sms_vcode) EditText mEtSmsVcode;
  @BindView(R.id.btn_login) Button mBtnLogin;
  @BindView(R.id.tv_forget_pwd) TextView mTvForgetPwd;
  @BindView(R.id.tv_account_appeal) TextView mTvAccountAppeal;
  @BindView(R.id.btn_send_vcode) Button mBtnSendVcode;
  @BindView(R.id.iv_img_vcode) ImageView mIvImgVcode;
  @BindView(R.id.et_image_vcode) EditText mEtImageVcode;
  @BindView(R.id.ll_login_wechart) LinearLayout mLLoginWechat;
  /**
   * Created in lazyLoad, configured by startGeetest, called from the listener and released in
   * onDestroy.
   */
  private GT3GeetestUtils geetestUtils;
  /**
   * Rebuilt on each startGeetest, and onButtonClick puts the fetched api1 JSON into it.
   */
  private GT3ConfigBean geetestConfig;
  /**
   * The countdown that is running, if any. Login success and onDestroy unsubscribe it so it stops
   * updating the button.
   */
  private RxSubscriber<Long> countdownSubscriber;
  private Unbinder unbinder;
  /**
   * Key that ties the shown image captcha to the server. refreshImageCode replaces this starting
   * value, and login sends it as "key".
   */
  private int imageCodeKey = 1000;
  public HttpHelper httpHelper;
  /**
   * Created on the first addSubscription call.
   */
  public rx.subscriptions.CompositeSubscription subscriptions;

  //可见区域底部比窗口高度少15%以上时认为软键盘弹出
  private boolean isKeyboardShown() {
    int height = getActivity().getWindow().getDecorView().getHeight();
    Rect rect = new Rect();
    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    // A navigation bar alone leaves a small gap under the visible frame, so the keyboard counts as
    // shown only when the gap is more than 15% of the height. For example, a height of 2000 and a
    // bottom of 1200 leave 800, so it reports shown.
    return height - rect.bottom > height * 0.15;
  }

  @Override protected View createView() {
    View rootView = View.inflate(getContext(), R.layout.fragment_phone_login, null);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper is fetched in onCreate, so it is ready before any click handler uses it.
    httpHelper = HttpHelper.INSTANCE();
  }

  @Override protected void clearViews() {
    unbinder.unbind();
  }

  @Override protected void lazyLoad() {
    // A new verifier is made on every lazyLoad.
    geetestUtils = new GT3GeetestUtils(getContext());

    // The phone saved by a successful login fills the field, with the cursor placed at its end.
    String phone = SpUtils.getString(getContext(), "phone", null);
    if (!StringUtils.isEmpty(phone)) {//手机号记录不为空
      mEtPhone.setText(phone);
      mEtPhone.setSelection(phone.length());
    }

    mEtPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Login is enabled only for a phone of exactly 11 characters and a code of exactly 6. This
        // watcher and the code field's watcher apply the same rule, so an edit to either field
        // updates the button.
        String smsVcode = mEtSmsVcode.getText().toString();
        if (!StringUtils.isEmpty(s.toString())
            && s.toString().length() == 11
            && !StringUtils.isEmpty(smsVcode)
            && smsVcode.length() == 6) {
          mBtnLogin.setEnabled(true);
        } else {
          mBtnLogin.setEnabled(false);
        }
      }
    });

    mEtSmsVcode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Mirrors the phone watcher's rule, with the two fields swapped.
        String phone = mEtPhone.getText().toString();
        if (!StringUtils.isEmpty(s.toString())
            && s.toString().length() == 6
            && !StringUtils.isEmpty(phone)
            && phone.length() == 11) {
          mBtnLogin.setEnabled(true);
        } else {
          mBtnLogin.setEnabled(false);
        }
      }
    });

    // Loads the first image captcha, which also replaces the starting key.
    refreshImageCode();
  }

  private void refreshImageCode() {
    // The key falls in 0 to 9999; for example, a random value of 0.12345 gives 1234. It goes into
    // the image URL so the server links the picture to this key, and each tap on the image makes a
    // new key.
    imageCodeKey = (int) (Math.random() * 10000);
    Glide.with(this)
        .load("https://passport.shop.example/index.php?r=index/piccodefulsh1&key=" + imageCodeKey)
        .dontAnimate()
        .into(mIvImgVcode);
  }

  @OnClick({
      R.id.btn_login, R.id.tv_forget_pwd, R.id.btn_send_vcode, R.id.iv_img_vcode,
      R.id.tv_account_appeal, R.id.ll_login_wechart
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_account_appeal:
        startActivity(new Intent(getContext(), AccountAppealActivity.class));
        break;
      case R.id.iv_img_vcode:
        refreshImageCode();
        break;
      case R.id.btn_send_vcode:
        // Only the phone length is checked before the verification dialog opens.
        if (mEtPhone.getText().length() != 11) {
          ToastUtils.show(App.getInstance(), getString(R.string.please_input_right_phone));
        } else {
          startGeetest();
        }
        break;
      case R.id.tv_forget_pwd:
        ForgetPwdActivity.start(getContext());
        break;
      case R.id.btn_login:
        // The lengths are checked again here before the login request is sent.
        if (mEtPhone.getText().toString().length() != 11) {
          ToastUtils.show(App.getInstance(), getString(R.string.please_input_right_phone));
        } else if (mEtSmsVcode.getText().toString().length() != 6) {
          ToastUtils.show(App.getInstance(), getString(R.string.please_input_sms_code));
        } else {
          loginByCode(mEtPhone.getText().toString(), mEtSmsVcode.getText().toString(),
              imageCodeKey + "");
        }
        break;
      case R.id.ll_login_wechart:
        ((LoginActivity) getActivity()).requestWeChatInfo();
        break;
      default:
        break;
    }
  }

  private void sendSmsCode(String phone) {
    addSubscription(httpHelper.sendSms(phone, 2, mEtImageVcode.getText().toString(),
        String.valueOf(imageCodeKey))
        .subscribe(new RxSubscriber<CommonResult>() {
          @Override public void _onNext(CommonResult commonResult) {
            if (commonResult.getCode() == 0) {
              ToastUtils.show(App.getInstance(), getString(R.string.complete_set_code));
              startCountdown(60);
            } else {
              ToastUtils.show(App.getInstance(), commonResult.getMsg());
              refreshImageCode();
            }
          }

          @Override public void _onError(Throwable throwable) {
            handleError(throwable);
          }
        }));
  }

  /**
   * Observable.interval emits 0, 1, 2 and so on, the first at once and then one per second. The
   * button shows seconds minus the tick. With 60, tick 0 shows 60 and tick 59 shows 1, while tick
   * 60 unsubscribes and restores the button's text and color. Ticks are timed on the io scheduler
   * and delivered on the main thread, because they change the button.
   */
  private void startCountdown(long seconds) {//发送验证码按钮倒计时
    countdownSubscriber = new RxSubscriber<Long>() {
      @Override public void _onNext(Long aLong) {
        // The isUnsubscribed check keeps a late tick from restoring the button twice.
        if ((seconds - aLong) == 0 && !countdownSubscriber.isUnsubscribed()) {
          countdownSubscriber.unsubscribe();
          mBtnSendVcode.setEnabled(true);
          mBtnSendVcode.setText(R.string.get_dynamic_code);
          mBtnSendVcode.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.redMain));
        } else {
          mBtnSendVcode.setEnabled(false);
          mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ds后重发", (seconds - aLong)));
          mBtnSendVcode.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray_text));
        }
      }

      @Override public void _onError(Throwable throwable) {
      }
    };
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(countdownSubscriber);
  }

  private void loginByCode(String username, String code, String codekey) {

    PostRequest httpPostRequest =
        com.lzy.okgo.OkGo.post("https://apicommon.shop.example/commonapi/index.php?action=Indexs.LoginRegisterByCode")
            .params("phone", username)
            .params("code", code)
            .params("key", codekey)
            .params("source", 5)
            .params("platform", "b2b");

    httpPostRequest.execute(new ApiCallback(this) {
      @Override protected void handleResponse(String s) {
        LogUtils.log("注册并登陆: 收到响应");
        hideLoading(false);
        RegisterAndLoginBean bean = App.getGson().fromJson(s, RegisterAndLoginBean.class);
        // Success requires both ret equal to App.RET_SUCCESS and an inner code of 0. Any other result
        // shows the server message.
        if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
          ToastUtils.show(App.getInstance(), getString(R.string.login_success));
          // The saved phone fills the field on the next lazyLoad.
          SpUtils.putString(getContext(), "phone", username);
          App.getInstance().saveToken(bean.getData().getData().getToken());
          UserBean userBean = new UserBean();
          userBean.setUserName(username);
          // The countdown is stopped so it no longer changes the send button after login.
          if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
            countdownSubscriber.unsubscribe();
          }

          //发送购物车角标的刷新
          EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
          EventBus.getDefault().post(userBean, "EVENT_USER_LOGIN");

          KeyboardUtils.hideKeyboard(getActivity(), getActivity());
        } else {
          ToastUtils.show(App.getInstance(), bean.getData().getMsg());
        }
      }

      @Override protected void onFailedCleanup() {
        // Keeps ApiCallback's own failure cleanup and only adds a log line.
        super.onFailedCleanup();
        LogUtils.log("注册并登陆: onCallBackError");
      }
    });
  }

  public void handleError(Throwable e) {
    e.printStackTrace();

    // API errors always show their message. Timeouts and other failures show a toast only while
    // the activity exists and is not finishing.
    if (e instanceof APIException) {
      APIException exception = (APIException) e;
      ToastUtils.show(App.getInstance(), exception.getMessage());
    } else if (e instanceof SocketTimeoutException) {
      // No toast is shown once the activity is gone or finishing.
      if (getActivity() == null || getActivity().isFinishing()) return;
      ToastUtils.show(App.getInstance(), getString(R.string.request_time_out));
    } else {
      if (getActivity() != null && !getActivity().isFinishing()) {
        ToastUtils.show(App.getInstance(), getString(R.string.fail_request));
      }
      e.printStackTrace();
    }
  }

  public void addSubscription(Subscription s) {
    // The set is created on first use, so no subscription exists before the first add.
    if (this.subscriptions == null) {
      this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }
    this.subscriptions.add(s);
  }

  /**
   * startGeetest installs this listener in the config. Its button click loads api1, and its dialog
   * result triggers the server check and the countdown.
   */
  private GT3Listener geetestListener = new GT3Listener() {

    /**
     * api1结果回调
     */
    @Override public void onApi1Result(String result) {
      LogUtils.log("api1结果回调: " + result);
    }

    /**
     * 验证码加载完成
     */
    @Override public void onDialogReady(String duration) {
      LogUtils.log("验证码加载完成: " + duration);
    }

    /**
     * 用户完成验证后的回调
     * @param result 验证结果
     */
    @Override public void onDialogResult(String result) {
      // The SDK's result JSON is parsed into a bean. The bean then gets the current phone, target
      // "android", source 2 and type 2.
      GeetRequestJsonBean upJson = App.getGson().fromJson(result, GeetRequestJsonBean.class);
      upJson.setPhone(mEtPhone.getText().toString());
      upJson.setTarget("android");
      upJson.setSource(2);
      upJson.setType(2);
      LogUtils.log("验证结果 upJson: " + App.getGson().toJson(upJson));
      // Posts the three challenge values, the phone, and type and source as strings to the
      // verification endpoint.
      PostRequest httpPostRequest = com.lzy.okgo.OkGo.post("https://passport.shop.example/index.php?r=index/verifygeet")
          .params("geetest_challenge", upJson.getGeetest_challenge())
          .params("geetest_seccode", upJson.getGeetest_seccode())
          .params("geetest_validate", upJson.getGeetest_validate())
          .params("phone", upJson.getPhone())
          .params("type", String.valueOf(upJson.getType()))
          .params("source", String.valueOf(upJson.getSource()));

      httpPostRequest.execute(new ApiCallback(LoginByPhoneFragment.this) {
        @Override protected void handleResponse(String s) {
          LogUtils.log("onDialogResult onSuccess: " + s);
          GeetResponseBean responseBean = App.getGson().fromJson(s, GeetResponseBean.class);
          // Code 0 shows the success dialog and the server message, then starts the 60-tick
          // countdown. Any other code closes the dialog and shows the message.
          if (responseBean.getCode() == 0) {//后台验证成功
            geetestUtils.showSuccessDialog();
            ToastUtils.show(App.getInstance(), responseBean.getMsg());//显示验证码成功后开启计时
            startCountdown(60);
          } else {
            geetestUtils.dismissGeetestDialog();
            ToastUtils.show(App.getInstance(), responseBean.getMsg());
          }
        }
      });
    }

    /**
     * 自定义api2回调
     */
    @Override public void onApi2Result(String result) {
      LogUtils.log("api2回调: " + result);
    }

    /**
     * 统计信息
     */
    @Override public void onStatistics(String result) {
      LogUtils.log("统计信息: " + result);
    }

    /**
     * 验证码关闭回调
     */
    @Override public void onClosed(int num) {
      LogUtils.log("验证码被关闭: " + num);
    }

    /**
     * 验证成功调用
     * @param result 验证结果
     */
    @Override public void onSuccess(String result) {
      LogUtils.log("验证成功回调: " + result);
    }

    /**
     * 验证失败调用
     */
    @Override public void onFailed(GT3ErrorBean errorBean) {
      LogUtils.log("验证失败回调 errorCode: " + errorBean.errorCode);
      LogUtils.log("验证失败回调 challenge: " + errorBean.challenge);
      LogUtils.log("验证失败回调 errorDesc: " + errorBean.errorDesc);
      LogUtils.log("验证失败回调 duration: " + errorBean.duration);
    }

    /**
     * 点击按钮后请求api1数据并开始验证
     */
    @Override public void onButtonClick() {
      // api1 data is fetched on each button click. If its body fails to parse, the error is logged,
      // the dialog is closed with a failure message and getGeetest is never called.
      com.lzy.okgo.OkGo.get("https://passport.shop.example/index.php?r=index/captcha").execute(new StringCallback() {
        @Override public void onSuccess(com.lzy.okgo.model.Response<String> response) {
          String body = response.body();
          LogUtils.log("api1回调 body:  " + body);
          try {
            JSONObject api1Json = new JSONObject(body);
            // The api1 JSON must be set on the config before getGeetest runs, because the next
            // step reads it from there.
            geetestConfig.setApi1Json(api1Json);
            geetestUtils.getGeetest();
          } catch (Exception e) {
            e.printStackTrace();
            geetestUtils.dismissGeetestDialog();
            ToastUtils.show(App.getInstance(), App.getInstance().getString(R.string.fail_request));
          }
        }
      });
    }
  };

  private void startGeetest() {
    // A new config is made for each verification, so settings from an earlier run do not carry
    // over.
    geetestConfig = new GT3ConfigBean();
    // 设置验证模式
    geetestConfig.setPattern(1);
    // 设置点击灰色区域是否消失
    geetestConfig.setCanceledOnTouchOutside(true);
    // 设置debug模式
    geetestConfig.setDebug(false);
    // 设置语言
    geetestConfig.setLang(null);
    // 设置加载超时时间
    geetestConfig.setTimeout(20000);
    // 设置webview加载超时
    geetestConfig.setWebviewTimeout(20000);
    // 设置回调监听
    geetestConfig.setListener(geetestListener);

    // 初始化验证码配置
    geetestUtils.init(geetestConfig);

    // 启动验证
    geetestUtils.startCustomFlow();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // 释放资源
    if (geetestUtils != null) {
      // Called through the method name destory as the library spells it.
      geetestUtils.destory();
    }
    // A countdown still running would keep touching the button after the fragment is gone.
    if (countdownSubscriber != null && !countdownSubscriber.isUnsubscribed()) {
      countdownSubscriber.unsubscribe();
    }
  }
}
