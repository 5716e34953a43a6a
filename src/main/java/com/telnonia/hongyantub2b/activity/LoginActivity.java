/*
 * Login screen with two pager pages, password login at position 0 and phone login after it, titled
 * from a string array, plus a WeChat sign-in path. requestWeChatInfo asks the Umeng share API for
 * the WeChat profile. authListener then posts that profile to a remote lookup endpoint and, by the
 * reply, saves the returned token, opens CheckPhone4BindWeChatActivity, or shows a
 * disabled-account dialog with a tappable customer-service number. Back presses and the actionbar
 * left button close this screen or defer to App.finishActivities(2), depending on the
 * "needCloseActivity" extra.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.HytWeChatInfoBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;
import com.telnonia.hongyantub2b.fragment.LoginByPhoneFragment;
import com.telnonia.hongyantub2b.fragment.LoginByPswFragment;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 登录
 */
public class LoginActivity extends HYTBaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_actionbar_right)
    TextView mTvActionbarRight;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_login)
    NoScrollViewPager mVpLogin;

    private String[] titles;
    /**
     * Page cache indexed by position; filled by startTakePhoto.
     */
    private ArrayList<Fragment> fragments;
    /**
     * The disabled-account dialog on screen, or null after its confirm button dismisses it.
     */
    private Dialog dialog;

    /**
     * Passes no extras, so "needCloseActivity" reads false and leaving closes only this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Status bar spacer is shown and sized on API 19 and later, hidden below that.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }

        setActionBarTitle(getString(R.string.login));
        mTvActionbarRight.setVisibility(View.VISIBLE);
        mTvActionbarRight.setText(getString(R.string.register));

        titles = getResources().getStringArray(R.array.loginActivity);
        // FragmentStatePagerAdapter may destroy page fragments and ask for them again;
        // startTakePhoto hands back the cached instance each time.
        mVpLogin.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return startTakePhoto(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTabLayout.setupWithViewPager(mVpLogin);
    }

    /**
     * Returns the cached page or creates it: 0 gives LoginByPswFragment, any other value
     * LoginByPhoneFragment. The list index equals the position only when pages are first requested
     * in ascending order; e.g. requesting 1 on an empty list stores the phone fragment at index 0.
     */
    public Fragment startTakePhoto(int position) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (fragments.size() >= (position + 1)) {
            return fragments.get(position);
        }
        LazyLoadFragment fragment;
        if (position == 0) {
            fragment = new LoginByPswFragment();
        } else {
            fragment = new LoginByPhoneFragment();
        }
        fragments.add(fragment);
        return fragment;
    }

    @OnClick({R.id.ibtn_actionbar_left, R.id.tv_actionbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_actionbar_right:
                RegisterActivity.start(this);
                break;
            case R.id.ibtn_actionbar_left:
                // Left button: hide the keyboard, then leave the same way as the back key.
                KeyboardUtils.hideKeyboardFromFocus(this, this);
                initProgressDialog();
                break;
        }
    }

    /**
     * 返回：需要时关闭多个页面，否则只关闭当前页面
     */
    private void initProgressDialog() {
        // The extra defaults to false when absent; when true the exit is handed to
        // App.finishActivities(2) instead of finishing only this activity.
        boolean needColse = getIntent().getBooleanExtra("needCloseActivity", false);
        if (needColse) {
            App.getInstance().finishActivities(2);
        } else {
            finish();
        }
    }

    @Override
    protected void onUserLogin(UserBean bean) {
        super.onUserLogin(bean);
        finish();
    }

    @Override
    public void onBackPressed() {
        initProgressDialog();
    }

    /**
     * Receives int events posted under the BIND_WECHAT_FAILED tag and picks the toast by code:
     * -100 shows the cancel message, 40009 the not_install string, anything else
     * wechat_login_fail.
     */
    @Subscriber(tag = "BIND_WECHAT_FAILED")
    protected void onUserLogin(int errorCode) {

        if (errorCode == -100) {
            ToastUtils.show(App.getInstance(), "取消微信登录");
        } else if (errorCode == 40009) {
            ToastUtils.show(App.getInstance(), getResources().getString(R.string.not_install));
        } else {
            ToastUtils.show(App.getInstance(), getResources().getString(R.string.wechat_login_fail));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 账号被禁用提示弹窗，可拨打客服电话
     */
    private void createCallDialogView(String cellPhone) {
        dialog = new Dialog(this, R.style.myDialogStyle);
        View view = View.inflate(this, R.layout.dialog_enable_warm, null);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> LoginActivity.this.dismissCallDialog(v));
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Masks only an 11-character value: each digit with three digits before it and four after
        // becomes *, so 12345678901 shows as 123****8901; other values leave the title as laid
        // out.
        if (!StringUtils.isEmpty(cellPhone) && cellPhone.length() == 11) {
            mTvTitle.setText(cellPhone.replaceAll("(?<=[\\d]{3})\\d(?=[\\d]{4})", "*"));
        }

        TextView mTvContent = (TextView) view.findViewById(R.id.tv_content);
        String content = mTvContent.getText().toString();
        // The dialog text must contain this number; otherwise indexOf returns -1, which setSpan
        // does not accept.
        SpannableString span = buildCallSpan(content, content.indexOf("400-555-0100"));
        mTvContent.setText(span);
        // A transparent highlight avoids a colored flash on tap, and LinkMovementMethod lets the
        // ClickableSpan receive taps.
        mTvContent.setHighlightColor(Color.TRANSPARENT);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void dismissCallDialog(View v) {
        dialog.dismiss();
        dialog = null;
    }

    /**
     * Makes the text from start to the end of content clickable, drawn in blue without underline.
     */
    private SpannableString buildCallSpan(String content, int start) {

        SpannableString msp = new SpannableString(content);
        msp.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                LogUtils.log("号码: " + getResources().getString(R.string.customer_service_num));
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
                // The call starts only if CALL_PHONE is already granted; otherwise both branches
                // request it with code 291 and the dialog stays open.
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        ActivityCompat.requestPermissions(LoginActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                291);
                    } else {
                        ActivityCompat.requestPermissions(LoginActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                291);
                    }
                } else {
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        }, start, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return msp;
    }

    //微信授权
    private UMShareAPI shareApi;
    /**
     * Receives the WeChat authorization outcome; only onComplete acts, the other callbacks just
     * log.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.log("授权开始的回调");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.log("授权成功的回调");
            //获取个人信息
            if (LoginActivity.this == null || LoginActivity.this.isFinishing()) {
                return;
            }
            showLoadingDialog();
            LogUtils.log("获取微信个人信息-----------------------------------------------");
            for (String key : data.keySet()) {
                LogUtils.log(key);
            }
            LogUtils.log("-----------------------------------------------");
            String unionid = data.get("unionid");
            Map<String, String> params = new HashMap<>();
            // Random integer key from 0 to 9999; time is fixed at 0.
            params.put("key", String.valueOf((int) (Math.random() * 10000)));
            params.put("time", String.valueOf(0));
            params.put("platform", "b2b");
            params.put("type", "app");
            params.put("app_type", "b2b");
            params.put("bind_type", "weixin");
            // Joins province, city and country, with missing ones as empty; e.g. province A, city
            // B and no country give AB. The address is sent only when the result is non-empty.
            String address = (data.get("province") == null ? "" : data.get("province")) + (data.get("city") == null ? "" : data.get("city")) + (data.get("country") == null ? "" : data.get("country"));
            if (!StringUtils.isEmpty(address)) {
                params.put("address", address);
            }
            params.put("avatar", data.get("iconurl"));
            params.put("sex", data.get("gender"));
            params.put("nickname", data.get("name"));
            params.put("openid", data.get("openid"));
            params.put("unid", unionid);

            LogUtils.log("params: " + params);

            ((PostRequest) OkGo.post("https://apicommon.example/commonapi/index.php?action=UserBind.GetInfoFromUnid")
                    .params(params)).execute(new ApiCallback(LoginActivity.this) {
                @Override
                protected void handleResponse(String response) {
                    Logger.d("获取当前微信是否被绑定过");
                    HytWeChatInfoBean hytWeChatInfoBean = App.getGson().fromJson(response, HytWeChatInfoBean.class);
                    // With code 0, a disabled account shows the call dialog, a bound one logs in,
                    // and an unbound one goes to phone verification; any other code shows the
                    // server's message and closes the screen.
                    if (hytWeChatInfoBean.getData().getCode() == 0) {
                        boolean isBind = hytWeChatInfoBean.getData().getData().isIs_bind();
                        boolean isForbidden = hytWeChatInfoBean.getData().getData().isIs_forbidden();
                        if (isForbidden) {
                            LoginActivity.this.createCallDialogView(hytWeChatInfoBean.getData().getData().getUser_info().getPhone());
                        } else {
                            if (isBind) {
                                String token = hytWeChatInfoBean.getData().getData().getToken();
                                // Stores the token, then posts an empty UserBean under
                                // EVENT_USER_LOGIN and an empty string under EVENT_SHOPCAR_CORNER,
                                // and finally closes every activity but the root.
                                App.getInstance().saveToken(token);
                                EventBus.getDefault().post(new UserBean(), "EVENT_USER_LOGIN");
                                EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                                App.getInstance().finishAllExceptRoot();
                            } else {
                                // Hands the unionid to CheckPhone4BindWeChatActivity and finishes
                                // this screen so back does not return to it.
                                Intent intent = new Intent(LoginActivity.this, CheckPhone4BindWeChatActivity.class);
                                intent.putExtra("unionid", unionid);
                                LoginActivity.this.startActivity(intent);
                                LoginActivity.this.finish();
                            }
                        }
                    } else {
                        ToastUtils.show(LoginActivity.this.getApplicationContext(), hytWeChatInfoBean.getData().getMsg());
                        LoginActivity.this.finish();
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.log("授权失败的回调");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.log("授权取消的回调");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI only after requestWeChatInfo has created shareApi; before
        // that only super sees them.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("activity onActivityResult");
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 请求微信登录数据
     */
    public void requestWeChatInfo() {
        // Stored in the field so onActivityResult can forward the authorization result;
        // authListener receives the outcome.
        shareApi = UMShareAPI.get(this);
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }
}
