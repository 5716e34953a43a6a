/*
 * Lets a user file an account appeal as either a person or a company: it collects text fields and
 * two uploaded photos for the chosen type, then requests an SMS code for the contact number and
 * hands everything to CheckAppealCodeActivity. Each photo slot is tied to one request code.
 * Tapping a slot either captures a new picture or previews the uploaded one. The activity result
 * then either clears that slot or uploads the new file and stores the returned URL. Text watchers,
 * uploads, deletions and type switches each call refreshConfirmButton, which enables confirm only
 * when every input checked for the current userType is present.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UpDataPicBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.TakePhotoUtil;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * getLayoutView, initStatusBar, initData and onBaseDestroy override BaseActivity hooks; initData
 * touches views bound in getLayoutView, so binding must already have run when it is called.
 */
public class AccountAppealActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_personal_user_name)
    LinearLayout mLlPersonalUserName;
    @BindView(R.id.ll_id_num)
    LinearLayout mLlIdNum;
    @BindView(R.id.ll_personal_pic)
    LinearLayout mLlPersonalPic;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.ll_social_code)
    LinearLayout mLlSocialCode;
    @BindView(R.id.ll_company_user_name)
    LinearLayout mLlCompanyUserName;
    @BindView(R.id.ll_company_pic)
    LinearLayout mLlCompanyPic;
    @BindView(R.id.ll_contact_num)
    LinearLayout mLlContactNum;
    @BindView(R.id.et_personal_user_name)
    EditText mEtPersonalUserName;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_social_code)
    EditText mEtSocialCode;
    @BindView(R.id.et_company_user_name)
    EditText mEtCompanyUserName;
    @BindView(R.id.et_contact_num)
    EditText mEtContactNum;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.iv_personal_front)
    ImageView mIvPersonalFront;
    @BindView(R.id.iv_personal_back)
    ImageView mIvPersonalBack;
    @BindView(R.id.iv_business_license)
    ImageView mIvBusinessLicense;
    @BindView(R.id.iv_agent_book)
    ImageView mIvAgentBook;
    @BindView(R.id.tv_look_model)
    TextView mTvLookModel;
    @BindView(R.id.rl_agent_book)
    RelativeLayout mRlAgentBook;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.rl_choose_type)
    RelativeLayout mRlChooseType;
    /**
     * Notice dialog created by initData; it is set back to null on confirm or destroy, so
     * onBaseDestroy only acts on a dialog that still exists.
     */
    private Dialog warmDialog;

    /**
     * 提示弹窗
     */
    private void showWarmDialog() {
        warmDialog = new Dialog(this, R.style.myDialogStyle);
        View contentView = View.inflate(this, R.layout.dialog_appeal_warm, null);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onWarmDialogConfirm(v));

        Window window = warmDialog.getWindow();
        window.setGravity(Gravity.CENTER);

        ViewGroup contentViewParent = (ViewGroup) contentView.getParent();
        if (contentViewParent != null) {
            contentViewParent.removeAllViews();
        }

        // Not cancelable, so back presses and outside taps cannot close it; only its confirm
        // button, through onWarmDialogConfirm, dismisses it.
        warmDialog.setCancelable(false);

        window.setContentView(contentView);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        warmDialog.show();
    }

    /**
     * 处理提示弹窗确认事件
     *
     * @param view 确定按钮
     */
    private void onWarmDialogConfirm(View view) {
        warmDialog.dismiss();
        // Clearing the field lets onBaseDestroy skip a dialog that was already dismissed.
        warmDialog = null;
    }

    /**
     * Request codes identify a photo slot across startActivityForResult, the preview's delete
     * result and the upload callback; onActivityResult and uploadPhoto switch on the same literal
     * values, so a change here needs the matching cases changed too.
     */
    private int personalFrontRequest = 0x123;
    private int personalBackRequest = 0x234;
    private int businessLicenseRequest = 0x345;
    private int agentBookRequest = 0x456;

    /**
     * Server URLs of uploaded photos; null or empty means the slot has no photo, which makes a tap
     * capture instead of preview and keeps confirm disabled for the type that needs that photo.
     */
    private String personalFrontUrl;
    private String personalBackUrl;
    private String businessLicenseUrl;
    private String agentBookUrl;

    /**
     * Views of the personal/company chooser, inflated once by initPhotoDialog and reused every
     * time photoDialog is shown.
     */
    private View photoTypeView;
    private TextView personalItem;
    private TextView companyItem;
    private RelativeLayout galleryLayout;
    private RelativeLayout documentLayout;
    private Dialog photoDialog;


    /**
     * 1 shows the personal fields and 2 the company fields; refreshConfirmButton, sendSmsCode and
     * both chooser callbacks branch on this value.
     */
    private int userType = 1;//默认个人

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_account_appeal, null);
        ButterKnife.bind(this, view);
        //沉浸式,设置布局的大小和状态栏一样大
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
        showWarmDialog();
        // Five text fields get a watcher; mEtCompanyUserName has none, matching
        // refreshConfirmButton, which never reads it.
        addInputWatchers();
    }

    private void addInputWatchers() {
        // Each watcher reacts only after the text has changed; fields of the hidden type trigger
        // it too, but the result depends only on the visible type's fields.
        mEtPersonalUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
        mEtIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
        mEtSocialCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
        mEtContactNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });
    }

    @Override
    public void initStatusBar() {
        // keyboardEnable lets the bar library respond to the soft keyboard, and its show/hide
        // events are forwarded to onKeyboardChanged.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> onKeyboardChanged(isPopup, keyboardHeight)).init();
    }

    private void onKeyboardChanged(boolean isPopup, int keyboardHeight) {
        // While the keyboard is up the confirm button is hidden unless the contact number field
        // has focus; e.g. typing the ID number hides it, while typing the contact number keeps it
        // visible.
        mTvConfirm.setVisibility(isPopup && !mEtContactNum.isFocused() ? View.GONE : View.VISIBLE);
    }

    private void refreshConfirmButton() {
        // personalWarm and companyWarm hold the first and second text field of the current type,
        // not one personal and one company value.
        String personalWarm;
        String companyWarm;
        boolean isOpenButton = false;
        String contact_num = mEtContactNum.getText().toString();
        if (userType == 1) {
            personalWarm = mEtPersonalUserName.getText().toString();
            companyWarm = mEtIdNum.getText().toString();
            // Personal needs name, ID number, contact number and both ID card photo URLs; e.g. all
            // text filled but personalBackUrl still null leaves the button disabled.
            if (!StringUtils.isEmpty(personalWarm) && !StringUtils.isEmpty(companyWarm) && !StringUtils.isEmpty(contact_num) && !StringUtils.isEmpty(personalFrontUrl) && !StringUtils.isEmpty(personalBackUrl)) {
                isOpenButton = true;
            }
        } else {
            personalWarm = mEtCompanyName.getText().toString();
            companyWarm = mEtSocialCode.getText().toString();
            // Company needs company name, social code, contact number, the license URL and the
            // agent book URL; the company user name is not part of this check.
            if (!StringUtils.isEmpty(personalWarm) && !StringUtils.isEmpty(companyWarm) && !StringUtils.isEmpty(contact_num) && !StringUtils.isEmpty(businessLicenseUrl) && !StringUtils.isEmpty(agentBookUrl)) {
                isOpenButton = true;
            }
        }

        // The background switches between redMain and red_unSelect in step with the enabled flag,
        // so the colour always matches whether the button works.
        mTvConfirm.setEnabled(isOpenButton);
        mTvConfirm.setBackgroundColor(ContextCompat.getColor(this, isOpenButton ? R.color.redMain : R.color.red_unSelect));

    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Both dialogs are dismissed while the activity is being destroyed, because a Dialog still
        // showing after its activity is gone leaks its window; nulling them makes a repeated call
        // do nothing.
        if (warmDialog != null) {
            if (warmDialog.isShowing()) {
                warmDialog.dismiss();
            }
            warmDialog = null;
        }
        if (photoDialog != null) {
            if (photoDialog.isShowing()) {
                photoDialog.dismiss();
            }
            photoDialog = null;
        }
    }

    /**
     * One handler serves all clickable views; iv_agent_book and rl_agent_book share a case because
     * onActivityResult and uploadPhoto swap which of the two is visible.
     */
    @OnClick({R.id.iv_agent_book, R.id.rl_agent_book, R.id.tv_look_model, R.id.rl_back, R.id.rl_choose_type, R.id.iv_business_license, R.id.iv_personal_back, R.id.iv_personal_front, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                hideKeyboard();
                finish();
                break;
            case R.id.rl_choose_type:
                // A tap while the chooser is already open does nothing; otherwise the dialog is
                // built on first use and reused afterwards, so its selected-row colours persist
                // between openings.
                if (photoDialog != null && photoDialog.isShowing()) {
                    return;
                }
                if (photoDialog == null) {
                    photoDialog = new Dialog(this, R.style.myDialogStyle);
                    initPhotoDialog();
                    Window window = photoDialog.getWindow();
                    window.setGravity(Gravity.CENTER);

                    ViewGroup contentViewParent = (ViewGroup) photoTypeView.getParent();
                    if (contentViewParent != null) {
                        contentViewParent.removeAllViews();
                    }

                    window.setContentView(photoTypeView);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                photoDialog.show();
                break;
            case R.id.iv_personal_front:
                // Each slot passes its current URL and its own request code, so an empty slot
                // starts capture and a filled one opens the preview.
                previewOrTakePhoto(personalFrontUrl, personalFrontRequest, getString(R.string.personal_front));
                break;
            case R.id.iv_personal_back:
                previewOrTakePhoto(personalBackUrl, personalBackRequest, getString(R.string.personal_back));
                break;
            case R.id.iv_business_license:
                previewOrTakePhoto(businessLicenseUrl, businessLicenseRequest, getString(R.string.business_license));
                break;
            case R.id.iv_agent_book:
            case R.id.rl_agent_book:
                previewOrTakePhoto(agentBookUrl, agentBookRequest, getString(R.string.agent_book));
                break;
            case R.id.tv_look_model:
                // Opens a sample image in H5Activity; the url, title and isBlackTitle extras are
                // read by that activity.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", "https://www.app.example/images/weituoshu.jpg");
                intent.putExtra("title", getString(R.string.look_model));
                intent.putExtra("isBlackTitle", true);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                String et_contact_num = mEtContactNum.getText().toString();
                // Only a number of at least 11 characters starting with 1 passes; e.g. a 10-digit
                // value, or one starting with 0, shows the warning and sends no SMS.
                if (et_contact_num.length() >= 11 && et_contact_num.startsWith("1")) {
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.warm_num_count));
                    return;
                }
                sendSmsCode();
                break;

        }
    }

    /**
     * Asks the server to send an SMS code to the contact number; only when it reports code 0 is
     * the appeal data passed on to CheckAppealCodeActivity.
     */
    private void sendSmsCode() {
        PostRequest postRequest = (PostRequest) OkGo.post("https://apicommon.app.example/commonapi/index.php?action=SendSms.SendSmsByTpl")
                .params("type", 25)
                .params("phone", mEtContactNum.getText().toString())
                .params("source", 2);
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String str) {
                LogUtils.debug("发送短信验证码: " + str);
                ResponseBean responseBean = App.getGson().fromJson(str, ResponseBean.class);
                // Only a ret equal to App.RET_SUCCESS is handled; any other ret is dropped without a
                // message. Within it, code 0 means the SMS was sent, and any other code shows the
                // server's msg.
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        // Extras follow userType: personal sends the ID number, both ID card URLs
                        // and the personal name; company sends the social code, the license and
                        // agent book URLs, the company user name and also company_name.
                        Intent intent = new Intent(AccountAppealActivity.this, CheckAppealCodeActivity.class);
                        intent.putExtra("user_type", userType);
                        intent.putExtra("phone", mEtContactNum.getText().toString());

                        intent.putExtra("identity_code", userType == 1 ? mEtIdNum.getText().toString() : mEtSocialCode.getText().toString());
                        intent.putExtra("file_face", userType == 1 ? personalFrontUrl : businessLicenseUrl);
                        intent.putExtra("file_back", userType == 1 ? personalBackUrl : agentBookUrl);
                        intent.putExtra("relname", userType == 1 ? mEtPersonalUserName.getText().toString() : mEtCompanyUserName.getText().toString());
                        if (userType == 2) {
                            intent.putExtra("company_name", mEtCompanyName.getText().toString());
                        }
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }

        });

    }

    /**
     * Slot of the photo being uploaded, saved because the upload callback runs later and needs to
     * know its target; with one field, the value held when the response arrives decides the slot.
     */
    private int pendingRequestCode;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent changes no URL and only clears hasPhotoResult.
        if (data != null) {
            // PhotoActivity was started with the slot's own request code, so a delete from the
            // preview clears exactly that slot and restores its placeholder.
            if (data.getBooleanExtra("fromLookPic", false)) {
                //点删除后刷新该状态
                switch (requestCode) {
                    case 0x123:
                        personalFrontUrl = null;
                        loadImage(null, mIvPersonalFront, R.drawable.personal_id_card_front_3x);
                        break;
                    case 0x234:
                        personalBackUrl = null;
                        loadImage(null, mIvPersonalBack, R.drawable.personal_id_card_back_3x);
                        break;
                    case 0x345:
                        businessLicenseUrl = null;
                        loadImage(null, mIvBusinessLicense, R.drawable.business_license_3x);
                        break;
                    case 0x456:
                        agentBookUrl = null;
                        // The agent book slot swaps back to its placeholder layout, the reverse of
                        // what uploadPhoto does after a successful upload.
                        mRlAgentBook.setVisibility(View.VISIBLE);
                        mIvAgentBook.setVisibility(View.GONE);
                        loadImage(null, mIvAgentBook, R.drawable.agent_book);
                        break;
                }
                refreshConfirmButton();
            } else {
                // Any other result is treated as a new capture whose local path is in photoUrl; it
                // is uploaded and, on success, stored in the slot recorded in pendingRequestCode.
                hasPhotoResult = true;
                photoPath = data.getStringExtra("photoUrl");
                pendingRequestCode = requestCode;
                uploadPhoto();
            }
        } else {
            hasPhotoResult = false;
        }
    }

    /**
     * Local path of the newest capture, read by uploadPhoto; hasPhotoResult records whether the
     * last activity result carried an Intent.
     */
    private String photoPath;
    private boolean hasPhotoResult;

    /**
     * 上传照片
     */
    private void uploadPhoto() {
        // The loading dialog is made non-cancelable so it stays up for the whole upload;
        // ApiCallback hides it when the response or error arrives.
        showLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        PostRequest postRequest = (PostRequest) OkGo.post("https://apicommon.app.example/commonapi/index.php?action=Upload.upload1").params("file", new File(photoPath));
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String str) {
                if (AccountAppealActivity.this != null && !AccountAppealActivity.this.isFinishing()) {
                    // Repeats the replacement of empty strings and empty arrays with null that
                    // ApiCallback applies before calling handleResponse.
                    str = str.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                    LogUtils.debug("照片: " + str);
                    UpDataPicBean upDataPicBean = App.getGson().fromJson(str, UpDataPicBean.class);
                    // Only code 0 stores the URL; any other code shows the server message and
                    // leaves the slot as it was.
                    if (upDataPicBean.getData().getCode() == 0) {
                        String url = upDataPicBean.getData().getUrl();
                        switch (pendingRequestCode) {
                            case 0x123:
                                personalFrontUrl = url;
                                loadImage(personalFrontUrl, mIvPersonalFront, R.drawable.personal_id_card_front_3x);
                                break;
                            case 0x234:
                                personalBackUrl = url;
                                loadImage(personalBackUrl, mIvPersonalBack, R.drawable.personal_id_card_back_3x);
                                break;
                            case 0x345:
                                businessLicenseUrl = url;
                                loadImage(businessLicenseUrl, mIvBusinessLicense, R.drawable.business_license_3x);
                                break;
                            case 0x456:
                                agentBookUrl = url;
                                loadImage(agentBookUrl, mIvAgentBook, R.drawable.agent_book);
                                // After an upload the placeholder layout hides and the image
                                // shows, so a later tap lands on iv_agent_book and opens the
                                // preview.
                                mRlAgentBook.setVisibility(View.GONE);
                                mIvAgentBook.setVisibility(View.VISIBLE);
                                break;
                        }

                        refreshConfirmButton();
                    } else {
                        ToastUtils.show(getApplicationContext(), upDataPicBean.getData().getMsg());
                    }
                }
            }
        });

    }

    /**
     * A null path is how the delete branch resets a slot to its placeholder artwork; dontAnimate
     * shows the result without a transition.
     */
    private void loadImage(String path, ImageView imageView, int placeHolder) {

        Glide.with(this).load(path)
                .placeholder(getResources().getDrawable(placeHolder))
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A non-empty URL means the slot is filled, so it is previewed; otherwise a new photo is
     * captured. Both paths launch with the slot's request code, which lets onActivityResult tell
     * the slots apart.
     */
    private void previewOrTakePhoto(String path, int requestCode, String titleName) {
        if (!StringUtils.isEmpty(path)) {
            previewPhoto(path, requestCode, titleName);
        } else {
            takePhoto(requestCode);
        }
    }

    /**
     * isOnlyLook false opens the preview in its editable mode, the mode whose delete result
     * onActivityResult handles through fromLookPic.
     */
    private void previewPhoto(String path, int requestCode, String titleName) {
        Intent intent = new Intent(this, PhotoActivity.class);
        //查看相册
        ArrayList<ThumbViewInfo> items = new ArrayList<>();
        items.add(new ThumbViewInfo(path));
        intent.putParcelableArrayListExtra("imagePaths", items);
        intent.putExtra("position", 0);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("titleName", titleName);
        intent.putExtra("isOnlyLook", false);//是否为只读模式
        startActivityForResult(intent, requestCode);
    }

    /**
     * TakePhotoUtil is started as an activity with width and height 300; its result must carry the
     * file path in photoUrl for uploadPhoto to work.
     */
    private void takePhoto(int requestCode) {
        Intent takeIntent = new Intent(AccountAppealActivity.this, TakePhotoUtil.class);

        takeIntent.putExtra("width", 300);
        takeIntent.putExtra("height", 300);
        startActivityForResult(takeIntent, requestCode);
    }

    /**
     * 设置证件类型
     *
     * @param isPersonal true:个人 false:公司
     */
    private void setIdentityType(boolean isPersonal) {
        // Only userType, labels, visibility and the confirm state change here. Text and photo URLs entered for the
        // other type are kept and reappear if the user switches back.
        userType = isPersonal ? 1 : 2;
        // The chosen row turns redMain and the other black_text, and the seven layouts swap so
        // that only the current type's fields show.
        mTvIdentity.setText(getString(isPersonal ? R.string.personal : R.string.company));
        personalItem.setTextColor(isPersonal ? getResources().getColor(R.color.redMain) : getResources().getColor(R.color.black_text));
        companyItem.setTextColor(!isPersonal ? getResources().getColor(R.color.redMain) : getResources().getColor(R.color.black_text));
        mLlPersonalUserName.setVisibility(isPersonal ? View.VISIBLE : View.GONE);
        mLlIdNum.setVisibility(isPersonal ? View.VISIBLE : View.GONE);
        mLlPersonalPic.setVisibility(isPersonal ? View.VISIBLE : View.GONE);

        mLlCompanyName.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        mLlSocialCode.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        mLlCompanyUserName.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        mLlCompanyPic.setVisibility(isPersonal ? View.GONE : View.VISIBLE);
        refreshConfirmButton();
    }

    /**
     * 初始化选择证件类型图标
     */
    private void initPhotoDialog() {
        // The views are inflated only once; setting the listeners again on later calls replaces
        // the previous ones.
        if (photoTypeView == null) {
            photoTypeView = View.inflate(this, R.layout.dialog_choosephoto, null);
            personalItem = photoTypeView.findViewById(R.id.tv_first_item);
            personalItem.setText(getString(R.string.personal));
            personalItem.setTextColor(getResources().getColor(R.color.redMain));
            companyItem = photoTypeView.findViewById(R.id.tv_second_item);
            companyItem.setText(getString(R.string.company));
            galleryLayout = photoTypeView.findViewById(R.id.rl_galary);
            documentLayout = photoTypeView.findViewById(R.id.rl_document);
        }
        // The first row selects personal and the second selects company.
        galleryLayout.setOnClickListener(v -> onPersonalSelected(v));
        documentLayout.setOnClickListener(v -> onDocumentSelected(v));
    }

    /**
     * 处理选择个人事件
     */
    private void onPersonalSelected(View view) {
        // The type is switched only when it actually changes, and the dialog closes either way.
        if (userType == 2) {
            setIdentityType(true);
        }
        photoDialog.dismiss();
    }

    /**
     * 处理选择公司事件
     */
    private void onDocumentSelected(View view) {
        if (userType == 1) {
            setIdentityType(false);
        }
        photoDialog.dismiss();
    }
}
