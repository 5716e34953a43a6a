/*
 * Shows a masked phone number and, when the bind view is tapped, asks the account server to bind a
 * WeChat union id to a user; the phone number, union id and user id all come from the launching
 * intent. getLayoutView inflates the layout and binds the views, and initData relies on those
 * bound fields to size the status-bar spacer and fill in the phone text. A success code saves the
 * returned token, posts login and cart-badge events and ends the flow through App's
 * finishAllExceptRoot.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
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
import com.telnonia.hongyantub2b.bean.RegisterBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class BindWeChatActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    /**
     * Raw value of the "phoneNum" extra, read in initData only to build the masked text.
     */
    private String phoneNum;

    @Override
    public View getLayoutView() {
        View v = View.inflate(this, R.layout.activity_bind_we_chat, null);
        // initData dereferences mLlStatusBar and mTvPhoneNum, so it relies on this bind having run
        // on the inflated view.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void initData() {
        // The spacer is shown and resized to getStatusBarHeight() only on API 19 and above; below
        // that it is GONE and takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            ViewGroup.LayoutParams statusBarParams = mLlStatusBar.getLayoutParams();
            statusBarParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(statusBarParams);
        }

        phoneNum = getIntent().getStringExtra("phoneNum");

        // Only an 11-character value is masked and shown; null, empty or any other length leaves
        // the text view as the layout set it.
        if (!StringUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            // Each digit with three digits before it and four after it is starred, checked against
            // the original string, so 12345678901 becomes 123****8901: indexes 3 to 6 match, and
            // index 7 has only three digits after it.
            mTvPhoneNum.setText(phoneNum.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_bind:
                bindWeChat();
                break;
        }
    }

    /**
     * 绑定微信
     */
    private void bindWeChat() {
        // Both ids are read from the intent at tap time; a missing extra puts a null value into
        // the HashMap.
        final String unionId = getIntent().getStringExtra("unionid");
        final String user_id = getIntent().getStringExtra("user_id");

        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("bind_type", "weixin");
        params.put("unid", unionId);
        params.put("platform", "b2b");
        params.put("is_auto_login", "1");
        // A random integer from 0 to 9999, sent as "key".
        params.put("key", String.valueOf((int) (Math.random() * 10000.0)));
        LogUtils.debug("params: " + params);

        String url = "https://apicommon.example/commonapi/index.php?action=UserBind.Bind";
        ((PostRequest) OkGo.post(url).params(params)).execute(new ApiCallback(BindWeChatActivity.this) {
            @Override
            protected void handleResponse(String result) {
                RegisterBean resultBean = App.getGson().fromJson(result, RegisterBean.class);
                // 响应中含登录令牌，不记录原文
                LogUtils.debug("绑定微信: ret=" + resultBean.getRet());
                // Only a success ret is handled in this method; within it, data code 0 means bound
                // and any other code shows the server's message.
                if (resultBean.getRet() == App.RET_SUCCESS) {
                    if (resultBean.getData().getCode() == 0) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.bind_wechat_success));

                        // The token sits two levels down in the response, at data.data.token.
                        App.getInstance().saveToken(resultBean.getData().getData().getToken());

                        // 登录成功发送通知
                        UserBean user = new UserBean();
                        // The login event carries a new, empty UserBean rather than user data from
                        // the response.
                        EventBus.getDefault().post(user, "EVENT_USER_LOGIN");

                        // 更新购物车角标
                        EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                        App.getInstance().finishAllExceptRoot();
                    }else {
                        ToastUtils.show(getApplicationContext(), resultBean.getData().getMsg());
                    }
                }
            }
        });
    }
}
