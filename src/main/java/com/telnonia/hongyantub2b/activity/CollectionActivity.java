/*
 * Shows the user's collection as tabs over a NoScrollViewPager, one CollectionFragment per title
 * in R.array.my_collection. Each fragment is created on demand by getFragment and told its tab
 * index through the "tabPosition" argument. The screen opens on the tab given by the
 * "selectPosition" extra. The search button opens SearchCollectionActivity with the current tab
 * index.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;
import com.telnonia.hongyantub2b.fragment.CollectionFragment;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {
    /**
     * Cache filled lazily by getFragment; index i holds the fragment for tab i.
     */
    private ArrayList<Fragment> fragments;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_collection)
    NoScrollViewPager mVpCollection;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_my_collection, null);
        ButterKnife.bind(this, view);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the placeholder's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }


    @Override
    public void initData() {
        initTabs();
    }

    private void initTabs() {
        String[] titles = getResources().getStringArray(R.array.my_collection);

        // Defaults to the first tab when the caller passes no index.
        int selectPosition = getIntent().getIntExtra("selectPosition", 0);
        // The pager asks getItem for a page only when it has no fragment for it yet, and this
        // delegates to getFragment.
        mVpCollection.setAdapter(
                new FragmentPagerAdapter(getSupportFragmentManager()) {

                    @Override
                    public Fragment getItem(int position) {
                        return getFragment(position);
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

        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the titles
        // there must match these.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        mTabLayout.setupWithViewPager(mVpCollection);
        // Set after linking so the selected tab follows the opening page.
        mVpCollection.setCurrentItem(selectPosition);
    }

    /**
     * Fills the cache up to position, giving each new fragment its own index. Example: an empty
     * cache and position 2 create fragments for tabs 0, 1 and 2 and return the third; a later call
     * for 1 returns the cached one.
     */
    public Fragment getFragment(int position) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (fragments.size() < position + 1) {
            for (int i = fragments.size(); i < position + 1; i++) {
                CollectionFragment collectionFragment = new CollectionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", i);
                collectionFragment.setArguments(bundle);
                fragments.add(collectionFragment);
            }
        }

        return fragments.get(position);
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(CollectionActivity.this, SearchCollectionActivity.class);
                // The search screen receives the visible tab index as "currentPosition".
                intent.putExtra("currentPosition", mVpCollection.getCurrentItem());
                startActivity(intent);
                break;
        }
    }
}
