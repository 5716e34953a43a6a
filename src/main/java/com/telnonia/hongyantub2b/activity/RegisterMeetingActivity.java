/*
 * Provides a sign-up form for attending a meeting. It collects company and job (only when the
 * intent's isCompany flag is true), name, phone, head count, sex, an overnight-stay choice and an
 * optional message, then posts them and shows a success dialog. initData reads the intent extras
 * before it attaches the text watchers, because isCompany decides which fields get watched. Each
 * watched edit calls updateNextButton, which enables the next-step view only when the required
 * fields pass. submitRegister repeats the checks with toasts, packs the person's fields into a
 * JSON data value alongside num, source, HuiyiId and an optional token, and sends them with OkGo.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.HuiYiInfoBean;
import com.telnonia.hongyantub2b.bean.RegisterMeetingBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class RegisterMeetingActivity extends BaseActivity {

    /**
     * Built anew on each tap of the sex row; dismissed and dropped in onBaseDestroy.
     */
    private Dialog genderDialog;
    private TextView manText;
    private TextView womanText;
    private RelativeLayout manLayout;
    private RelativeLayout womanLayout;
    /**
     * Set from the intent in initData; when true, the company and job rows are shown, watched and
     * required.
     */
    private boolean isCompany;
    private int sex = 1;    // 1表示男生，2表示女生
    private int needSleep = 1;      // 1表示需要留宿，0 表示不需要
    /**
     * Content of the gender dialog, inflated once in initGenderDialog and reused by each new
     * dialog.
     */
    private View genderView;
    private Dialog successDialog;
    /**
     * Meeting id from the intent's huiYiId extra, sent as HuiyiId; it is null if the extra is
     * absent.
     */
    private String huiYiId;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_company_name)
    LinearLayout mLlCompanyName;
    @BindView(R.id.ll_job)
    LinearLayout mLlJob;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.iv_need_sleep)
    ImageView mIvNeedSleep;
    @BindView(R.id.iv_no_sleep)
    ImageView mIvNoSleep;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_job)
    TextView mEtJob;
    @BindView(R.id.et_member_name)
    EditText mEtMemberName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_member_count)
    EditText mEtMemberCount;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.tv_words_count)
    TextView mTvWordsCount;
    @BindView(R.id.ll_need_sleep)
    LinearLayout mLlNeedSleep;
    @BindView(R.id.ll_no_sleep)
    LinearLayout mLlNoSleep;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tv_sex)
    TextView mTvSex;

    @Override
    public View getLayoutView() {
        // ButterKnife.bind on the inflated view fills the @BindView fields before anything below
        // touches them.
        View view = View.inflate(this, R.layout.activity_register_meeting, null);
        ButterKnife.bind(this, view);
        // On KitKat and later, the status-bar placeholder is shown and sized to the status bar's
        // height, which reserves that space at the top of the layout; earlier versions hide it.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void initStatusBar() {
        // keyboardEnable lets the layout adjust when the soft keyboard opens, and
        // statusBarDarkFont draws the status-bar content in a dark colour.
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Any dialog still showing is dismissed before the activity goes away, and both references
        // are cleared so they cannot be reused.
        if (genderDialog != null) {
            if (genderDialog.isShowing()) {
                genderDialog.dismiss();
            }
            genderDialog = null;
        }
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = null;
        }
    }

    @Override
    public void initData() {
        // Stay defaults to needed, which matches needSleep's starting value of 1. The next step
        // starts disabled until the watchers see a complete form.
        mIvNeedSleep.setSelected(true);
        mTvNextStep.setEnabled(false);

        // isCompany must be read before addTextWatchers, which attaches the company and job
        // watchers only when it is true.
        isCompany = getIntent().getBooleanExtra("isCompany", false);
        if (isCompany) {
            mLlCompanyName.setVisibility(View.VISIBLE);
            mLlJob.setVisibility(View.VISIBLE);
        }
        huiYiId = getIntent().getStringExtra("huiYiId");
        addTextWatchers();
    }

    private void addTextWatchers() {
        mEtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 300: for example, 42 characters displays
                // 42/300. The limit is not enforced here.
                mTvWordsCount.setText(s.toString().length() + "/300");
            }
        });
        // Each field gets its own FormWatcher instance; all of them run the same updateNextButton
        // check.
        if (isCompany) {
            mEtCompanyName.addTextChangedListener(new FormWatcher());
            mEtJob.addTextChangedListener(new FormWatcher());
        }
        mEtMemberName.addTextChangedListener(new FormWatcher());
        mEtPhone.addTextChangedListener(new FormWatcher());
        mEtMemberCount.addTextChangedListener(new FormWatcher());
    }

    /**
     * Re-checks the whole form after any edit to a watched field, rather than tracking which field
     * changed.
     */
    class FormWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButton();
        }
    }

    private void updateNextButton() {
        // Company and job text are read even when isCompany is false, but they only affect the
        // result when it is true.
        String shopName = mEtCompanyName.getText().toString();
        String job = mEtJob.getText().toString();
        String name = mEtMemberName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String memberCount = mEtMemberCount.getText().toString();
        // The company rule comes first: a company form missing either field stays disabled,
        // whatever else is filled in. Otherwise the view is enabled only with a name, a phone of
        // at least 11 characters and a non-zero count. For example, an 11-digit phone with count 2
        // enables it, while count 0 or a 10-digit phone does not.
        if (isCompany && (StringUtils.isEmpty(shopName) || StringUtils.isEmpty(job))) {
            // The light background marks the disabled state, and the full red background in the
            // middle branch marks the enabled one.
            mTvNextStep.setBackgroundResource(R.drawable.shape_light_red_solid_5);
            mTvNextStep.setEnabled(false);
        } else if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(phone) && phone.length() >= 11
                && !StringUtils.isEmpty(memberCount) && isNonZeroCount(memberCount)) {
            mTvNextStep.setBackgroundResource(R.drawable.shape_red_solid_5);
            mTvNextStep.setEnabled(true);
        } else {
            mTvNextStep.setBackgroundResource(R.drawable.shape_light_red_solid_5);
            mTvNextStep.setEnabled(false);
        }
    }

    /**
     * Text that is not an int, including an empty string or a number outside the int range, counts
     * as zero, so the view stays disabled. For example, "3" gives true, while "0" or "abc" gives
     * false.
     */
    private boolean isNonZeroCount(String count) {
        try {
            return Integer.parseInt(count) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnClick({R.id.ll_sex, R.id.ll_need_sleep, R.id.ll_no_sleep, R.id.rl_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                // A new Dialog is created each time, but genderView is shared. It is therefore
                // removed from its previous parent before being set as content, because a view can
                // have only one parent.
                genderDialog = new Dialog(this, R.style.myDialogStyle);
                initGenderDialog();
                Window window = genderDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                ViewGroup viewGroup = (ViewGroup) genderView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                window.setContentView(genderView);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                genderDialog.show();
                break;
            case R.id.ll_need_sleep:
                // Tapping the option that is already selected does nothing; otherwise needSleep
                // and both indicators change together, so they never disagree.
                if (!mIvNeedSleep.isSelected()) {
                    needSleep = 1;
                    mIvNeedSleep.setSelected(true);
                    mIvNoSleep.setSelected(false);
                }
                break;
            case R.id.ll_no_sleep:
                if (!mIvNoSleep.isSelected()) {
                    needSleep = 0;
                    mIvNoSleep.setSelected(true);
                    mIvNeedSleep.setSelected(false);
                }
                break;
            case R.id.rl_back:
                // Hides the soft keyboard before finishing so it does not stay up over the
                // previous screen.
                hideKeyboard();
                finish();
                break;
            case R.id.tv_next_step:
                // A disabled view delivers no clicks, so this runs only after updateNextButton has
                // enabled it; submitRegister still validates on its own.
                submitRegister();
                break;
        }
    }

    private void submitRegister() {

        // Holds the person's own fields, which are later serialised to JSON as the data parameter.
        final HuiYiInfoBean.DataBean.InfoBean.CodeBean codeBean = new HuiYiInfoBean.DataBean.InfoBean.CodeBean();

        // Each failed check shows a toast for the first missing field and returns without sending
        // anything.
        if (isCompany && StringUtils.isEmpty(mEtCompanyName.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请填写公司全称");
            return;
        }
        if (isCompany && StringUtils.isEmpty(mEtJob.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请输入参会人职务");
            return;
        }
        if (StringUtils.isEmpty(mEtMemberName.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请填写参会人真实姓名");
            return;
        }
        if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请填写参会人手机号码");
            return;
        }
        // A count of 0 is rejected just like an empty one.
        if (StringUtils.isEmpty(mEtMemberCount.getText().toString()) || Integer.valueOf(mEtMemberCount.getText().toString()) == 0) {
            ToastUtils.show(getApplicationContext(), "请输入参会人数");
            return;
        }

        // Company and position are set only for company forms, and the remark only when the
        // message is non-empty; otherwise those bean fields are left unset.
        if (isCompany) {
            if (!StringUtils.isEmpty(mEtCompanyName.getText().toString())) {
                codeBean.setCompany(mEtCompanyName.getText().toString());
            }
            if (!StringUtils.isEmpty(mEtJob.getText().toString())) {
                codeBean.setPosition(mEtJob.getText().toString());
            }
        }
        codeBean.setName(mEtMemberName.getText().toString());
        // sex and needSleep are sent as strings: for example, sex 2 and needSleep 0 become "2" and
        // "0".
        codeBean.setSex(String.valueOf(sex));
        codeBean.setPhone(mEtPhone.getText().toString());
        codeBean.setStay(String.valueOf(needSleep));
        if (!StringUtils.isEmpty(mEtMessage.getText().toString())) {
            codeBean.setBeizhu(mEtMessage.getText().toString());
        }

        // The bean's fields travel as one JSON string under data, while the head count goes as a
        // separate num parameter.
        String data = App.getGson().toJson(codeBean);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("num", mEtMemberCount.getText().toString());
        map.put("source", "2");
        map.put("HuiyiId", huiYiId);
        // logged before the token is added so it never reaches the log
        LogUtils.log("" + map);
        String token = App.getInstance().getToken();
        // The token is attached only when non-empty, so the request also goes out when no token is
        // held.
        if (!StringUtils.isEmpty(token)) {
            map.put("token", token);
        }

        // Shown before posting; handleResponse hides it with false and onFailedCleanup hides it
        // with true.
        showLoadingDialog();
        ((PostRequest) OkGo.post("https://api.example/b2bapi/?action=Huiyi.BaoMing")
                .params(map))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String result) {
                        LogUtils.log("报名结果: " + result);
                        hideLoadingDialog(false);
                        RegisterMeetingBean registerMeetingBean = App.getGson().fromJson(result, RegisterMeetingBean.class);
                        // Only a ret equal to App.RET_SUCCESS is examined further, and other ret
                        // values do nothing here. Within that case, an info status of 0 opens the
                        // success dialog, while a missing info or any other status shows the
                        // message from the response data.
                        if (registerMeetingBean.getRet() == App.RET_SUCCESS) {
                            RegisterMeetingBean.DataBean.InfoBean infoBean = registerMeetingBean.getData().getInfo();
                            if (infoBean != null
                                    && infoBean.getStatus() == 0) {
                                hideKeyboard();
                                showSuccessDialog();
                            } else {
                                ToastUtils.show(getApplicationContext(), registerMeetingBean.getData().getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        hideLoadingDialog(true);
                    }
                });
    }

    private void showSuccessDialog() {
        // A new dialog is built on each success; onBaseDestroy dismisses it if it is still
        // showing.
        successDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = successDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(createSuccessView());
        window.setBackgroundDrawableResource(android.R.color.transparent);
        successDialog.show();
    }

    private View createSuccessView() {
        View view = View.inflate(this, R.layout.dialog_register_success, null);
        // The confirm button dismisses the dialog, may post an event, then opens the meeting
        // detail screen and closes this form.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                // The REGISTER_MEETING_SUCCESS event is posted only when a token is held and the
                // entered phone equals the phone saved in preferences. If nothing is saved, the
                // default null never equals the typed text, so no event is posted.
                String rememberedPhone = SpUtils.getString(getApplicationContext(), "phone", null);
                String phone = mEtPhone.getText().toString();
                if (!StringUtils.isEmpty(App.getInstance().getToken())
                        && phone.equals(rememberedPhone)) {
                    EventBus.getDefault().post(phone, "REGISTER_MEETING_SUCCESS");
                }
                startActivity(new Intent(RegisterMeetingActivity.this, MeetingDetailActivity.class));
                // The form is finished after the detail screen starts, so going back from that
                // screen does not return here.
                finish();
            }
        });
        return view;
    }

    private void initGenderDialog() {
        // The views are inflated and looked up only once, but the listeners are reattached on
        // every call and replace the previous ones.
        if (genderView == null) {
            genderView = View.inflate(this, R.layout.dialog_choose_gender, null);
            manText = genderView.findViewById(R.id.tv_man);
            womanText = genderView.findViewById(R.id.tv_woman);
            manLayout = genderView.findViewById(R.id.rl_man);
            womanLayout = genderView.findViewById(R.id.rl_woman);
        }
        // Each choice sets sex, updates the sex label, moves the highlight colour and selected
        // state to the tapped option, rechecks the form and closes the dialog. genderDialog refers
        // to the dialog just created in onViewClicked, because that field is reassigned before
        // this method runs.
        manLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                mTvSex.setText(getString(R.string.man));
                manText.setTextColor(getResources().getColor(R.color.redMain));
                manText.setSelected(true);
                womanText.setTextColor(getResources().getColor(R.color.black_text));
                womanText.setSelected(false);
                updateNextButton();
                genderDialog.dismiss();
            }
        });
        // Same as the man choice, with sex set to 2 and the highlight moved to the woman option.
        womanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 2;
                mTvSex.setText(getString(R.string.woman));
                womanText.setTextColor(getResources().getColor(R.color.redMain));
                womanText.setSelected(true);
                manText.setTextColor(getResources().getColor(R.color.black_text));
                manText.setSelected(false);
                updateNextButton();
                genderDialog.dismiss();
            }
        });
    }
}
