/*
 * Shows a tabbed news screen. initData posts a navigation request, and on a good reply
 * setupMagicIndicator flattens the returned categories into titleList behind a fixed first tab,
 * then builds the pager adapter and the title indicator from that same list. Both the ViewPager
 * and the MagicIndicator read titleList by position, so the list must be filled before either
 * adapter is set. getFragment keeps one InformationFragment per position, and each page gets its
 * category id through an "id" argument. The back and search areas are bound by ButterKnife to
 * onViewClicked.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.NewsTitleBean;
import com.telnonia.hongyantub2b.bean.Title4NewsBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.custom.ScaleTransitionPagerTitleView;
import com.telnonia.hongyantub2b.fragment.InformationFragment;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 资讯列表Activity
 */

public class InformationListActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tl_news_list)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_news_list)
    ViewPager mVpNewsList;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    /**
     * Created on first use in getFragment; maps a page position to the fragment handed out for it,
     * so repeated getItem calls for one position return the same instance.
     */
    private HashMap<Integer, InformationFragment> fragmentCache;
    /**
     * Entry i is page i in both the pager and the indicator; entry 0 is the "最新" tab, whose id is
     * empty.
     */
    private ArrayList<Title4NewsBean> titleList = new ArrayList<>();   // 标题集合
    /**
     * Parsed reply of the navigation request; set in handleResponse and read by
     * setupMagicIndicator, which runs only after it is set.
     */
    private NewsTitleBean newsTitleBean;

    @Override
    public View getLayoutView() {
        // ButterKnife binds against the inflated root rather than the window, because this view is
        // returned to the base class to be attached.
        View view = View.inflate(this, R.layout.activity_news_list, null);
        ButterKnife.bind(this, view);

        // From KitKat on, the placeholder takes the real status bar height so the content starts
        // below the status bar; on older systems it is hidden and takes no space.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    @Override
    public void initData() {
        // 获取资讯导航标题
        PostRequest postRequest = (PostRequest) OkGo.post("http://api.example/b2bapi/?action=TuLiaoShe.GetNavigation")
                .params("platform", getResources().getString(R.string.platform_4_news));
        // Tabs are built only when ret equals App.RET_SUCCESS and data code is 0 or 1. Any other
        // response leaves both the pager and the indicator without an adapter.
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String resp) {
                LogUtils.log("资讯标题: " + resp);
                newsTitleBean = App.getGson().fromJson(resp, NewsTitleBean.class);
                if (newsTitleBean.getRet() == App.RET_SUCCESS) {
                    int resultCode = newsTitleBean.getData().getCode();
                    if (resultCode == 0 || resultCode == 1) {
                        // Codes 0 and 1 take the same path; the tabs are built once here from the
                        // parsed reply.
                        setupMagicIndicator();
                    }
                }
            }
        });
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        mVpNewsList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The instance comes from the position cache, and its "id" argument is set to the
                // category id at that position, which is empty for the first tab.
                InformationFragment informationFragment = getFragment(position);
                String typeId = titleList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", typeId);
                informationFragment.setArguments(bundle);
                return informationFragment;
            }

            @Override
            public int getCount() {
                // The count follows titleList, which already holds every tab when this adapter is
                // set.
                return titleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position).getTitleName();
            }
        });
    }

    /**
     * 设置MagicIndicator
     */
    private void setupMagicIndicator() {
        // 构建标题栏
        titleList.add(new Title4NewsBean("", "最新"));
        // Only the childs of each top-level entry become tabs, in reply order, after the fixed
        // first tab. For example, two entries with 2 and 3 childs give 1 + 5 = 6 tabs.
        List<NewsTitleBean.DataBean.InfoBean> info = newsTitleBean.getData().getInfo();
        for (NewsTitleBean.DataBean.InfoBean titleBean : info) {
            List<NewsTitleBean.DataBean.InfoBean.ChildsBean> childs = titleBean.getChilds();
            for (NewsTitleBean.DataBean.InfoBean.ChildsBean childsBean : childs) {
                String titleName = childsBean.getM_name();
                titleList.add(new Title4NewsBean(childsBean.getId(), titleName));
            }
        }

        // The pager gets its adapter before the indicator is built and bound at the end of this
        // method; both read titleList, so their page counts agree.
        setupViewPager();

        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Normal and selected colors are the same here, so color does not mark the current
                // tab; the line indicator from getIndicator does.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titleList.get(index).getTitleName());
                titleView.setTextSize(18);               // 设置TextView的字体大小
                titleView.setNormalColor(ContextCompat.getColor(InformationListActivity.this, R.color.black_text));
                titleView.setSelectedColor(ContextCompat.getColor(InformationListActivity.this, R.color.black_text));
                // Tapping a title moves the pager; the pager's page changes flow back to the
                // indicator through the ViewPagerHelper binding below.
                titleView.setOnClickListener(v -> mVpNewsList.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (12dp) instead of the
                // title's width; it is 3dp thick and offset 3dp on the Y axis.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
                linePagerIndicator.setColors(ContextCompat.getColor(InformationListActivity.this, R.color.redMain));
                linePagerIndicator.setLineWidth(App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
                linePagerIndicator.setLineHeight(App.getInstance().getResources().getDimensionPixelSize(R.dimen.dimen_3dp));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mVpNewsList);
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        // Only the two ids in the @OnClick list reach this method. Back closes the screen, and
        // search opens the search screen with no extras.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                Intent i = new Intent(this, SearchInformationActivity.class);
                startActivity(i);
                break;
        }
    }

    /**
     * The map is made on first use. A position not yet cached gets a new fragment, which is stored
     * before it is returned, so later calls for that position get the same object.
     */
    public InformationFragment getFragment(int position) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }

        if (fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        }
        InformationFragment fragment = new InformationFragment();
        fragmentCache.put(position, fragment);
        return fragment;
    }

}
