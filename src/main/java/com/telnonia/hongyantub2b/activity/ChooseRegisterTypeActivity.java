/*
 * Lets the user choose company or personal registration and opens RegisterMeetingActivity with
 * that choice. companySelected starts as company and changes only on the two icon taps, each of
 * which redraws both icons through refreshTypeIcons. The next-step tap forwards the choice
 * together with the "huiYiId" and "dataBean" extras received from the caller.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

public class ChooseRegisterTypeActivity extends BaseActivity {

    @BindView(R.id.rl_back)       RelativeLayout mRlBack;
    @BindView(R.id.iv_company)    ImageView      mIvCompany;
    @BindView(R.id.ll_status_bar) LinearLayout   mLlStatusBar;
    @BindView(R.id.iv_personal)   ImageView      mIvPersonal;
    @BindView(R.id.tv_next_step)  TextView       mTvNextStep;
    /**
     * true means company. refreshTypeIcons reads it, and it is sent onward as "isCompany".
     */
    private boolean companySelected = true;
    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_choose_register_type, null);
        ButterKnife.bind(this, view);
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


    }

    @OnClick({R.id.rl_back, R.id.iv_company, R.id.iv_personal, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_company://企业
                // Only a change of choice redraws the icons; tapping the icon that is already
                // chosen does nothing.
                if (!companySelected) {
                    companySelected = true;
                    refreshTypeIcons();
                }
                break;
            case R.id.iv_personal://个人
                if (companySelected) {
                    companySelected = false;
                    refreshTypeIcons();
                }
                break;
            case R.id.tv_next_step:
                // This screen is not finished, so going back from the next screen returns here
                // with the same choice.
                Intent intent = new Intent(ChooseRegisterTypeActivity.this, RegisterMeetingActivity.class);
                intent.putExtra("isCompany", companySelected);
                intent.putExtra("huiYiId", getIntent().getStringExtra("huiYiId"));
                intent.putExtra("dataBean", getIntent().getSerializableExtra("dataBean"));
                startActivity(intent);
                break;
        }
    }
    /*刷新公司、个人图标*/
    private void refreshTypeIcons() {
        // Both icons are set from one flag, so exactly one shows as selected. For example, with
        // companySelected false the company icon gets company_unselect_3x and the personal icon
        // gets personal_select_3x. The error image is the same drawable, and dontAnimate skips
        // Glide's fade.
        Glide.with(this)
                .load(Integer.valueOf(companySelected ? R.drawable.company_select_3x : R.drawable.company_unselect_3x))
                .error(companySelected ? R.drawable.company_select_3x : R.drawable.company_unselect_3x)
                .dontAnimate()
                .into(mIvCompany);
        Glide.with(this)
                .load(Integer.valueOf(companySelected ? R.drawable.personal_unselect_3x : R.drawable.personal_select_3x))
                .error(companySelected ? R.drawable.personal_unselect_3x : R.drawable.personal_select_3x)
                .dontAnimate()
                .into(mIvPersonal);
    }
}
