/*
 * Shows the user's account details and lets them edit the avatar, gender, email and QQ. initData
 * either takes the user bean passed in the "user_bean" extra or fetches it through
 * UserRequest.getUser, and showUserInfo copies avatar, qq, email and gender into fields and
 * renders them. Email and QQ are edited in ChangeQQorEmailActivity and come back through
 * onActivityResult. Tapping the avatar either previews the current picture or launches the photo
 * taker, whose file is uploaded and then saved. Every edit ends in saveUserInfo, which posts one
 * key/value pair with the token; the isChangingEmail and isChangingQq flags tell its callback
 * which local field to update, so only one such edit is expected in flight at a time.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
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
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ChangeUserInfoBean;
import com.telnonia.hongyantub2b.bean.UpDataPicBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.AvatarTransform;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.root_view)
    LinearLayout root_view;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout mRlGender;
    @BindView(R.id.rl_mail)
    RelativeLayout mRlMail;
    @BindView(R.id.rl_qq)
    RelativeLayout mRlQq;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    /**
     * Null until initData or requestUserInfo fills it; the avatar click reads its user name for
     * the preview title.
     */
    private UserBaseInfoBean.DataBeanX.DataBean user;
    /**
     * Built on the first gender tap and reused afterwards; onBaseDestroy dismisses it and clears
     * the reference.
     */
    private Dialog genderDialog;
    /**
     * 性别  0:保密  1:男  2:女
     */
    private int gender;
    /**
     * Whether this is empty decides if an avatar tap previews the picture or opens the photo
     * taker; a preview result flagged fromLookPic sets it back to null.
     */
    private String avatarUrl; //用户头像地址
    private String qq;
    private String email;
    /**
     * Set just before saveUserInfo("qq", ...) and cleared by whichever outcome the save callback
     * reaches, so the callback knows to copy the saved value into qq.
     */
    private boolean isChangingQq; //是否正在更改qq
    private boolean isChangingEmail; //是否正在更改邮箱
    /**
     * Read lazily from App in saveUserInfo and reused while non-empty.
     */
    private String token;//用户token

    @Override
    public View getLayoutView() {
        View rootView = View.inflate(this, R.layout.activity_my_account, null);
        // Binding has to happen before the status bar setup below, because ButterKnife is what
        // fills mLlStatusBar.
        ButterKnife.bind(this, rootView);

        //"状态栏" 根据当前API level 来判断是否显示
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        //api level 大於等於19(4.4+)的设备手动设置状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取当前控件的布局对象
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            // 设置自定义的高度
            layoutParams.height = getStatusBarHeight();
            // 重新给控件设置对象
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // When the caller passes no bean, the screen fetches the user itself instead of showing
        // empty fields.
        user = (UserBaseInfoBean.DataBeanX.DataBean) getIntent().getSerializableExtra("user_bean");
        if (user == null) {
            requestUserInfo();
        } else {
            showUserInfo();
        }
    }

    //请求用户基本信息
    private void requestUserInfo() {
        showLoadingDialog();

        UserRequest.getUser(this, response -> {
            //若返回的data为空，或者为"data":[]，用null代替，防止解析异常
            String result = response.replaceAll("\"\"", "null")
                    .replaceAll("\\[\\]", "null");
            LogUtils.debug("用户基本信息: " + result);
            // After the replacements above, a value such as "qq":"" arrives as "qq":null and an
            // empty array as null, so Gson does not fail on a type mismatch.
            UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(result, UserBaseInfoBean.class);

            // With no data nothing is rendered and every field stays null, so a later avatar tap
            // goes to the photo taker.
            if (userBaseInfoBean.getData() == null) return;
            if (userBaseInfoBean.getData().getCode() == 0) {
                user = userBaseInfoBean.getData().getData();
                showUserInfo();
            }
        });
    }

    private void showUserInfo() {
        //显示数据
        avatarUrl = user.getAvatar();
        qq = user.getQq();
        email = user.getEmail();
        // The placeholder covers both loading and a failed or null URL; AvatarTransform is applied
        // to whichever image ends up shown.
        Glide.with(this).load(avatarUrl).placeholder(R.drawable.head_placeholder_3x).error(R.drawable.head_placeholder_3x).dontAnimate().transform(new BitmapTransformation[]{new AvatarTransform(this)}).into(mIvIcon);
        mTvUserName.setText(user.getUname());
        // Any value other than 0 or 1 falls through to the woman label, so 2 and also an
        // unexpected 3 both show as woman.
        gender = user.getSex();
        //性别  0:保密  1:男  2:女
        if (gender == 0) {
            mTvGender.setText(getString(R.string.secrecy));
        } else {
            mTvGender.setText(getString(gender == 1 ? R.string.man : R.string.woman));
        }
    }

    /**
     * MyAccountActivity_ViewBinding forwards every listed view here; the switch picks the action
     * by the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.rl_mail, R.id.rl_qq, R.id.rl_gender, R.id.rl_icon})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            //点击返回
            case R.id.rl_back:
                finish();
                break;

            //点击头像
            case R.id.rl_icon:
                // For example, an avatarUrl of null or "" skips the preview and goes straight to
                // taking a photo.
                if (!StringUtils.isEmpty(avatarUrl)) {
                    // Request code 291 matches no case in onActivityResult, so the preview's
                    // result only matters through its fromLookPic flag.
                    openPhotoPreview(avatarUrl, 291, user.getUname());
                } else {
                    // 564 is the request code onActivityResult matches to upload the returned
                    // photo.
                    takePhoto(564);
                }
                break;

            //点击性别
            case R.id.rl_gender:
                //初始化dialog
                if (genderDialog == null) {
                    // The dialog view is inflated once, so its text colours reflect the gender at
                    // the first tap; later changes recolour them through selectMale and
                    // selectFemale.
                    genderDialog = new Dialog(this, R.style.myDialogStyle);
                    Window window = genderDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    window.setContentView(createGenderDialogView());
                    // A transparent window background keeps only the custom layout visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent); //去白边
                }
                genderDialog.show();

                break;

            //点击邮箱
            case R.id.rl_mail:
                //跳转到编辑邮件地址页面
                intent = new Intent(this, ChangeQQorEmailActivity.class);
                intent.putExtra("mail", email);
                // The QQ branch below sends no "isMail" extra, which is how the shared editor
                // tells the two uses apart.
                intent.putExtra("isMail", true);
                startActivityForResult(intent, 837);
                break;

            //点击qq
            case R.id.rl_qq:
                //跳转到编辑qq页面
                intent = new Intent(this, ChangeQQorEmailActivity.class);
                intent.putExtra("qq_num", qq);
                // 1110 routes the returned "qq" extra to the QQ save in onActivityResult.
                startActivityForResult(intent, 1110);
                break;
        }
    }

    //打开照片预览页面
    private void openPhotoPreview(String mUrlConvert, int requestCode, String nickname) {
        Intent intent = new Intent(this, PhotoActivity.class);
        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
        // The preview gets a one-item list, so position 0 is always the avatar.
        mThumbViewInfoList.add(new ThumbViewInfo(mUrlConvert));
        intent.putParcelableArrayListExtra("imagePaths", mThumbViewInfoList);
        intent.putExtra("position", 0);  // 初始化位置，默认为0

        intent.putExtra("requestCode", requestCode);//请求码
        intent.putExtra("titleName", nickname); //昵称
        // isOnlyLook false lets the preview return a result, which onActivityResult handles
        // through fromLookPic.
        intent.putExtra("isOnlyLook", false);//是否只是查看
        startActivityForResult(intent, requestCode);//启动预览界面
    }

    //跳转到拍照页面
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(this, TakePhotoUtil.class);
        // Asks the photo taker for a 300 by 300 picture; its result carries the file path in
        // "photoUrl".
        intent.putExtra("width",300);
        intent.putExtra("height",300);
        startActivityForResult(intent, requestCode);//启动拍照界面
    }


    //Activity 返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent, as from a cancelled screen, are ignored entirely.
        if (data != null) {
            // This flag is checked before the request code, so a flagged result from any screen
            // resets the avatar to the placeholder locally; nothing is sent to the server here.
            boolean isFromLookPic = data.getBooleanExtra("fromLookPic", false);
            if (isFromLookPic) {
                avatarUrl = null;
                Glide.with(this).load(Integer.valueOf(R.drawable.head_placeholder_3x)).dontAnimate().transform(new BitmapTransformation[]{new AvatarTransform(this)}).into(mIvIcon);
            } else {
                switch (requestCode) {
                    case 837: //更改邮箱
                        String emailNew = data.getStringExtra("email");
                        //判斷前後的郵箱是否一樣
                        if (StringUtils.isEmpty(email) || !email.equals(emailNew)) {
                            isChangingEmail = true;
                            saveUserInfo("email", emailNew);
                        }
                        break;
                    case 1110: //更改qq
                        String qqNew = data.getStringExtra("qq");
                        //判斷前後的qq是否一樣
                        if (StringUtils.isEmpty(qq) || !qq.equals(qqNew)) {
                            isChangingQq = true;
                            saveUserInfo("qq", qqNew);
                        }
                        break;
                    case 564:   //拍照结束
                        // A local file path, which uploadAvatar sends as a multipart file.
                        String img_path = data.getStringExtra("photoUrl");
                        uploadAvatar(img_path);
                        break;
                }

            }
        }
    }

    //更换用户头像
    private void uploadAvatar(String img_path) {
        // Made non-cancelable so the user cannot dismiss the wait while the upload runs.
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        ((PostRequest) OkGo.post("https://apicommon.b2b.example/commonapi/index.php?action=Upload.upload1")
                .params("file", new File(img_path)))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.debug("照片: " + response);
                        UpDataPicBean upDataPicBean = App.getGson().fromJson(response, UpDataPicBean.class);
                        // Only after a code 0 upload does the new URL replace the old one and get
                        // saved as "avatar"; neither edit flag is set then, so the save callback
                        // leaves email and qq alone.
                        if (upDataPicBean.getData().getCode() == 0) {
                            avatarUrl = upDataPicBean.getData().getUrl();
                            Glide.with(MyAccountActivity.this).load(avatarUrl).placeholder(getResources().getDrawable(R.drawable.head_placeholder_3x)).dontAnimate().transform(new BitmapTransformation[]{new AvatarTransform(MyAccountActivity.this)}).into(mIvIcon);
                            saveUserInfo("avatar", avatarUrl);
                        } else {
                            // On failure the old avatar stays and the server's message is shown.
                            ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                        }
                    }
                });
    }

    //保存（更新）用户信息
    private void saveUserInfo(String key, String value) {
        // The token is fetched from App once and kept until it comes back empty.
        if (StringUtils.isEmpty(token)) {
            token = App.getInstance().getToken();
        }
        showLoadingDialog();

        ((PostRequest) ((PostRequest) OkGo.post("https://apicommon.b2b.example/commonapi/index.php?action=User.SaveUser")
                .params(key, value))
                .params("token", token))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.debug("保存用户信息: " + response);
                        ChangeUserInfoBean changeUserInfoBean = App.getGson().fromJson(response, ChangeUserInfoBean.class);
                        // If ret is not App.RET_SUCCESS the callback does nothing further.
                        if (changeUserInfoBean.getRet() == App.RET_SUCCESS) {
                            // The current avatarUrl is broadcast under this tag after every
                            // successful save, including gender, email and QQ saves.
                            EventBus.getDefault().post(avatarUrl, "EVENT_USER_INFO_CHANGE");
                            if (changeUserInfoBean.getData().getCode() == 0) {
                                // Email is checked first; since only one flag is set per edit, the
                                // else-if applies the value to the field that started the save.
                                if (isChangingEmail) {
                                    email = value;
                                    isChangingEmail = false;
                                } else if (isChangingQq) {
                                    qq = value;
                                    isChangingQq = false;
                                }
                            } else {
                                ToastUtils.show(getApplicationContext(), changeUserInfoBean.getData().getMsg());
                                //提示err msg
                                if (isChangingEmail) {
                                    isChangingEmail = false;
                                } else if (isChangingQq) {
                                    isChangingQq = false;
                                }
                            }

                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        if (isChangingEmail) {
                            isChangingEmail = false;
                        } else if (isChangingQq) {
                            isChangingQq = false;
                        }
                    }
                });
    }

    //创建选择性别dialog
    private View createGenderDialogView() {
        // With gender 0 both options start black; neither is highlighted.
        View mView = View.inflate(this, R.layout.dialog_choose_gender, null);
        final TextView tvMan = (TextView) mView.findViewById(R.id.tv_man);
        final TextView tvWoman = (TextView) mView.findViewById(R.id.tv_woman);
        //初始化字体颜色
        tvMan.setTextColor(gender == 1 ? getResources().getColor(R.color.redMain) : getResources().getColor(R.color.black));
        tvWoman.setTextColor(gender == 2 ? getResources().getColor(R.color.redMain) : getResources().getColor(R.color.black));

        RelativeLayout rlMan = (RelativeLayout) mView.findViewById(R.id.rl_man);
        RelativeLayout rlWoman = (RelativeLayout) mView.findViewById(R.id.rl_woman);
        // Both rows reuse the same TextViews so a choice can recolour the other option.
        rlMan.setOnClickListener(v -> {
            //选择男性
            selectMale(tvMan, tvWoman, v);
        });
        rlWoman.setOnClickListener(v -> {
            //选择女性
            selectFemale(tvWoman, tvMan, v);
        });
        return mView;
    }

    //选择女性
    private void selectFemale(TextView tvWoman, TextView tvMan, View v) {
        // The label and field change at once, before the server answers, and then the value is
        // sent as "sex".
        gender = 2;
        mTvGender.setText(getString(R.string.woman));

        tvWoman.setTextColor(getResources().getColor(R.color.redMain));
        tvWoman.setSelected(true);
        tvMan.setTextColor(getResources().getColor(R.color.black_text));
        tvMan.setSelected(false);
        saveUserInfo("sex", String.valueOf(gender));
        // The dialog closes right after the save request is sent, without waiting for the reply.
        genderDialog.dismiss();
    }

    //选择男性
    private void selectMale(TextView tvMan, TextView tvWoman, View v) {
        gender = 1;
        mTvGender.setText(getString(R.string.man));

        tvMan.setTextColor(getResources().getColor(R.color.redMain));
        tvMan.setSelected(true);
        tvWoman.setTextColor(getResources().getColor(R.color.black_text));
        tvWoman.setSelected(false);
        saveUserInfo("sex", String.valueOf(gender));
        genderDialog.dismiss();
    }


    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // 关闭性别选择弹框
        if (genderDialog != null) {
            // A dialog still showing when the activity goes away is dismissed first, and the
            // reference is dropped so the destroyed activity is not held.
            if (genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
            genderDialog = null;
        }
    }
}
