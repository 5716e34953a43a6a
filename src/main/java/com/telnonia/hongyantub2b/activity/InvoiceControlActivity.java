/*
 * Invoice menu screen: after the status bar spacer is sized, each of three rows opens its own
 * invoice screen, and the back row closes this one. The bindings made in getLayoutView are kept in
 * unbinder and released in onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;

public class InvoiceControlActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_get_invoice)
    RelativeLayout mRlGetInvoice;
    @BindView(R.id.rl_invoice_list)
    RelativeLayout mRlInvoiceList;
    @BindView(R.id.rl_invoice_info)
    RelativeLayout mRlInvoiceInfo;
    /**
     * Only assigned in getLayoutView, so getLayoutView must run before onBaseDestroy uses it.
     */
    private Unbinder unbinder;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_invoice_control, null);
        unbinder = ButterKnife.bind(this, view);
        // From API 19 on, the spacer is shown and sized to the status bar height; on older
        // versions it is hidden.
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

    @Override
    public void onBaseDestroy() {
        unbinder.unbind();
    }

    @OnClick({R.id.rl_back, R.id.rl_get_invoice, R.id.rl_invoice_info, R.id.rl_invoice_list})
    public void onViewClicked(View view) {
        // Each invoice row starts a new activity and leaves this one on the back stack; only
        // rl_back finishes it.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_get_invoice:
                startActivity(new Intent(this, AskInvoiceActivity.class));
                break;
            case R.id.rl_invoice_list:
                startActivity(new Intent(this, InvoiceListActivity.class));
                break;
            case R.id.rl_invoice_info:
                startActivity(new Intent(this, UserInvoiceActivity.class));
                break;
        }
    }
}
