/*
 * Shows a pager of price-list pages, one MyPriceListFragment for each title in the priceList
 * string array, and reacts to two event-bus tags. createView inflates the layout once and binds it
 * on every call. lazyLoad builds the tabs and the adapter a single time. createFragment and the
 * adapter's instantiateItem both fill fragmentCache, keyed by page position, and refreshPage uses
 * it to send a built page back to page 1 and request its list again. The fragment stays registered
 * with the event bus from onCreate to onDestroy, so events can arrive while no view is bound, and
 * showCount checks viewCreated for that case.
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
 * 进入"价单" tab
 */

public class TabMyQuoteFragment extends LazyLoadFragment {
    @BindView(R.id.tv_receive_count) TextView mTvReceiveCount;
    @BindView(R.id.tv_confirm_count) TextView mTvConfirmCount;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.noScrollViewPager) NoScrollViewPager mNoScrollViewPager;

    /**
     * Maps page position to its list fragment. It stays null until the first page is created or
     * instantiated, so every reader checks it for null first.
     */
    public HashMap<Integer, MyPriceListFragment> fragmentCache;
    private boolean fromProvider;
    private boolean fromJGuang;
    private String[] priceTitles;
    private View rootView;
    private boolean initialized;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新红点数字
     */
    @Subscriber(tag = "NOTIFY_SHOW_QUOTE_COUNT")
    public void showCount(InquiryCountBean inquiryCountBean) {
        // Skipped while no view is created, because the bound TextViews are null after unbind.
        if (this.viewCreated) {
            mTvReceiveCount.setText(inquiryCountBean.getReceivedCount());
            mTvConfirmCount.setText(inquiryCountBean.getConfirmCount());
        }
    }

    @Subscriber(tag = "EVENT_REFRESH_MY_INQUIRY_LIST")
    public void onListChange(int position) {
        refreshPage(position);
    }

    private void refreshPage(int position) {
        // A position whose page was never built is ignored rather than created, so a refresh event
        // only touches pages that already exist.
        if (fragmentCache != null && fragmentCache.get(position) != null) {
            // The page is reset to 1 before the request, so the list is fetched again from its
            // first page.
            fragmentCache.get(position).setPage(1);
            fragmentCache.get(position).requestList();
        }
    }

    @Override
    protected View createView() {
        // rootView is kept across view recreation; only the bindings are redone on each call.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_tab_my_quote, null);
        }

        // Binding happens again even when rootView is reused, because clearViews unbinds it each
        // time.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void clearViews() {
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // Later calls to lazyLoad return here. initialized is never reset, including in
        // clearViews, so the tabs and adapter are set up once for the life of this instance.
        if (initialized) {
            return;
        }

        // getArguments() must be non-null here; a missing flag reads as false.
        fromProvider = getArguments().getBoolean("isFromProvider", false);
        fromJGuang = getArguments().getBoolean("isFromJGuang", false);

        priceTitles = getResources().getStringArray(R.array.priceList);
        for (String tabText : priceTitles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabText));
        }

        // Uses the child fragment manager, so the pages are owned by this fragment.
        mNoScrollViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createFragment(position);
            }

            @Override
            public int getCount() {
                return priceTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return priceTitles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the manager finds an existing fragment for this position, for example after
                // a restore, getItem is not called. Recording the result here keeps fragmentCache
                // pointing at the instance actually shown.
                Object item = super.instantiateItem(container, position);
                if (item instanceof MyPriceListFragment) {
                    if (fragmentCache == null) {
                        fragmentCache = new HashMap<>();
                    }
                    fragmentCache.put(position, (MyPriceListFragment) item);
                }
                return item;
            }
        });

        // The tabs end up labelled from the adapter's getPageTitle, which returns the same
        // priceTitles entries.
        mTabLayout.setupWithViewPager(mNoScrollViewPager);

        if (fromJGuang) {
            // When fromJGuang is set, the pager opens on the fourth page, index 3. This needs
            // priceList to have at least four entries.
            mNoScrollViewPager.setCurrentItem(3);
        }

        initialized = true;
    }

    /**
     * Returns the cached fragment for a position, or builds one with tabPosition and
     * isFromProvider arguments and caches it. fromProvider is read in lazyLoad before the adapter
     * is set, so it is current when the adapter calls this.
     */
    public Fragment createFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }

        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        } else {
            MyPriceListFragment myPriceListFragment = new MyPriceListFragment();
            Bundle fragment1Args = new Bundle();
            fragment1Args.putInt("tabPosition", position);
            fragment1Args.putBoolean("isFromProvider", fromProvider);
            myPriceListFragment.setArguments(fragment1Args);

            fragmentCache.put(position, myPriceListFragment);
            return myPriceListFragment;
        }
    }
}
