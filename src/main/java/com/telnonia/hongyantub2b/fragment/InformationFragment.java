/*
 * Shows a paged list of news items for one category, whose id comes from the "id" argument.
 * lazyLoad wires refresh and load-more once, then loadNews posts the current pageNumber and
 * category. The response handler replaces the shared newsList on page 1 and appends on later
 * pages, while the adapter reads that same list. A page shorter than App.pageSize turns load-more
 * off until the next pull-to-refresh turns it back on. Tapping a row opens a detail screen with
 * the item's id and image URL.
 */
package com.telnonia.hongyantub2b.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.adapter.NewsListAdapter;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends LazyLoadFragment {

    private View rootView;
    @BindView(R.id.rv_information)
    RecyclerView mRvInformation;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    private boolean initialized;
    /**
     * Read once from the arguments in lazyLoad and sent as nav_id2 on every request.
     */
    private String categoryId;
    /**
     * Page to request next: refresh resets it to 1 and load-more increments it, and the handler
     * checks it to choose between replacing and appending.
     */
    private int pageNumber = 1;
    /**
     * Shared with the adapter by reference; page 1 clears and refills it in place, and later pages
     * append to it.
     */
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> newsList;
    private NewsListAdapter newsAdapter;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    Unbinder unbinder;

    @Override
    protected View createView() {
        // rootView survives clearViews, so a recreated hierarchy reuses the same inflated layout
        // and is bound again.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragemnt_information, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void clearViews() {
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // Keeps listeners and the first request from being set up twice when lazyLoad runs again.
        if (initialized) return;
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments Bundle, since it is read here directly.
        categoryId = arguments.getString("id");
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout -> onLoadMore(refreshLayout));
        // LinearLayoutManager用于设置RecyclerView的布局方式，包括Horizontal和Vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvInformation.setLayoutManager(layoutManager);
        showLoading();
        loadNews();
        initialized = true;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1. The setEnableLoadmore(true) call here is the counterpart of the setEnableLoadmore(false)
        // that a short page triggers in handleResponse.
        pageNumber = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        loadNews();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // For example, after the first page is shown, load-more sets pageNumber to 2 and the
        // handler appends that page's rows.
        pageNumber++;
        loadNews();
    }

    private void loadNews() {
        LogUtils.log("nav_id2: " + categoryId);
        // is_name_red is always sent as 0; page and nav_id2 come from the fields at call time.
        PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("http://api.market.example/b2bapi/?action=TuLiaoShe.GetNewsForzixun")
                .params("is_name_red", 0))
                .params("page", pageNumber))
                .params("nav_id2", categoryId);
        postRequest.execute(new ApiCallback(this) {

            @Override
            protected void handleResponse(String result) {
                LogUtils.log("资讯列表: " + result);
                // Stops whichever indicator is running before parsing, including for error codes.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                }
                News4CoatingBean newsBean = App.getGson().fromJson(result, News4CoatingBean.class);
                if (newsBean.getRet() == App.RET_SUCCESS) {
                    if (newsBean.getData().getCode() == 0) {
                        List<News4CoatingBean.DataBean.InfoBean.ListBean> list = newsBean.getData().getInfo().getList();
                        // A page shorter than App.pageSize goes through setEnableLoadmore(false), and onRefresh
                        // reverses that.
                        if (list.size() < App.pageSize){
                            mRefreshLayout.setEnableLoadmore(false);
                        }
                        // Page 1 comes from the first load or from a refresh, and it replaces the
                        // list instead of appending.
                        if (pageNumber == 1) {
                            // An empty first page shows the empty view and returns without
                            // touching the adapter.
                            if (list.size() == 0) {
                                showEmptyState(true);
                                return;
                            }
                            showEmptyState(false);
                            // The adapter and item click listener are created only on the first
                            // non-empty page 1; later loads clear and refill newsList so the
                            // adapter's reference stays valid.
                            if (newsList == null) {
                                newsList = new ArrayList<>();
                                newsList.addAll(list);
                                newsAdapter = new NewsListAdapter(getContext(), newsList);
                                newsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
                                mRvInformation.setAdapter(newsAdapter);
                            } else {
                                newsList.clear();
                                newsList.addAll(list);
                                newsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty later page appends nothing, and load-more was already
                            // disabled above because 0 is less than App.pageSize.
                            if (list.size() == 0) {
                                return;
                            }
                            newsList.addAll(list);
                            newsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A nonzero inner code shows the server's message; a failed ret shows
                        // nothing.
                        ToastUtils.show(App.getInstance(), newsBean.getData().getMsg());
                    }
                }
            }

            private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getContext(), InformationDetailActivity.class);
                // Uses the clicked position i as an index into newsList.
                News4CoatingBean.DataBean.InfoBean.ListBean listBean = newsList.get(i);
                String newsId = listBean.getId();
                String image_url = listBean.getImage_url();
                intent.putExtra("id", newsId);
                intent.putExtra("image_url", image_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Switches between the empty view and the list; the refresh layout stays visible, so
     * pull-to-refresh still works on an empty page.
     */
    private void showEmptyState(boolean empty) {
        mLlEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRvInformation.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
