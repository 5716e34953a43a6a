/*
 * Shows one status tab's orders that have an invoice request, as a paged list with pull-to-refresh
 * and load-more. The fragment loads lazily. lazyLoad wires the refresh layout and list once, then
 * fetches page 1. Pull-to-refresh goes back to page 1, and load-more moves on to the next page.
 * Both send a request whose page number comes from the shared page field. Each response stops the
 * refresh or load-more animation that triggered it. Page 1 replaces the list or shows the empty
 * view, and later pages are appended.
 */
package com.telnonia.hongyantub2b.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.InvoiceListAdapter;
import com.telnonia.hongyantub2b.bean.InvoiceOrderListBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFragment extends LazyLoadFragment {
    @BindView(R.id.rv_invoice)
    RecyclerView mRvInvoice;
    @BindView(R.id.ll_empty_view)
    LinearLayout mlEmptyView;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Status sent with each request, set once in initRefreshAndList from the tab argument.
     */
    private String status;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page number, starting at 1, shared by reloadFirstPage, loadNextPage and the request that
     * reads it when built.
     */
    private int page = 1;
    /**
     * Guards initRefreshAndList, so listeners and the layout manager are set up only on the first
     * lazyLoad.
     */
    private boolean initialized;
    private InvoiceListAdapter adapter;
    /**
     * Backing list handed to the adapter, so appending to it and notifying the adapter shows new
     * rows.
     */
    private ArrayList<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> orderList;

    @Override
    protected View createView() {
        // The inflated view is kept and reused, but binding still runs on every call because
        // clearViews unbinds the views.
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_invoice, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void clearViews() {
        // Unbinding sets the bound view fields to null, so they must not be used again until
        // createView binds them.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // Setup must come before the first fetch, because the fetch relies on status and the
        // refresh layout's listeners.
        initRefreshAndList();
        reloadFirstPage(mRefreshLayout);
    }

    private void initRefreshAndList() {
        if (initialized) return;

        // A tab argument of 0 gives -1 and status "all", and tab n gives status n-1; for example,
        // tab 2 sends "1". A missing key reads as 0.
        int tabPosition = getArguments().getInt("tabPosition") - 1;
        status = tabPosition == -1 ? "all" : String.valueOf(tabPosition);

        // Auto load-more is off, so the next page loads only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> reloadFirstPage(refreshLayout));
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout -> loadNextPage(refreshLayout));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvInvoice.setLayoutManager(layoutManager);

        initialized = true;
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        // A short page earlier disabled load-more, so a fresh first page turns it back on.
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);//重新允许加载下一页
        }
        requestInvoiceList();
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        requestInvoiceList();
    }

    private void requestInvoiceList() {
        // Posts type 1, the current page, the app token and the tab status to the invoice order
        // list action.
        PostRequest httpPostRequest = com.lzy.okgo.OkGo.post("https://apicommon.shop.example/commonapi/index.php?action=Invoice2.CustomerSearchOrderInvoiceList")
                .params("type", 1)
                .params("page", page)
                .params("token", App.getInstance().getToken())
                .params("status", status);

        httpPostRequest.execute(new ApiCallback(this) {
            @Override
            public void handleResponse(String s) {
                // Stops whichever animation this request came from, either load-more or refresh.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }

                LogUtils.log("已申请开票的订单列表: " + s);
                InvoiceOrderListBean bean = App.getGson().fromJson(s, InvoiceOrderListBean.class);
                // Only an inner code of 0 changes the list. Any other code leaves the rows as they
                // are.
                if (bean.getData().getCode() == 0) {
                    List<InvoiceOrderListBean.DataBeanX.DataBean.OrderListBean> order_list
                            = bean.getData().getData().getOrder_list();
                    // A page shorter than App.pageSize is taken as the last page. For example,
                    // with a page size of 10, a response of 7 orders disables load-more.
                    if ((order_list == null) || order_list.size() < App.pageSize) {
                        mRefreshLayout.setEnableLoadmore(false);//不足一页，没有下一页了
                    }
                    if (page == 1) {
                        // An empty first page hides the refresh layout and shows the empty view in
                        // its place.
                        if (order_list == null || order_list.size() == 0) {
                            mlEmptyView.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mlEmptyView.setVisibility(View.GONE);
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            // The same list instance is kept across reloads and only cleared.
                            if (orderList == null) {
                                orderList = new ArrayList<>();
                            } else {
                                orderList.clear();
                            }
                            orderList.addAll(order_list);

                            // Each first page installs a new adapter over the refilled list.
                            adapter = new InvoiceListAdapter(orderList);
                            mRvInvoice.setAdapter(adapter);
                        }
                    } else {
                        // Later pages append only when they hold orders. An empty later page has
                        // already disabled load-more above.
                        if (order_list != null && order_list.size() != 0) {
                            orderList.addAll(order_list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

}
