/*
 * Hosts a three-page screen whose pages are picked by three header tabs, and which can also open a
 * provider search. initData marks the first tab and builds the pager. The adapter asks getFragment
 * for each page; getFragment creates and caches one fragment per position, and every fragment gets
 * its own position as the tabPosition argument. Tab clicks go through selectTab, which keeps the
 * tabs' selected flags and the pager's current page in step. The search entry forwards that
 * current page to the search screen.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;
import com.telnonia.hongyantub2b.fragment.ProcuredOrSupplyFragment;
import com.telnonia.hongyantub2b.fragment.YellowPageFragment;

import java.util.HashMap;

public class InquiryActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_inquiry)
    TextView mTvInquiry;
    @BindView(R.id.tv_yellow_page)
    TextView mTvYellowPage;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.vp_inquiry)
    NoScrollViewPager mVpInquiry;
    @BindView(R.id.tv_supply)
    TextView mTvSupply;

    /**
     * Page fragments keyed by pager position and filled lazily by getFragment. The map is null
     * until the first lookup, so getFragment creates it on demand.
     */
    private HashMap<Integer, Fragment> fragments;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_inquiry, null);
        ButterKnife.bind(this, view);
        // From API 19 on, the status bar spacer is shown and sized to the status bar height so
        // content starts below it. On older versions it is hidden. The cast assumes the spacer's
        // parent is a LinearLayout.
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
        // Only the inquiry and yellow page tabs are set here; the supply tab keeps its inflated
        // selected state. The pager starts on page 0, which matches the inquiry tab.
        mTvInquiry.setSelected(true);
        mTvYellowPage.setSelected(false);
        setupViewPager();
    }

    private void setupViewPager() {
        mVpInquiry.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A repeated position returns the same cached instance, and its arguments are
                // replaced with a fresh Bundle each time. Pages 0 and 1 are both
                // ProcuredOrSupplyFragment, so this tabPosition value is the only thing that
                // differs between them here.
                Fragment fragment = getFragment(position);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must stay in step with getFragment and selectTab, which handle exactly positions
                // 0, 1 and 2.
                return 3;
            }
        });
    }

    public Fragment getFragment(int position) {
        if (fragments == null) {
            fragments = new HashMap<>();
        }
        if (fragments.get(position) != null) {
            return fragments.get(position);
        } else {
            LazyLoadFragment fragment = null;
            // Positions 0 and 1 share a fragment class but get separate instances. Any other
            // position, including 2 or an out-of-range value, falls through to YellowPageFragment.
            switch (position) {
                case 0:
                case 1:
                    fragment = new ProcuredOrSupplyFragment();
                    fragments.put(position, fragment);
                    break;
                default:
                    fragment = new YellowPageFragment();
                    fragments.put(position, fragment);
                    break;
            }
            return fragment;
        }
    }

    /**
     * API 16 is required because selectTab calls setBackground.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.rl_back, R.id.tv_inquiry, R.id.tv_yellow_page, R.id.ll_search, R.id.tv_supply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_inquiry:
                // Clicking the tab that is already selected does nothing, so the pager is not
                // reset to the page it already shows.
                if (!mTvInquiry.isSelected()) {
                    selectTab(0);
                }
                break;
            case R.id.tv_supply:
                if (!mTvSupply.isSelected()) {
                    selectTab(1);
                }
                break;
            case R.id.tv_yellow_page:
                if (!mTvYellowPage.isSelected()) {
                    selectTab(2);
                }
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, SearchProviderActivity.class);
                // Passes the visible page index (0, 1 or 2) to the search screen under the same
                // tabPosition key the fragments use.
                intent.putExtra("tabPosition", mVpInquiry.getCurrentItem());
                startActivity(intent);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void selectTab(int position) {
        // The first and last tabs have their backgrounds cleared and reapplied from their
        // selectors; the middle supply tab only has its selected flag changed. For positions 0 to
        // 2, exactly one flag ends up true. For example, selectTab(1) deselects inquiry and yellow
        // page and selects supply.
        mTvInquiry.setBackground(null);
        mTvYellowPage.setBackground(null);
        mTvInquiry.setBackgroundResource(R.drawable.selector_inquiry_left);
        mTvYellowPage.setBackgroundResource(R.drawable.selector_inquiry_right);
        mTvInquiry.setSelected(position == 0);
        mTvSupply.setSelected(position == 1);
        mTvYellowPage.setSelected(position == 2);
        mVpInquiry.setCurrentItem(position);
    }

}
