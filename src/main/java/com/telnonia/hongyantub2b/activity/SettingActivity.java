/*
 * Drives the settings screen: it shows the signed-in user's avatar and name, opens other screens
 * from the tapped rows, uploads a new avatar, saves a changed email or qq value, and logs the user
 * out. getLayoutView registers for EventBus events and inflates the view. initData then takes the
 * user bean from the launching intent, or fetches it and shows it through handleUserInfoResponse
 * and showUserInfo. Results from child screens come back to onActivityResult, which calls
 * uploadAvatar or saveUserInfo. The emailChanging and qqChanging flags tell saveUserInfo's
 * callback which cached field to update. onBaseDestroy dismisses dialogs and unregisters from
 * EventBus, undoing getLayoutView.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ChangeUserInfoBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UpDataPicBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.AvatarTransform;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.rl_icon)
    RelativeLayout mRlIcon;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.iv_nothing)
    ImageView mIvNothing;
    @BindView(R.id.rl_user_address)
    RelativeLayout mRlUserAddress;
    @BindView(R.id.rl_account_safe)
    RelativeLayout mRlAccountSafe;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    /**
     * Set from the "user_bean" extra or from the server response. It stays null if the fetch
     * fails, and in that case null is forwarded to child screens.
     */
    private UserBaseInfoBean.DataBeanX.DataBean userInfo;
    private Dialog logoutDialog, otherDialog;
    private String avatarUrl, qq, email;
    /**
     * Set just before saveUserInfo is called for that field and cleared in each of its outcomes,
     * so the shared callback knows which cached value to update.
     */
    private boolean qqChanging;
    private boolean emailChanging;
    /**
     * Filled lazily in saveUserInfo from App on first use, then reused for later saves.
     */
    private int statusBarHeight;
    private String token;

    @Override
    public View getLayoutView() {
        // Registration is needed for onHeadPicChange to receive events, and it is paired with the
        // unregister in onBaseDestroy.
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_setting, null);
        ButterKnife.bind(this, view);
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        // On API 19 and above the spacer is shown and sized to the status bar height. Below that
        // version it stays hidden, and its height is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            linearParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(linearParams);
        }
        return view;
    }

    /**
     * Receives a new avatar URL posted under this tag. It updates both the cached URL and the
     * bean, so later intents that pass "user_bean" carry the new avatar.
     */
    @Subscriber(tag = "EVENT_USER_INFO_CHANGE")
    public void onHeadPicChange(String headPicUrl) {
        this.avatarUrl = headPicUrl;
        // The bean can still be null if the event arrives before the user fetch has returned.
        if (userInfo != null) {
            userInfo.setAvatar(avatarUrl);
        }
        Glide.with(this).load(this.avatarUrl)
                .placeholder(getResources().getDrawable(R.drawable.head_placeholder_3x))
                .dontAnimate()
                .transform(new BitmapTransformation[]{new AvatarTransform(this)})
                .into(mIvIcon);
    }

    @Override
    public void initData() {
        // Without this extra the screen shows nothing until the server fetch succeeds.
        this.userInfo = (UserBaseInfoBean.DataBeanX.DataBean) getIntent().getSerializableExtra("user_bean");
        if (null == userInfo) {
            requestUserInfo();
        } else {
            showUserInfo();
        }
    }

    private void requestUserInfo() {
        showLoadingDialog();
        // The loading dialog opened here is closed by the callback machinery, not by
        // handleUserInfoResponse.
        UserRequest.getUser(this, response -> handleUserInfoResponse(response));
    }

    /**
     * 处理用户信息响应
     */
    private void handleUserInfoResponse(String response) {
        // empty strings and empty arrays are turned into null before parsing
        response = response.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
        LogUtils.log("用户基本信息: " + response);
        // For example, {"qq":"","tags":[]} becomes {"qq":null,"tags":null}, so Gson leaves those
        // fields null instead of empty.
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(response,
                UserBaseInfoBean.class);
        // Only a present data block with code 0 fills the bean. Any other reply leaves userInfo
        // null and the view unchanged.
        if (null != userBaseInfoBean.getData() &&
                userBaseInfoBean.getData().getCode() == 0) {
            userInfo = userBaseInfoBean.getData().getData();
            showUserInfo();
        }
    }

    /**
     * Requires a non-null userInfo. It caches avatar, qq and email so onActivityResult can compare
     * returned values against them.
     */
    private void showUserInfo() {
        avatarUrl = userInfo.getAvatar();
        qq = userInfo.getQq();
        email= userInfo.getEmail();
        Glide.with(this).load(avatarUrl)
                .placeholder(R.drawable.head_placeholder_3x)
                .error(R.drawable.head_placeholder_3x)
                .dontAnimate()
                .transform(new BitmapTransformation[]{new AvatarTransform(this)})
                .into(mIvIcon);
        String uname = userInfo.getUname();
        mTvUserName.setText(uname);
    }

    /**
     * rl_contact_us has no bound field, but it is still wired to this handler.
     */
    @OnClick({R.id.rl_back, R.id.rl_icon, R.id.tv_logout, R.id.rl_user_address, R.id.rl_account_safe,
            R.id.rl_contact_us, R.id.rl_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_icon:
                Intent myAccountIntent = new Intent(this, MyAccountActivity.class);
                myAccountIntent.putExtra("user_bean", userInfo);
                startActivity(myAccountIntent);
                break;
            case R.id.rl_user_address:
                startActivity(new Intent(this, UserAddressActivity.class));
                break;
            case R.id.rl_account_safe:
                Intent accountSafeIntent = new Intent(this, AccountSecurityActivity.class);
                accountSafeIntent.putExtra("user_bean", userInfo);
                startActivity(accountSafeIntent);
                break;
            case R.id.rl_about_us:
                WebViewActivity.start(this, getString(R.string.about_us), ApiUrls.aboutPageUrl);
                break;
            case R.id.rl_contact_us:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * Opens PhotoActivity on a one-image list at index 0. The request code is passed both as an
     * extra and to startActivityForResult, so the result reaches onActivityResult under the same
     * code.
     */
    private void previewPhoto(String mPhotoUrl, int requestCode, String s) {
        Intent intent = new Intent(this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> imagePaths = new ArrayList<>();
        imagePaths.add(new ThumbViewInfo(mPhotoUrl));
        intent.putParcelableArrayListExtra("imagePaths", imagePaths);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", s);
        intent.putExtra("isOnlyLook", false);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the photo screen for a 300 by 300 image. The result returns under the given request
     * code.
     */
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(this, TakePhotoUtil.class);
        intent.putExtra("width", 300);
        intent.putExtra("height", 300);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored entirely, whatever the request code.
        if (data != null) {
            // This flag takes priority over the request code. It clears the avatar and shows the
            // placeholder without contacting the server.
            if (data.getBooleanExtra("fromLookPic", false)) {
                avatarUrl = null;
                Glide.with(SettingActivity.this)
                        .load(R.drawable.head_placeholder_3x)
                        .dontAnimate()
                        .transform(new BitmapTransformation[]{new AvatarTransform(this)})
                        .into(mIvIcon);
            } else {
                switch (requestCode) {
                    case 564:
                        // For code 564 the "photoUrl" extra is treated as a local file path and
                        // uploaded.
                        String imageFromTakePhoto = data.getStringExtra("photoUrl");
                        uploadAvatar(imageFromTakePhoto);
                        break;
                    case 837:
                        String email = data.getStringExtra("email");
                        // A save is sent only if the cached value is empty or differs. For
                        // example, a cached "a@b" and a returned "a@b" send no request.
                        if (StringUtils.isEmpty(this.email) || !this.email.equals(email)) {
                            // The flag must be set before the request so the response knows which
                            // cached field to update.
                            this.emailChanging = true;
                            saveUserInfo("email", email);
                        }
                        break;
                    case 1110:
                        String qq = data.getStringExtra("qq");
                        // Same rule as the email branch: an unchanged qq value sends nothing.
                        if (StringUtils.isEmpty(this.qq) || !this.qq.equals(qq)) {
                            this.qqChanging = true;
                            saveUserInfo("qq", qq);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends the file at the given path as multipart field "file". On code 0 it shows the returned
     * URL and saves it as "avatar". Neither flag is set for this save, so no cached email or qq is
     * touched.
     */
    private void uploadAvatar(String url) {
        showLoadingDialog();
        // loadingDialog comes from BaseActivity. Making it non-cancelable keeps the user on the
        // screen while the upload runs.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Upload.upload1")
                .params("file", new File(url))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("照片: " + response);
                        UpDataPicBean upDataPicBean = App.getGson().fromJson(response, UpDataPicBean.class);
                        if (upDataPicBean.getData().getCode() == 0) {
                            avatarUrl = upDataPicBean.getData().getUrl();
                            Glide.with(SettingActivity.this).load(avatarUrl)
                                    .placeholder(getResources().getDrawable(R.drawable.default_user_head_3x))
                                    .dontAnimate()
                                    .transform(new BitmapTransformation[]{new AvatarTransform(SettingActivity.this)})
                                    .into(mIvIcon);
                            saveUserInfo("avatar", avatarUrl);
                        } else {
                            ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * type is sent as the form field name ("email", "qq" or "avatar") with value as its content,
     * together with the token.
     */
    private void saveUserInfo(String type, String value) {
        if (StringUtils.isEmpty(token)) {
            token = App.getInstance().getToken();
        }
        showLoadingDialog();
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=User.SaveUser")
                .params(type, value)
                .params("token", token)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("保存用户信息: " + response);
                        ChangeUserInfoBean changeUserInfoBean = App.getGson().fromJson(response, ChangeUserInfoBean.class);
                        if (changeUserInfoBean.getRet() == App.RET_SUCCESS) {
                            if (changeUserInfoBean.getData().getCode() == 0) {
                                // Email is checked before qq, so if both flags are set, one
                                // response settles only the email flag.
                                if (emailChanging) {
                                    SettingActivity.this.email = value;
                                    emailChanging = false;
                                } else if (qqChanging) {
                                    SettingActivity.this.qq = value;
                                    qqChanging = false;
                                }
                            } else {
                                // On a server-side rejection the flag is cleared but the cache is
                                // not updated, so submitting the same value again will resend it.
                                ToastUtils.show(getApplicationContext(), changeUserInfoBean.getData().getMsg());
                                if (emailChanging) {
                                    emailChanging = false;
                                } else if (qqChanging) {
                                    qqChanging = false;
                                }
                            }
                        }

                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        if (emailChanging) {
                            emailChanging = false;
                        } else if (qqChanging) {
                            qqChanging = false;
                        }
                    }
                });
    }

    private void showLogoutDialog() {
        // Returning early prevents a second show while the dialog is already visible.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            return;
        }
        // The dialog is built lazily and kept. onLogoutCancel sets it to null, so the next tap
        // builds a fresh one.
        if (null == logoutDialog) {
            logoutDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = logoutDialog.getWindow();
            window.setContentView(createLogoutDialogView());
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        logoutDialog.show();
    }

    private View createLogoutDialogView() {
        // Reuses the call-phone dialog layout and swaps in the logout warning text and confirm
        // label.
        View dialogView = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.tv_content);
        contentTv.setText(R.string.warm_logout);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> onLogoutCancel(v));
        TextView confirmTv = (TextView) dialogView.findViewById(R.id.tv_confirm);
        confirmTv.setText(getString(R.string.confirm));
        confirmTv.setOnClickListener(v -> logout(v));
        return dialogView;
    }

    private void onLogoutCancel(View view) {
        logoutDialog.dismiss();
        logoutDialog = null;
    }

    /**
     * Sends the current token to the logout endpoint. Local state is cleared only when ret is
     * RET_SUCCESS and the code is 0.
     */
    private void logout(View view) {
        showLoadingDialog();
        OkGo.<String>post("https://apicommon.example/commonapi/index.php?action=Indexs.Logout")
                .params("token", App.getInstance().getToken())
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("退出登录: " + response);
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        if (responseBean.getRet() == App.RET_SUCCESS) {
                            if (responseBean.getData().getCode() == 0) {
                                // Clears the saved token and the stored password, profile and
                                // search-history entries before notifying others, so subscribers
                                // see a logged-out state.
                                App.getInstance().saveToken("");
                                SpUtils.put(getApplicationContext(), "pwd", null);
                                SpUtils.put(getApplicationContext(), "procuredInfo", null);
                                SpUtils.put(getApplicationContext(), "providerInfo", null);
                                SpUtils.put(getApplicationContext(), "HISTORY_INQUIRY", null);
                                SpUtils.put(getApplicationContext(), "HISTORY_GOODS_KEYWORDS", null);
                                SpUtils.put(getApplicationContext(), "HISTORY_SHOP_KEYWORDS", null);
                                // Both events carry an empty string, so subscribers act on the tag
                                // alone.
                                EventBus.getDefault().post("", "EVENT_USER_LOGOUT");
                                EventBus.getDefault().post("", "EVENT_SHOPCAR_CORNER");
                                finish();
                            } else {
                                ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Dismissing before the activity goes away keeps a shown dialog from outliving its window.
        if (null != logoutDialog) {
            if (logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
            logoutDialog = null;
        }
        if (null != otherDialog) {
            if (otherDialog.isShowing()) {
                otherDialog.dismiss();
            }
            otherDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
