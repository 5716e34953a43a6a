/*
 * Shows two pages, inquiries and quotes, in a non-scrolling pager, in buyer or provider mode
 * chosen by the "isFromProvider" extra, while "isFromJGuang" picks the quote page as the starting
 * tab. setupTabs labels both tabs and installs a FragmentPagerAdapter whose getItem calls
 * getFragment, which caches one fragment per position and hands both flags to it as arguments.
 * onNewIntent rereads the flags, empties that cache and rebuilds the adapter before showing
 * quotes. The selected state of the two tab TextViews records the current tab and is read by the
 * tab clicks and by search.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.custom.NoScrollViewPager;
import com.telnonia.hongyantub2b.fragment.TabMyInquiryFragment;
import com.telnonia.hongyantub2b.fragment.TabMyQuoteFragment;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.util.HashMap;

public class MyProcuredOrProviderActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_quote)
    TextView mTvQuote;
    @BindView(R.id.tv_inquiry)
    TextView mTvInquiry;
    @BindView(R.id.vp_procured)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;
    private boolean isFromProvider; //是否从供应入口进来
    private boolean isFromJGuang; //是否从极光推送进来
    /**
     * Keyed by pager position, 0 for inquiries and 1 for quotes; created lazily in getFragment.
     */
    private HashMap<Integer, Fragment> fragments;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug("onNewIntent");
        // Runs when the activity is reused for a new launch, so the flags may differ from the
        // first one.
        isFromJGuang = intent.getBooleanExtra("isFromJGuang", false);
        isFromProvider = intent.getBooleanExtra("isFromProvider", false);
        // The cache is emptied before setupTabs so getFragment builds fresh fragments with the new
        // flags, and the quote tab is then selected whatever the flags are.
        if (fragments != null) {
            fragments.clear();
        }
        //设置tab
        setupTabs();
        //跳转
        switchTab(false);
    }

    @Override
    public View getLayoutView() {
        View rootView = View.inflate(this, R.layout.activity_my_procured, null);
        ButterKnife.bind(this, rootView);

        //"状态栏" 根据当前API level 来判断是否显示
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        //api level 大於等於19(4.4+)的设备手动设置状态栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获取当前控件的布局对象
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            // 设置自定义的高度
            layoutParams.height = getStatusBarHeight();
            // 重新给控件设置对象
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Both flags are read before setupTabs, since the tab labels and fragment arguments depend
        // on them.
        isFromProvider = getIntent().getBooleanExtra("isFromProvider", false);
        isFromJGuang = getIntent().getBooleanExtra("isFromJGuang", false);
        //设置Tabs
        setupTabs();
        //从极光推送进来，初始默认显示 "报价"， 否则显示 "询价"
        if (isFromJGuang) {
            // performClick goes through onViewClicked; quotes are not yet selected, so
            // switchTab(false) moves the pager to page 1.
            mTvQuote.performClick();
        } else {
            //默认选中 '询价'
            mTvInquiry.setSelected(true);
            // The pager already starts on page 0, so only the tab states need setting.
            mTvQuote.setSelected(false);
        }
    }

    //设置Tabs
    private void setupTabs() {
        // The chosen label is put in front of each tab's fixed text.
        String tabLabel = isFromProvider ? getString(R.string.provide) : getString(R.string.buy);
        mTvInquiry.setText(String.format("%s询价", tabLabel));
        mTvQuote.setText(String.format("%s报价", tabLabel));
        // 设置 adapter
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                // Always two pages, matching the two positions getFragment handles.
                return 2;
            }

            // For example, provider mode without the push flag gives 0 + 2 = 2 for inquiries and 3
            // for quotes, while both flags give 6 and 7; each of the four flag combinations maps
            // to its own pair within 0 to 7.
            @Override
            public long getItemId(int position) {
                // Each flag pair gets its own ids so fragments built with other flags are not reused.
                return position + (isFromProvider ? 2 : 0) + (isFromJGuang ? 4 : 0);
            }
        };
        mViewPager.setAdapter(adapter);
    }

    /**
     * 得到fragment
     **/
    public Fragment getFragment(int position) {
        //避免重复创建Fragment
        if (fragments == null) {
            fragments = new HashMap<>();
        }
        // Fragments are cached per position. Their arguments are fixed at creation, so onNewIntent
        // clears this cache before new flags are used.
        if (fragments.get(position) != null) {
            // A cached fragment is returned with the arguments it was created with.
            return fragments.get(position);
        }
        Fragment fragment;
        // Any position other than 0 yields the quote fragment.
        if (position == 0) {
            fragment = new TabMyInquiryFragment();
        } else {
            fragment = new TabMyQuoteFragment();
        }
        //给Fragment传递数据
        Bundle bundle = new Bundle();
        // The fragment reads the same two flags this screen used for its labels.
        bundle.putBoolean("isFromProvider", isFromProvider);
        bundle.putBoolean("isFromJGuang", isFromJGuang);
        fragment.setArguments(bundle);
        fragments.put(position, fragment);
        return fragment;
    }

    //事件监听
    @OnClick({R.id.rl_back, R.id.tv_quote, R.id.tv_inquiry, R.id.ll_search, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rl_back:
                // The keyboard is hidden before leaving the screen.
                hideKeyboard();
                finish();
                break;
            // 点击'报价'
            case R.id.tv_quote:
                // Tapping the tab that is already selected does nothing.
                if (!mTvQuote.isSelected()) {
                    switchTab(false);
                }
                break;
            // 点击'询价'
            case R.id.tv_inquiry:
                if (!mTvInquiry.isSelected()) {
                    switchTab(true);
                }
                break;
            // 点击搜索
            case R.id.ll_search:
                Intent intent;
                // The search screen depends on which tab is selected; anything but inquiries opens
                // the quote search.
                if (mTvInquiry.isSelected()) {
                    //询价搜索界面
                    intent = new Intent(this, Search4InquiryListActivity.class);
                } else {
                    //报价搜索界面
                    intent = new Intent(this, Search4PriceListActivity.class);
                }
                intent.putExtra("isFromProvider", isFromProvider);
                startActivity(intent);
                break;
            //点击 "+"号  发布询价
            case R.id.ll_add:
                // The user is fetched fresh before publishing, and the reply goes to
                // onPublishCheck.
                UserRequest.getUser(this, response -> {
                    onPublishCheck(response);
                });
                break;
        }
    }


    //获取用户信息后跳转到发布询价
    private void onPublishCheck(String response) {
        //若返回的data为空，或者为"data":[]，用null代替，防止解析异常
        String result = response.replaceAll("\"\"", "null")
                .replaceAll("\\[\\]", "null");
        LogUtils.debug("MyProcuredOrProviderActivity用户基本信息: " + result);
        // For example, ret 800 clears the saved token and opens nothing; otherwise the publish
        // screen opens only when data is present with code 0.
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(result, UserBaseInfoBean.class);
        //获取返回码
        int ret = userBaseInfoBean.getRet();

        //用户登录已经失效
        if (ret == 800) {
            //清空已经失效的token
            App.getInstance().saveToken("");
        } else if (userBaseInfoBean.getData() != null && userBaseInfoBean.getData().getCode() == 0) {
            UserBaseInfoBean.DataBeanX.DataBean user = userBaseInfoBean.getData().getData();
            // 跳转到 '发布页'
            Intent intent = new Intent(this, PublishInquiryActivity.class);
            intent.putExtra("store_rawid", user.getStore_rawid());
            // The publish screen is told to open on tab 1 in provider mode and tab 0 otherwise.
            intent.putExtra("tabPosition", isFromProvider ? 1 : 0);
            startActivity(intent);
        }
    }

    //切换tab
    private void switchTab(boolean isSelectFirst) {
        // Page 0 is inquiries and page 1 quotes; exactly one tab text is marked selected, which
        // the click and search handlers read.
        mTvInquiry.setSelected(isSelectFirst);
        mTvQuote.setSelected(!isSelectFirst);
        mViewPager.setCurrentItem(isSelectFirst ? 0 : 1);
        LogUtils.debug("changeSelectTab: " + (isSelectFirst ? 0 : 1));
    }
}
