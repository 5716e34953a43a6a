/*
 * Lets a user with a phone number and a WeChat login create an account and link the two in one
 * step. initData sizes the status bar spacer, selects the business account type and shows the
 * number masked. The two type images act as a radio pair through setAccountType. Pressing bind
 * shows a loading dialog and posts the phone, code, unionid, a newly made password and the chosen
 * type to the register API. On success the returned token is saved, login and shopping-cart events
 * are posted, and every activity except the root is finished.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.RegisterAndBindWeChatBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.security.SecureRandom;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

/**
 * 注册或绑定
 */
public class Register4BindWeChatActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.iv_personal)
    ImageView mIvPersonal;
    @BindView(R.id.tv_bind)
    TextView mTvBind;

    /**
     * Set from the intent in initData and sent unchanged in register, even when it is not 11
     * characters and so was not masked.
     */
    private String phoneNum;

    @Override
    public View getLayoutView() {
        View inflate = View.inflate(this, R.layout.activity_bind_we_chat4_choose_type, null);
        // ButterKnife.bind fills the annotated fields from this view. Nothing else here binds
        // them, so any field use must come after this call.
        ButterKnife.bind(this, inflate);//绑定黄油刀

        return inflate;
    }

    @Override
    public void initData() {
        // On API 19 and above the spacer takes the status bar's height so content starts below the
        // bar; below 19 it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        //默认选中商家
        setAccountType(true);

        phoneNum = getIntent().getStringExtra("phoneNum");
        if (!StringUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            // The three-digit lookbehind and four-digit lookahead mask the middle four digits one
            // at a time, so 12345678901 becomes 123****8901. Numbers of any other length keep the
            // layout's text.
            mTvPhoneNum.setText(phoneNum.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }
    }

    @OnClick({R.id.rl_back, R.id.iv_company, R.id.iv_personal, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回
                finish();
                break;
            case R.id.iv_company:
                // Clicking the type that is already selected does nothing, so setAccountType runs
                // only on a real change.
                if (!mIvCompany.isSelected()) {
                    setAccountType(true);
                }
                break;
            case R.id.iv_personal:
                if (!mIvPersonal.isSelected()) {
                    setAccountType(false);
                }
                break;
            case R.id.tv_bind:
                // The dialog is shown first because register returns at once and the reply arrives
                // later in the callback.
                showLoadingDialog();

                //注册账号并绑定微信
                register();
                break;
        }
    }

    private void register() {
        //生成密码
        SecureRandom secureRandom = new SecureRandom();
        StringBuilder tempStr = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            int random = secureRandom.nextInt(10);
            tempStr.append(random).append(random % 2 == 0 ? "M" : "F");
        }
        String pwd = tempStr.toString();

        String unionid = getIntent().getStringExtra("unionid");
        String code = getIntent().getStringExtra("code");

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNum);
        params.put("code", code);
        params.put("pwd", EncryptUtils.encrypt(pwd));
        // Sends 2 when business is selected and 1 when personal is.
        params.put("type", String.valueOf(!mIvCompany.isSelected() ? 1 : 2));
        params.put("source", String.valueOf(5));
        params.put("platform", "b2b");
        params.put("unid", unionid);
        params.put("bind_type", "weixin");
        // Math.random() is below 1, so the cast yields 0 to 9999.
        params.put("key", String.valueOf((int) (Math.random() * 10000.0)));

        // Only the parameter keys are logged, not their values.
        LogUtils.log("params: " + params.keySet());

        String apiUrl = "https://apicommon.b2bshop.example/commonapi/index.php?action=Indexs.Register";
        PostRequest request =
                (PostRequest) OkGo.post(apiUrl)
                        .params(params);
        request.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String body) {
                LogUtils.log("注册账号和绑定微信: " + body);

                RegisterAndBindWeChatBean bean = App.getGson().fromJson(body, RegisterAndBindWeChatBean.class);
                // There are two checks: ret must equal App.RET_SUCCESS and the inner code must be
                // 0. A nonzero inner code shows the server's message, and any other ret gets no
                // handling in this callback.
                if (bean.getRet() == App.RET_SUCCESS) {
                    if (bean.getData().getCode() == 0) {
                        //成功注册
                        App.getInstance().saveToken(bean.getData().getData().getToken());

                        // RecordActivity subscribes to this tag and reloads its page under the new
                        // login.
                        EventBus.getDefault().post(new UserBean(), "EVENT_USER_LOGIN");
                        EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");

                        // Closes the login and registration screens together and returns to the
                        // root activity.
                        App.getInstance().finishAllExceptRoot();
                    } else {
                        ToastUtils.show(Register4BindWeChatActivity.this.getApplicationContext(), bean.getData().getMsg());
                    }
                }

            }
        });
    }

    /**
     * Keeps exactly one of the two images selected. register reads mIvCompany's state to choose
     * the type.
     */
    private void setAccountType(boolean accountType) {
        //true 商家，false个人
        mIvCompany.setSelected(accountType);
        mIvPersonal.setSelected(!accountType);
    }
}
