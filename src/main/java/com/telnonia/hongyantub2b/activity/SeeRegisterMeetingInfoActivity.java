/*
 * Shows one meeting registration as read-only text and closes when the back row is tapped.
 * getLayoutView() registers with the default EventBus, inflates the layout, binds the annotated
 * fields through ButterKnife, and sizes a status bar spacer on API 19 and above. initData() then
 * reads a serialized MeetingCustomerInfoBean from the intent extra "HuiyiInfo" and writes its
 * values into the bound text views. The fields must be bound before initData() runs, because it
 * writes to them directly.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MeetingCustomerInfoBean;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;

import org.simple.eventbus.EventBus;

public class SeeRegisterMeetingInfoActivity extends BaseActivity {


    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    /**
     * The phone number is shown in the view whose id is tv_user_name.
     */
    @BindView(R.id.tv_user_name)
    TextView mTvPhone;
    @BindView(R.id.tv_member_count)
    TextView mTvMemberCount;
    @BindView(R.id.tv_arrange_hotel)
    TextView mTvArrangeHotel;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.ll_job)
    LinearLayout mLlJob;
    @BindView(R.id.ll_company)
    LinearLayout mLlCompany;
    @Override
    public View getLayoutView() {
        EventBus.getDefault().register(this);
        View view = View.inflate(this, R.layout.activity_see_register_meeting_info, null);
        // Binding against the inflated view fills every @BindView field and wires the back click,
        // and an exception is thrown here if a required id is absent from the layout.
        ButterKnife.bind(this, view);

        // On API 19 and above the spacer is shown and given the status bar's height, so the
        // content below it starts underneath the system status bar; on older versions it is
        // removed from the layout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            // The cast requires the spacer's parent to be a LinearLayout; another parent type
            // would raise a ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }


        return view;
    }

    @Override
    public void initData() {
        // If the extra is missing, the cast result is null and no view is changed, so each view
        // keeps its layout text.
        MeetingCustomerInfoBean meetingCustomerInfo =
                (MeetingCustomerInfoBean) getIntent().getSerializableExtra("HuiyiInfo");
        if (meetingCustomerInfo != null) {
            // Once the bean is present, getData() must return non-null here, because the result is
            // dereferenced without a check.
            final MeetingCustomerInfoBean.DataBean.InfoBean infoBean =
                    meetingCustomerInfo.getData().getInfo();
            if (infoBean != null) {
                // The company and job rows are shown together whenever a company is present, even
                // if the position is empty.
                if (!StringUtils.isEmpty(infoBean.getCompany())) {
                    mLlCompany.setVisibility(View.VISIBLE);
                    mLlJob.setVisibility(View.VISIBLE);
                    setTextIfNotEmpty(mTvCompanyName, infoBean.getCompany());
                    setTextIfNotEmpty(mTvJob, infoBean.getPosition());
                }
                setTextIfNotEmpty(mTvMemberName, infoBean.getName());
                // Only 1 maps to the "man" string; any other value, such as 0 or 2, shows "woman".
                mTvSex.setText(infoBean.getSex() == 1 ? getString(R.string.man) : getString(R.string.woman));
                setTextIfNotEmpty(mTvPhone, infoBean.getPhone());
                setTextIfNotEmpty(mTvMemberCount, infoBean.getNum());
                // A stay value of 1 shows "yes" and any other value shows "no".
                mTvArrangeHotel.setText(infoBean.getStay() == 1 ? getString(R.string.yes) : getString(R.string.no));
                setTextIfNotEmpty(mTvMessage, infoBean.getBeizhu());
            }
        }
    }

    /**
     * Empty values are skipped instead of written, so the layout's placeholder text stays visible
     * rather than being blanked.
     */
    private void setTextIfNotEmpty(TextView textView, String txt) {
        if (!StringUtils.isEmpty(txt)) {
            textView.setText(txt);
        }
    }

    /**
     * Tapping the back row only finishes the activity and returns no result.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
