/*
 * Shows a pull-to-refresh list of quotations fetched by a POST that carries the user's token, and
 * lets a logged-in user open a product's detail page or toggle following it. createView inflates
 * the layout once, binds the views and registers on the event bus, and clearViews undoes both.
 * lazyLoad runs initViews, which sets up the list once and does the first load. Later reloads come
 * from pull-to-refresh and from notify, login and logout events, but those events reload only
 * after a successful load has set quotations. Each successful load replaces the list and builds a
 * new adapter; clickedPosition remembers the opened row so a later focus event can flip its follow
 * flag.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.ProductDetailActivity;
import com.telnonia.hongyantub2b.adapter.QuotationAdapter;
import com.telnonia.hongyantub2b.bean.FocusProductResultBean;
import com.telnonia.hongyantub2b.bean.QuotationListBean;
import com.telnonia.hongyantub2b.bean.UserBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QuotationListFragment extends LazyLoadFragment {

    @BindView(R.id.ll_close_warm)
    LinearLayout         mLlCloseWarm;
    @BindView(R.id.ll_warm)
    LinearLayout         mLlWarm;
    @BindView(R.id.tv_content)
    TextView             mTvContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout   mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView         mRecyclerView;
    @BindView(R.id.tv_update_time)
    TextView             mTvUpdateTime;

    /**
     * Holds the binding made in createView; clearViews releases it, so each createView must be
     * paired with one clearViews.
     */
    Unbinder unbinder;

    /**
     * Inflated only on the first createView and reused afterwards, so later binds attach to the
     * same view tree.
     */
    private View rootView;
    /**
     * Set at the end of initViews so repeated lazyLoad calls don't add a second divider decoration
     * or refresh listener.
     */
    private boolean loaded;
    /**
     * Null until the first successful response; the event handlers use that null to skip reloading
     * before any list exists.
     */
    private List<QuotationListBean.DataBeanX.DataBean> quotations;
    private QuotationAdapter quotationAdapter;
    /**
     * Limits the update-time range text to the first non-empty load.
     */
    private boolean dateShown;
    /**
     * Stays -1 until a logged-in user opens a row.
     */
    private int clickedPosition = -1;

    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_quotation_list, null);
        }
        // Rebinds on every call because clearViews unbinds, even when rootView is reused.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * When true arrives, flips the follow flag of the row last opened and redraws it. attention
     * posts false on this tag after its own success, so that row is not toggled here;
     * updateFollowState toggles it instead.
     */
    @Subscriber(tag = "EVENT_REFRESH_FOCUS_LIST")
    public void onFocusListChange(boolean event) {
        if (event && quotations != null) {
            int is_follow = quotations.get(clickedPosition).getIs_follow();
            quotations.get(clickedPosition).setIs_follow((is_follow == 0) ? 1 : 0);
            quotationAdapter.notifyItemChanged(clickedPosition);
        }
    }

    /**
     * Reloads the whole list, but only if a list has already been loaded.
     */
    @Subscriber(tag = "EVENT_NOTIFY_QUOTATIONLISTFRAGMENT")
    public void onFocusListChange(String event) {
        if (quotations != null) {
            loadQuotations();
        }
    }

    @Subscriber(tag = "EVENT_USER_LOGIN")
    protected void onUserLogin(UserBean userBean) {
        if (quotations != null) {
            loadQuotations();
        }
    }

    @Subscriber(tag = "EVENT_USER_LOGOUT")
    protected void onUserLogout(String logout) {
        if (quotations != null) {
            loadQuotations();
        }
    }

    /**
     * Unbinds views and leaves the event bus, reversing both steps of createView.
     */
    @Override
    protected void clearViews() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        initViews();
    }

    private void initViews() {
        if (loaded) {
            return;
        }
        mRefreshLayout.setEnableAutoLoadmore(false);
        // A pull-down reloads the entire list; there is no paging, and auto load-more is turned
        // off above.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> QuotationListFragment.this.onRefresh(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setDividerColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        decoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRecyclerView.addItemDecoration(decoration);

        showLoading();
        loadQuotations();
        // Set before the response arrives, so a failed first request is not retried by lazyLoad;
        // pull-to-refresh still reloads.
        loaded = true;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadQuotations();
    }

    /**
     * Posts the token and, on success, replaces quotations and the adapter. An empty or missing
     * token is still sent.
     */
    private void loadQuotations() {
        ((PostRequest) OkGo.post("https://api.market.example/b2bapi/?action=GrabGood.GetGrabGood")
                .params("token", App.getInstance().getToken()))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.debug("行情列表: " + data);
                        // Stops the spinner when this load came from a pull-down; the first load
                        // is not a refresh.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        QuotationListBean quotationListEntity = App.getGson().fromJson(data, QuotationListBean.class);
                        // Both the outer ret and the inner code must report success; otherwise the
                        // current list and adapter stay as they are.
                        if (quotationListEntity.getRet() == App.RET_SUCCESS) {
                            if (quotationListEntity.getData().getCode() == 0) {
                                quotations = quotationListEntity.getData().getData();
                                if (!quotations.isEmpty()) {
                                    mTvContent.setText(getString(R.string.warm_updata_date)
                                            + quotations.get(0).getDate());
                                }
                                // Writes the range only once. For dates shaped yyyy-MM-dd,
                                // replacing '-' with '.' gives yyyy.MM.dd and substring(5) drops
                                // the year, so the text reads MM.dd-MM.dd.
                                if (!dateShown && !quotations.isEmpty()){
                                    int length = quotations.get(0).getDate().length();
                                    String start = quotations.get(0).getDate().replaceAll("-", ".").substring(5, length);
                                    // Last_date is cut to the length of date, so both parts must
                                    // be at least that long.
                                    String last = quotations.get(0).getLast_date().replaceAll("-", ".").substring(5, length);
                                    mTvUpdateTime.setText(start + "-" + last);
                                    dateShown = true;
                                }
                                // A new adapter each load, so quotationAdapter always refers to
                                // the current list.
                                quotationAdapter = new QuotationAdapter(quotations, this::onItemClick);
                                mRecyclerView.setAdapter(quotationAdapter);
                            }
                        }
                    }

                    // Without a token both clickable parts open LoginActivity; with one, the row
                    // opens the product detail and the focus part calls attention.
                    private void onItemClick(View v, int position) {
                        switch (v.getId()) {
                            case R.id.ll_item:
                                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    // Saved so the focus event sent back from the detail screen
                                    // flips this row.
                                    clickedPosition = position;
                                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                                    intent.putExtra("good_id", quotations.get(position).getId());
                                    startActivity(intent);
                                }
                                break;
                            case R.id.ll_focus:
                                if (StringUtils.isEmpty(App.getInstance().getToken())) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                } else {
                                    attention(position);
                                }
                                break;
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        // Stops whichever indicator is running so a failed request does not leave
                        // a spinner showing.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Sends act 1 to follow when is_follow is 0, and act 0 to unfollow otherwise; source is always
     * 3.
     */
    private void attention(int position) {
        int act = quotations.get(position).getIs_follow() == 0 ? 1 : 0;
        String good_id = quotations.get(position).getId();
        ((PostRequest) OkGo.post("https://api.market.example/b2bapi/?action=GrabGood.Attention")
                .params("token", App.getInstance().getToken())
                .params("act", act)
                .params("good_id", good_id)
                .params("source", 3))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String data) {
                        LogUtils.debug("关注或者取关某个产品: " + data);
                        FocusProductResultBean resultBean = App.getGson().fromJson(data, FocusProductResultBean.class);
                        if (resultBean.getRet() == App.RET_SUCCESS) {
                            if (resultBean.getData().getCode() == 0) {
                                EventBus.getDefault().post(false, "EVENT_REFRESH_FOCUS_LIST");
                                // Reads the flag before updateFollowState flips it. For example,
                                // is_follow 0 shows do_focus, and the flag then becomes 1.
                                ToastUtils.show(App.getInstance(), quotations.get(position).getIs_follow() == 0 ?
                                        getString(R.string.do_focus) : getString(R.string.cancel_focus));
                                updateFollowState(position);
                            } else {
                                ToastUtils.show(App.getInstance(), getString(R.string.focus_fail));
                            }
                        }
                    }
                });
    }

    /**
     * Toggles the flag locally and redraws only that row, without reloading the list.
     */
    private void updateFollowState(int position) {
        int is_follow = quotations.get(position).getIs_follow() == 0 ? 1 : 0;
        quotations.get(position).setIs_follow(is_follow);
        quotationAdapter.notifyItemChanged(position);
    }

    @OnClick(R.id.ll_close_warm)
    public void onViewClicked() {
        // Hides the warning bar for as long as this view exists.
        mLlWarm.setVisibility(View.GONE);
    }
}
