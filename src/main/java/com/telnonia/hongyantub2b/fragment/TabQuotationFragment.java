/*
 * Shows a two-page pager, a focused-product list at position 0 and a quotation list at position 1,
 * switched by two text tabs. createView registers on the event bus, inflates the layout once,
 * binds it and sizes a status-bar spacer. clearViews undoes both the binding and the registration,
 * so the two calls must stay paired. lazyLoad sets the first tab selection and the adapter once.
 * Both the tab clicks and the TO_TAB_PAGER event go through switchTab, which keeps the tab
 * selected states and the pager position in step.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.AddFocusProductActivity;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TabQuotationFragment extends LazyLoadFragment {

    @BindView(R.id.ll_status_bar) LinearLayout mLlStatusBar;
    @BindView(R.id.ll_focus) LinearLayout mLlFocus;
    @BindView(R.id.tv_focus) TextView mTvFocus;
    @BindView(R.id.tv_quotation) TextView mTvQuotation;
    @BindView(R.id.vp_quotation) NoScrollViewPager mVpQuotation;

    /**
     * Maps position to page fragment; getFragment creates it on first use and fills it.
     */
    public HashMap<Integer, Fragment> fragmentCache;

    private View rootView;
    Unbinder unbinder;
    private boolean initialized;

    @Override
    protected View createView() {
        // Paired with the unregister in clearViews, so events are delivered only while the views
        // are bound.
        EventBus.getDefault().register(this);

        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_quotation, null);
        }

        unbinder = ButterKnife.bind(this, rootView);

        // On KitKat and later the spacer is shown and given the status bar's height; below KitKat
        // it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            lp.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(lp);
        }

        return rootView;
    }

    @Subscriber(tag = "TO_TAB_PAGER")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onToFocusPager(int i) {
        // Acts only while the quotation page, position 1, is showing. The null check covers an
        // event that arrives after the views are unbound.
        if (mVpQuotation != null && mVpQuotation.getCurrentItem() == 1) {
            // Jumps to page 0 without animation, then switchTab updates the tab selection to
            // match.
            mVpQuotation.setCurrentItem(0, false);
            switchTab(true);
        }
    }

    @Override
    protected void clearViews() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Runs once; initialized is not reset in clearViews.
        if (!initialized) {
            // The starting selection matches page 0, the focus list.
            mTvFocus.setSelected(true);
            mTvQuotation.setSelected(false);

            setupViewPager();

            initialized = true;
        }
    }

    private void setupViewPager() {
        mVpQuotation.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = getFragment(position);

                Bundle bundle = new Bundle();
                // Each page receives its position, 0 or 1, as tabPosition.
                bundle.putInt("tabPosition", position);
                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at two pages. getFragment maps position 0 to the focus list and any other
                // position to the quotation list.
                return 2;
            }
        });
    }

    public Fragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }

        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        } else {
            LazyLoadFragment fragment;
            if (position == 0) {
                fragment = new FocusProductListFragment();
                fragmentCache.put(position, fragment);
            } else {
                fragment = new QuotationListFragment();
                fragmentCache.put(position, fragment);
            }

            return fragment;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.ll_focus, R.id.tv_focus, R.id.tv_quotation})
    public void onViewClicked(View view) {
        // ll_focus opens the add-focus-product screen. Each tab calls switchTab only when it is
        // not already selected, so tapping the current tab does nothing.
        switch (view.getId()) {
            case R.id.ll_focus:
                // 添加关注商品
                Intent intent = new Intent(getContext(), AddFocusProductActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_focus:
                if (!mTvFocus.isSelected()) {
                    switchTab(true);
                }
                break;
            case R.id.tv_quotation:
                if (!mTvQuotation.isSelected()) {
                    switchTab(false);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void switchTab(boolean focusTab) {
        // The left and right selector drawables are cleared and set again; these drawables show
        // each tab's selected state.
        mTvFocus.setBackground(null);
        mTvQuotation.setBackground(null);
        mTvFocus.setBackgroundResource(R.drawable.selector_quotation_left);
        mTvQuotation.setBackgroundResource(R.drawable.selector_quotation_right);

        mTvFocus.setSelected(focusTab);
        mTvQuotation.setSelected(!focusTab);

        // true selects page 0 and false selects page 1.
        mVpQuotation.setCurrentItem(focusTab ? 0 : 1);
    }
}
