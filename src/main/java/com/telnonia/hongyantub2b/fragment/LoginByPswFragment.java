/*
 * Runs the account-and-password login screen: it inflates and binds its layout, pre-fills the last
 * stored phone, and its text watchers enable the login button only while the account is non-empty
 * and the password has at least six characters. A tap on login validates the input and then either
 * calls the password-login API through HttpHelper or, once loginFailCount exceeds 2, first runs a
 * Geetest challenge whose result the server checks again before login is retried. Outcomes are
 * reported through EventBus posts, stored preferences and toasts. Rx subscriptions collect in one
 * CompositeSubscription, which onDestroy releases together with the EventBus registration and the
 * Geetest helper.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.bean.GeetRequestJsonBean;
import com.telnonia.hongyantub2b.bean.GeetResponseBean;
import com.telnonia.hongyantub2b.bean.PhoneAndPswBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.error.APIException;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginByPswFragment extends LazyLoadFragment {

    /**
     * Set in lazyLoad; login dereferences it, so a login must not start before lazyLoad has run.
     */
    public HttpHelper httpHelper;

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_account_appeal)
    TextView mTvAccountAppeal;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.ll_eyes)
    LinearLayout mLlEyes;
    @BindView(R.id.ll_pic_code)
    LinearLayout mLlPicCode;
    @BindView(R.id.et_pic_code)
    EditText mEtPicCode;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.ll_login_wechart)
    LinearLayout mLLoginWechat;

    /**
     * A random key from 0 to 9999, chosen each time the picture code is refreshed and appended to
     * the image request.
     */
    private int picCodeSeed;
    /**
     * Counts server replies with a non-zero code; network errors do not raise it. After three
     * rejections the count is 3, so the next tap on login opens Geetest instead of logging in;
     * doLogin resets it to zero, and nothing else in this class lowers it.
     */
    int loginFailCount;

    /**
     * Created in lazyLoad and released in onDestroy; startGeetest and the listener assume it is
     * non-null.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Rebuilt on every startGeetest; onButtonClick writes the api1 JSON into this same object, so
     * it must be the instance that was passed to init.
     */
    private GT3ConfigBean geetestConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets doLogin receive posts from onCreate on, even before lazyLoad;
        // onDestroy pairs this with unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // addSubscription creates the composite lazily, so it stays null if no request was ever
        // made.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (geetestUtils != null) {
            // Only a helper that lazyLoad actually created is released.
            geetestUtils.destory();
        }
    }

    /**
     * Receives PhoneAndPswBean posts on the main thread and logs in with their phone and password
     * directly, skipping the input checks and the Geetest gate in onViewClicked; the fail count is
     * reset first so that this login starts from zero.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void doLogin(PhoneAndPswBean bean) {
        loginFailCount = 0;
        login(bean.getPhone(), bean.getPsw());
    }

    /**
     * A soft keyboard shrinks the visible frame below the decor view's height; for example, a
     * height of 2000 with a frame bottom of 1200 gives 800, so the method returns true. Any
     * non-zero difference counts, and it needs an attached activity.
     */
    private boolean isKeyboardVisible() {
        // 获取屏幕的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        // 获取当前窗口实际的可视区域
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 计算出键盘的高度
        int heightDiff = screenHeight - rect.bottom;
        return heightDiff != 0;
    }


    @Override
    protected View createView() {
        View view = View.inflate(getContext(), R.layout.fragment_psw_login, null);
        // The Unbinder kept here is what clearViews releases, so clearViews has to follow
        // createView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void clearViews() {
        // unbind throws if it runs twice, so clearViews must run once per createView.
        unbinder.unbind();
    }

    Unbinder unbinder;

    @Override
    protected void lazyLoad() {

        geetestUtils = new GT3GeetestUtils(getContext());
        httpHelper = HttpHelper.INSTANCE();
        // Pre-fills the "phone" preference that a successful login writes, and moves the cursor to
        // the end.
        String phone = SpUtils.getString(getContext(), "phone", null);
        if (!StringUtils.isEmpty(phone)) {
            mEtAccount.setText(phone);
            mEtAccount.setSelection(phone.length());
        }

        // Both watchers apply the same rule from either side: the button is enabled only when the
        // account is non-empty and the password has at least six characters. For example, account
        // "a" with password "12345" stays disabled, and typing a sixth character enables it; the
        // 18-character upper limit is checked only on tap.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pwd = mEtPassword.getText().toString();
                if (!StringUtils.isEmpty(editable.toString()) && !StringUtils.isEmpty(pwd) && pwd.length() >= 6) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });

        // Mirrors the account watcher, evaluated when the password changes.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = mEtAccount.getText().toString();
                if (StringUtils.isEmpty(editable.toString()) || editable.toString().length() < 6 || StringUtils.isEmpty(phone)) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
    }


    /**
     * 账号密码登陆
     *
     * @param phone 账号
     * @param pwd   密码
     */
    private void login(final String phone, final String pwd) {
        // Every outcome of this request, success, rejection or error, hides the loading indicator
        // again.
        showLoading();
        String picCode = mEtPicCode.getText().toString();
        // A random integer from 0 to 999 in string form, passed as the third argument of
        // userLoginByPwd.
        String b = (int) (Math.random() * 1000) + "";
        // Registering the subscription lets onDestroy cancel an in-flight request together with
        // its callbacks.
        addSubscription(httpHelper.userLoginByPwd(phone, pwd, b).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object object) {
                // The subscriber delivers an untyped Object; the cast assumes userLoginByPwd emits
                // a CommonResult of a string map.
                CommonResult<Map<String, String>> mapCommonResult = (CommonResult<Map<String, String>>) object;
                onLoginResult(mapCommonResult);
            }

            public void onLoginResult(CommonResult<Map<String, String>> msg) {

                hideLoading(false);
                // Code 0 is success: the token goes to App, phone and pwd go into preferences, and
                // the UserBean and an empty string are posted under the EVENT_USER_LOGIN and
                // EVENT_SHOPCAR_CORNER tags.
                if (msg.getCode() == 0) {
                    LogUtils.log("密码登陆成功");
                    App.getInstance().saveToken(msg.getData().get("token"));

                    SpUtils.putString(getContext(), "phone", phone);
                    SpUtils.putString(getContext(), "pwd", pwd);

                    UserBean userBean = new UserBean();
                    userBean.setUserName(phone);
                    userBean.setUserPass(pwd);
                    EventBus.getDefault().post(userBean, "EVENT_USER_LOGIN");
                    EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                    KeyboardUtils.hideKeyboardFromFocus(getActivity(), getActivity());
                } else {
                    LogUtils.log("登陆失败: " + msg.getMsg());
                    // Only server rejections increment the counter that gates Geetest in
                    // onViewClicked.
                    loginFailCount++;
                    ToastUtils.show(App.getInstance(), msg.getMsg());
                }
            }

            @Override
            public void _onError(Throwable throwable) {
                // handleError hides the loading indicator again, so it is hidden twice on this
                // path.
                hideLoading(false);
                LogUtils.log("登陆失败_onError");
                throwable.printStackTrace();
                handleError(throwable);
            }
        }));

    }

    /**
     * Null until the first request; onDestroy unsubscribes it, cancelling any outstanding work.
     */
    public CompositeSubscription subscriptions;

    /**
     * In RxJava 1, a subscription added to a composite that has already been unsubscribed is
     * unsubscribed at once, so requests started after onDestroy do not deliver.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * APIException messages are always toasted; timeout and generic messages are toasted only
     * while the activity exists and is not finishing, because getString needs an attached
     * fragment.
     */
    public void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof APIException) {
            APIException exception = (APIException) throwable;
            ToastUtils.show(App.getInstance(), exception.getMessage());
        } else if (throwable instanceof SocketTimeoutException) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                ToastUtils.show(App.getInstance(), getString(R.string.request_time_out));
            }
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                ToastUtils.show(App.getInstance(), getString(R.string.fail_request));
            }
            throwable.printStackTrace();
        }
        hideLoading(false);
    }

    @OnClick({R.id.btn_login, R.id.iv_img_code, R.id.ll_eyes, R.id.ll_login_wechart, R.id.tv_account_appeal, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order: empty account, then a password length outside 6 to 18, then
                // the fail-count gate. For example, a five-character password shows warm_psw and
                // sends nothing.
                if (mEtAccount.getText().toString().length() == 0) {
                    ToastUtils.show(App.getInstance(), getString(R.string.please_input_right_account));
                    return;
                }

                if (mEtPassword.getText().toString().length() < 6 || mEtPassword.getText().toString().length() > 18) {
                    ToastUtils.show(App.getInstance(), getString(R.string.warm_psw));
                    return;
                }


                if (loginFailCount > 2) {
                    startGeetest();
                    return;
                }

                // 登陆
                login(mEtAccount.getText().toString(), mEtPassword.getText().toString());
                break;

            case R.id.iv_img_code:
                // 加载图形验证码
                picCodeSeed = (int) (Math.random() * 10000);
                Glide
                        .with(this)
                        .load("https://passport.example/index.php?r=index/piccodefulsh1&key=" + picCodeSeed)
                        .dontAnimate()
                        .into(mIvImgCode);
                break;

            case R.id.ll_eyes:
                // The eye icon's selected state is the only record of whether the password is
                // visible; changing the input type resets the cursor, so both branches move it
                // back to the end.
                if (mIvEye.isSelected()) {
                    mIvEye.setSelected(false);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                } else {
                    mIvEye.setSelected(true);
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.getText().toString().length());
                }
                break;

            case R.id.ll_login_wechart:

                ((LoginActivity) getActivity()).requestWeChatInfo();
                break;

            case R.id.tv_account_appeal:
                startActivity(new Intent(getContext(), AccountAppealActivity.class));
                break;

            case R.id.tv_forget_pwd:
                ForgetPwdActivity.start(getContext());
                break;
        }
    }

    /**
     * Builds a fresh config, binds the shared listener to it, initialises the helper and starts
     * the custom flow, in which the listener's onButtonClick supplies the first-step data.
     */
    private void startGeetest() {


        geetestConfig = new GT3ConfigBean();
        // 设置验证模式
        geetestConfig.setPattern(1);
        // 设置点击灰色区域是否消失
        geetestConfig.setCanceledOnTouchOutside(true);
        // 设置debug模式
        geetestConfig.setDebug(false);
        // 设置语言
        geetestConfig.setLang(null);
        // 设置超时时间
        geetestConfig.setTimeout(20000);
        // 设置webview超时时间
        geetestConfig.setWebviewTimeout(20000);
        // 设置回调监听
        geetestConfig.setListener(geetestListener);
        geetestUtils.init(geetestConfig);

        geetestUtils.startCustomFlow();

    }

    /**
     * Only three callbacks do more than log: onButtonClick fetches the challenge parameters and
     * continues the flow, and onDialogResult sends the solved challenge for server verification
     * and, on code 0, retries login.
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
         * 验证结果
         */
        @Override
        public void onDialogResult(String result) {
            // The SDK result JSON is parsed and extended with the current account field plus fixed
            // type and source values; the request below sends challenge, seccode, validate, phone,
            // type and source.
            GeetRequestJsonBean upBean = App.getGson().fromJson(result, GeetRequestJsonBean.class);
            upBean.setPhone(mEtAccount.getText().toString());
            upBean.setTarget("android");
            upBean.setSource(2);
            upBean.setType(10);

            LogUtils.log("验证结果 upJson: " + App.getGson().toJson(upBean));
            // 提交服务端二次验证
            PostRequest request = com.lzy.okgo.OkGo.post("https://passport.example/index.php?r=index/verifygeet")
                    .params("geetest_challenge", upBean.getGeetest_challenge())
                    .params("geetest_seccode", upBean.getGeetest_seccode())
                    .params("geetest_validate", upBean.getGeetest_validate())
                    .params("phone", upBean.getPhone())
                    .params("type", String.valueOf(upBean.getType()))
                    .params("source", String.valueOf(upBean.getSource()));

            request.execute(new ApiCallback(LoginByPswFragment.this) {
                @Override
                protected void handleResponse(String msg) {
                    LogUtils.log("onDialogResult onSuccess: " + msg);
                    GeetResponseBean responseBean = App.getGson().fromJson(msg, GeetResponseBean.class);
                    // On code 0 the success dialog is shown and login reruns with the current
                    // field values; loginFailCount is left as it is, so a further rejection still
                    // routes the next tap through Geetest.
                    if (responseBean.getCode() == 0) {
                        geetestUtils.showSuccessDialog();
                        // 验证成功
                        login(mEtAccount.getText().toString(), mEtPassword.getText().toString());
                    } else {
                        geetestUtils.dismissGeetestDialog();
                        ToastUtils.show(App.getInstance(), responseBean.getMsg());
                    }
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
         * 点击验证按钮回调，获取api1参数
         */
        @Override
        public void onButtonClick() {
            // The first-step parameters come from the server as JSON; a body that does not parse
            // closes the dialog instead of continuing.
            com.lzy.okgo.OkGo.get("https://passport.example/index.php?r=index/captcha")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            String body = response.body();
                            LogUtils.log("api1回调 body:  " + body);
                            try {
                                JSONObject object = new JSONObject(body);
                                // setApi1Json must come before getGeetest, which continues the
                                // flow with that data.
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


}
