/*
 * Shows invoices in tabbed pages. Tab titles come from a string array, and each page is an
 * InvoiceFragment created on demand and cached per position. The pager and the tab strip are
 * linked so swiping and tapping stay in step. getLayoutView inflates the layout and binds the
 * views before initData uses them, and onBaseDestroy releases that binding.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.fragment.InvoiceFragment;

import java.util.HashMap;

public class InvoiceListActivity extends BaseActivity {
    private Unbinder unbinder;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tl_invoice_list)
    TabLayout mTlInvoiceList;
    @BindView(R.id.vp_invoice_list)
    ViewPager mVpInvoiceList;
    private String[] titles;
    /**
     * Position-to-fragment cache, created on the first getFragment call; the shown code only adds
     * entries.
     */
    public HashMap<Integer, Fragment> fragments;

    @Override
    public View getLayoutView() {
        View contentView = View.inflate(this, R.layout.activity_invoice_list, null);
        unbinder = ButterKnife.bind(this, contentView);
        // On API 19 (KitKat) and later the spacer is shown and given the status bar's height;
        // below that it is hidden and takes no space.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return contentView;
    }

    @Override
    public void onBaseDestroy() {
        // After this the bound view fields are null, so nothing may touch them once destruction is
        // reported.
        unbinder.unbind();
    }

    @Override
    public void initData() {
        titles = getResources().getStringArray(R.array.invoiceListFragment);
        for (String title : titles) {
            mTlInvoiceList.addTab(mTlInvoiceList.newTab().setText(title));
        }
        mVpInvoiceList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same InvoiceFragment for a position on every call, each time with a
                // fresh bundle whose "tabPosition" is the page index, e.g. 1 for the second tab.
                Fragment fragment = getFragment(position);
                //携带参数：位置
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", position);
                fragment.setArguments(bundle);
                return fragment;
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
        // setupWithViewPager rebuilds the tabs from getPageTitle, so tab labels and page count
        // both follow the titles array.
        mTlInvoiceList.setupWithViewPager(mVpInvoiceList);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    public Fragment getFragment(int position) {
        if (fragments == null) {
            fragments = new HashMap<>();
        }
        if (fragments.get(position) != null) {
            return fragments.get(position);
        }
        Fragment fragment = new InvoiceFragment();
        fragments.put(position, fragment);
        return fragment;
    }
}
