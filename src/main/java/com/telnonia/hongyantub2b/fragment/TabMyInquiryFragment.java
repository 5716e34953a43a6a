/*
 * Shows an inquiry screen as tabs over a pager of inquiry list fragments. It builds that pager
 * only on the first lazyLoad. The fragment listens on EventBus from onCreate to onDestroy, which
 * outlasts its view. A count event fills two counters only while the view exists. A refresh event
 * reloads one tab's list from page 1, through fragmentMap, which both the adapter and the event
 * handler use to find the list fragment for a tab position.
 */
package com.telnonia.hongyantub2b.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InquiryCountBean;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * [我的询价]
 *
 */
public class TabMyInquiryFragment extends LazyLoadFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_my_inquiry)
    NoScrollViewPager mNoScrollViewPager;

    /**
     * Keyed by tab position. Refresh events only reach fragments that getFragment has already
     * created, or the pager has restored, and put here.
     */
    public HashMap<Integer, MyInquiryListFragment> fragmentMap = new HashMap<>();
    @BindView(R.id.tv_receive_count)
    TextView mTvReceiveCount;
    @BindView(R.id.tv_confirm_count)
    TextView mTvConfirmCount;

    private View rootView;
    private Unbinder unbinder;
    private String[] tabTitles;
    private boolean isInitialized;
    private boolean isFromProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the whole fragment lifetime, so events can arrive while the view is
        // unbound and its fields are null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "NOTIFY_SHOW_INQUIRY_COUNT")
    public void showCount(InquiryCountBean bean) {
        // viewCreated guards the text views, which unbind sets to null between clearViews and the
        // next createView.
        if (viewCreated) {
            mTvReceiveCount.setText(bean.getReceivedCount());
            mTvConfirmCount.setText(bean.getConfirmCount());
        }
    }

    @Subscriber(tag = "EVENT_REFRESH_MY_INQUIRY_LIST")
    public void onShopCarChange(int tabIndex) {
        refreshFragment(tabIndex);
    }

    private void refreshFragment(int tabIndex) {
        // A tab with no fragment in the map yet is ignored. For example, refreshing tab 2 before
        // the pager has created it does nothing.
        if (fragmentMap.get(tabIndex) != null) {
            // The page is reset to 1 before the request so the list reloads from its first page.
            fragmentMap.get(tabIndex).setPage(1);
            fragmentMap.get(tabIndex).requestList();
        }
    }

    @Override
    protected View createView() {
        // The root view is inflated once and reused, so tabs and the pager adapter survive a view
        // teardown.
        if (rootView == null)
            rootView = View.inflate(getContext(), R.layout.fragment_tab_my_inquiry, null);
        // Rebinding each time is needed because clearViews' unbind nulled the fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void clearViews() {
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // The guard stops tabs and a second adapter from being added to the reused root view on
        // later lazy loads.
        if (isInitialized)
            return;
        // getArguments() must not be null here. A missing isFromProvider key reads as false.
        isFromProvider = getArguments().getBoolean("isFromProvider");
        tabTitles = getResources().getStringArray(R.array.inquiryList);
        for (String tabTitle : tabTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle));
        }
        // The page count and titles both come from the inquiryList array, so its length sets the
        // number of tabs and pages.
        mNoScrollViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Takes the cached fragment from getFragment when one exists, then attaches the
                // arguments that give each page its position and the provider flag.
                Fragment fragment = TabMyInquiryFragment.this.getFragment(position);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition",position);
                bundle.putBoolean("isFromProvider",isFromProvider);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the FragmentManager can return an existing fragment without
                // calling getItem. Recording it here keeps refresh events aimed at the live
                // instance.
                Object item = super.instantiateItem(container, position);
                if (item instanceof MyInquiryListFragment)
                    fragmentMap.put(position, (MyInquiryListFragment) item);
                return item;
            }
        });
        // Links the tab strip to the pager, so tab titles follow getPageTitle and tab selection
        // moves the pager.
        mTabLayout.setupWithViewPager(mNoScrollViewPager);
        isInitialized = true;
    }

    public Fragment getFragment(int position) {
        if (fragmentMap == null)
            fragmentMap = new HashMap<>();
        // Returns the cached instance, so two calls for position 0 give the same fragment.
        if (fragmentMap.get(position) != null) {
            return fragmentMap.get(position);
        }
        MyInquiryListFragment fragment = new MyInquiryListFragment();
        fragmentMap.put(position, fragment);
        return fragment;
    }
}
