/*
 * Shows the signed-in user's followed products in a pull-to-refresh list, or a login prompt when
 * no token is stored. createView binds the views and registers on the event bus, and clearViews
 * unbinds and unregisters, so the two must stay paired. lazyLoad sets the list up once, guarded by
 * initialized, and loadFocusList then posts the token and refills the products list that the
 * adapter reads. Bus events for list refresh, tab switch, login and logout either reload the list
 * or switch between the login prompt and the list. The warmClosed and dateShown flags keep user
 * and one-time UI state across reloads.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.AddFocusProductActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.adapter.FocusProductAdapter;
import com.telnonia.hongyantub2b.bean.MyFocusProductBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FocusProductListFragment extends LazyLoadFragment {

    private View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Owned by the fragment and passed to the adapter by reference; loadFocusList clears and
     * refills this same instance, so notifyDataSetChanged on the existing adapter shows the new
     * rows.
     */
    private List<MyFocusProductBean.DataBeanX.DataBean> products;
    @BindView(R.id.tv_add_now)
    TextView mTvAddNow;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ll_close_warm)
    LinearLayout mLlCloseWarm;
    @BindView(R.id.ll_warm)
    LinearLayout mLlWarm;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Set at the end of setupViews so a repeated lazyLoad adds no second divider decoration,
     * refresh listener or request.
     */
    private boolean initialized;
    private FocusProductAdapter adapter;
    @BindView(R.id.ll_logout_view)
    LinearLayout mLlLogoutView;
    @BindView(R.id.tv_login)
    TextView tv_login;
    Unbinder unbinder;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Set when the user taps the close button. showEmptyState keeps the notice hidden after that,
     * and onUserLogin resets it when leaving the login prompt.
     */
    private boolean warmClosed;
    @BindView(R.id.tv_date_1)
    TextView mTvDate1;
    @BindView(R.id.tv_date_2)
    TextView mTvDate2;
    /**
     * Makes the update-date texts fill only from the first non-empty response; later reloads leave
     * them as first set.
     */
    private boolean dateShown;

    @Override
    protected View createView() {
        // rootView is kept across calls, so a recreated view hierarchy reuses the same inflated
        // layout; binding still runs each time because clearViews unbinds.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_focus_product_list, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // 注册事件总线
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Subscriber(tag = "EVENT_REFRESH_FOCUS_LIST")
    public void onFocusListChange(boolean needRefresh) {
        // Runs whatever needRefresh holds: any post with this tag reloads.
        loadFocusList();                // 刷新关注列表
    }

    @Subscriber(tag = "TO_TAB_PAGER")
    public void onToFocusPager(int position) {
        // mRefreshLayout is null before binding and after clearViews unbinds, so the tab event
        // only reloads while views are bound.
        if (mRefreshLayout != null) {
            loadFocusList();                // 刷新关注列表
        }
    }

    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean userBean) {
        // 用户登录成功后，加载关注列表
        // 设置初始状态
        if (mLlLogoutView.getVisibility() == View.VISIBLE) {
            warmClosed = false;
            showLogoutView(false);
        }
        loadFocusList();
    }

    @Subscriber(tag = "EVENT_USER_LOGOUT")
    protected void onUserLogout(String uid) {
        // 用户退出登录
        if (mLlLogoutView.getVisibility() == View.GONE) {
            showLogoutView(true);
        }
    }

    // 根据用户的登录状态显示页面
    // login = true 显示登录页面
    // login = false 显示关注列表
    private void showLogoutView(boolean login) {
        // With login false, the empty view, notice and title all become visible; the
        // showEmptyState call from a later successful load narrows which of them stay shown.
        mLlLogoutView.setVisibility(login ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        mLlEmptyView.setVisibility(login ? View.GONE : View.VISIBLE);
        mLlWarm.setVisibility(login ? View.GONE : View.VISIBLE);
        mLlTitle.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    // 根据关注列表的关注项目个数来决定显示什么页面
    // empty = true 显示空白页面
    // empty = false 显示关注列表
    private void showEmptyState(boolean empty) {
        mLlEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The notice shows only for a non-empty list the user has not closed; for example
        // empty=false with warmClosed=true gives GONE.
        mLlWarm.setVisibility(empty ? View.GONE : (warmClosed ? View.GONE : View.VISIBLE));
        mLlTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void clearViews() {
        // The unbinder throws on a second unbind, so clearViews must run once per createView.
        unbinder.unbind();
        // 取消注册事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // 初始化界面
        setupViews();
    }

    private void setupViews() {
        if (initialized) return;
        mRefreshLayout.setEnableAutoLoadmore(false);
        // Pull-to-refresh goes through onRefreshRequested to loadFocusList, whose response handler
        // calls finishRefresh to stop the spinner.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefreshRequested(refreshLayout));
        // LinearLayoutManager用于设置RecyclerView的布局方式，包括Horizontal和Vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setColor(getResources().getColor(R.color.bg_gray));
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);
        // 根据登录状态显示页面
        String token = App.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            showLogoutView(true);
        } else {
            showLogoutView(false);
            showLoading();
            loadFocusList();
        }
        initialized = true;
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadFocusList();
    }

    // 加载关注列表
    public void loadFocusList() {
        // The same request serves first load, pull-to-refresh and bus-triggered reloads, so the
        // response always replaces the whole list and never pages.
        PostRequest request = (PostRequest) com.lzy.okgo.OkGo.post("https://api.market.example/b2bapi/?action=GrabGood.GetMyGrabGood")
                .params("token", App.getInstance().getToken());
        request.execute(new ApiCallback(this) {

            @Override
            protected void handleResponse(String result) {
                // Stops whichever indicator is running before parsing, so the spinner ends even
                // when ret or code reports an error.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                LogUtils.log("关注行情的列表: " + result);
                MyFocusProductBean bean = App.getGson().fromJson(result, MyFocusProductBean.class);
                // Only ret equal to App.RET_SUCCESS together with inner code 0 changes the list;
                // any other response leaves the current rows and views untouched.
                if (bean.getRet() == App.RET_SUCCESS) {
                    if (bean.getData().getCode() == 0) {
                        List<MyFocusProductBean.DataBeanX.DataBean> data = bean.getData().getData();
                        if (products == null) {
                            products = new ArrayList<>();
                        } else {
                            products.clear();
                        }
                        products.addAll(data);
                        if (products.size() == 0) {
                            // 没有关注的行情
                            showEmptyState(true);
                        } else {
                            showEmptyState(false);
                            if (!dateShown) {
                                // 展示行情更新时间

                                int length = bean.getData().getData().get(0).getDate().length();
                                String trim = bean.getData().getData().get(0).getDate()
                                        .replaceAll("-", "/").substring(5, length);

                                String last_date = bean.getData().getData().get(0).getLast_date()
                                        .replaceAll("-", "/").substring(5, length);
                                // The notice text gets the full, unconverted date, while the two
                                // small date views get the shortened forms.
                                mTvContent.setText(getString(R.string.warm_updata_date) + bean.getData().getData().get(0).getDate());
                                mTvDate1.setText(last_date);
                                mTvDate2.setText(trim);
                                dateShown = true;
                            }
                            // The adapter is created on the first non-empty response only; since
                            // it holds products, later loads just notify it.
                            if (adapter == null) {
                                adapter = new FocusProductAdapter(products);
                                mRecyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
            }

            @Override
            protected void onFailedCleanup() {
                super.onFailedCleanup();
                // Mirrors the success path so a failed request also stops the refresh indicator.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.tv_add_now,              // 立即添加
            R.id.ll_close_warm,             // 关闭警告
            R.id.tv_login})                 // 跳转到登录界面
    public void onViewClicked(View view) {
        // The add, close and login views all reach this method through their bound click
        // listeners.
        switch (view.getId()) {
            case R.id.tv_add_now:
                // 添加关注的产品
                startActivity(new Intent(getContext(), AddFocusProductActivity.class));
                break;
            case R.id.ll_close_warm:
                // Remembered so that showEmptyState keeps the notice hidden on later reloads.
                warmClosed = true;
                mLlWarm.setVisibility(View.GONE);
                break;
            case R.id.tv_login:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }
}
