/*
 * Shows the confirmation screen after an account appeal. It inflates its layout, binds the views,
 * and sizes a status bar spacer. Both the back button and the complete button lead to the main
 * screen.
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
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

public class AccountAppealSuccessActivity extends BaseActivity {

  @BindView(R.id.ll_status_bar)
  LinearLayout mLlStatusBar;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.tv_complete)
  TextView mTvComplete;

  @Override
  public View getLayoutView() {
    // Binding must happen before the next line, which reads mLlStatusBar.
    View view = View.inflate(this,R.layout.activity_account_appeal_success,null);
    ButterKnife.bind(this,view);
    // The spacer is shown from KitKat on and set to the status bar height; on older versions it is
    // hidden and keeps its layout height.
    mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?View.VISIBLE:View.GONE);
    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mLlStatusBar.getLayoutParams();
      layoutParams.height = getStatusBarHeight();
      mLlStatusBar.setLayoutParams(layoutParams);
    }
    return view;
  }

  /**
   * The screen shows fixed content, so there is nothing to load.
   */
  @Override
  public void initData() {

  }

  @OnClick({R.id.rl_back, R.id.tv_complete})
  public void onViewClicked(View view) {
    int viewId = view.getId();
    // Back and complete do the same thing; neither one calls finish here.
    if(viewId == R.id.rl_back || viewId == R.id.tv_complete){
      MainActivity.launch(this);
    }
  }
}
