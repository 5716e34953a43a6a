/*
 * Final screen after an account's phone number is changed. Tapping either the back view or the
 * complete view clears the saved token and password, stores the new number from the "new_phone"
 * extra, posts a logout event, and opens MainActivity followed by LoginActivity. The status-bar
 * spacer is sized in getLayoutView right after binding, and initData does nothing.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.SpUtils;

import org.simple.eventbus.EventBus;

public class ChangeAccountSuccessActivity extends BaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public View getLayoutView() {
        View v = View.inflate(this, R.layout.activity_change_account_success, null);
        ButterKnife.bind(this, v);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.VISIBLE : View.GONE);
        // The cast below requires the spacer's parent in the layout to be a LinearLayout; any
        // other parent type throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取状态栏高度
            LinearLayout.LayoutParams statusBarParams =
                    (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            statusBarParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(statusBarParams);
        }
        return v;
    }

    @OnClick({R.id.rl_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back falls through to complete, so leaving this screen by either view logs the user
            // out.
            case R.id.rl_back:
            case R.id.tv_complete:
                App.getInstance().saveToken("");

                // The new number replaces "phone" in preferences and "pwd" is set to null, so the
                // old password is no longer kept.
                SpUtils.putString(getApplicationContext(), "phone", getIntent().getStringExtra("new_phone"));
                SpUtils.putString(getApplicationContext(), "pwd", null);

                EventBus.getDefault().post("", "EVENT_USER_LOGOUT");
                MainActivity.launch(ChangeAccountSuccessActivity.this);
                // LoginActivity is requested after MainActivity.launch, so it is the later of the
                // two starts.
                startActivity(new Intent(this, LoginActivity.class));

                break;
        }
    }

    @Override
    public void initData() {

    }
}
