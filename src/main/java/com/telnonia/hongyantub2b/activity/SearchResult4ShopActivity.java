/*
 * Shows the products of one shop that match a keyword, in a grid or a vertical list that share one
 * product list and one page counter. loadProducts posts keyword, shop, page and sort to the search
 * endpoint. Its callback drops any response whose page or sort no longer match the current state,
 * then replaces the list on page 1 or appends to it on later pages, and notifies both adapters.
 * Sort tabs, pull-to-refresh, load-more and a new intent each reset or advance pageNo and sortType
 * before calling loadProducts.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.RecommendAdapter;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.GridSpacingItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResult4ShopActivity extends BaseActivity {

    /**
     * Search text. It is sent only when non-empty and is shown in the header.
     */
    private String keyWord;
    /**
     * 1-based page that the next request asks for. Refresh, sort and a new intent reset it to 1;
     * load-more increments it.
     */
    private int pageNo = 1;
    private String shopId;
    /**
     * Both adapters wrap the same productList, so every change to that list is followed by
     * notifying the adapters.
     */
    private RecommendAdapter gridAdapter, verticalAdapter;
    private List<RecommendBean.DataBeanX.InfoBean.DataBean> productList;

    /**
     * 可滚动到列表顶部的滚动阈值
     */
    private int gridScrollThreshold = -1, verticalScrollThreshold = -1;
    /**
     * 是否是列表模式
     */
    private boolean listMode = true;
    /**
     * 提交排序中
     */
    private boolean sortPending;

    /**
     * 价格排序状态
     */
    private int priceSortState;
    /**
     * 当前选中的排序方式
     */
    private int currentSortType;

    /**
     * 接口排序类型
     */
    private int sortType = 1;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.tv_sales_num)
    TextView mTvSalesNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.iv_change_list)
    ImageView mIvChangeList;
    @BindView(R.id.rl_change_list)
    RelativeLayout mRlChangeList;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.rv_product_grid)
    RecyclerView mRvProductGrid;
    @BindView(R.id.rv_product_vertical)
    RecyclerView mRvProductVertical;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.smartRefreshLayout2)
    SmartRefreshLayout mRefreshLayout2;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;

    @Override
    public View getLayoutView() {
        View root = View.inflate(this, R.layout.activity_search_result4_shop, null);
        // Binds the annotated fields to this root, so the status bar view below can be sized.
        ButterKnife.bind(this, root);

        // On KitKat and later the placeholder takes the status bar's height, so the content starts
        // below it. On older versions it is hidden.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return root;
    }


    @Override
    public void initData() {
        // Reads the extras under the keys keyWord and shopId; onNewIntent reads the same keys.
        keyWord = getIntent().getStringExtra("keyWord");
        mTvContent.setText(keyWord);
        shopId = getIntent().getStringExtra("shopId");
        // The comprehensive tab starts selected, which matches the default sortType of 1.
        mTvComprehensive.setSelected(true);

        // The lists are configured before the first request, because the response callback
        // attaches the adapters to them.
        setupRecyclerViews();

        showLoadingDialog();
        loadProducts();
    }

    /**
     * 配置RecyclerView
     */
    private void setupRecyclerViews() {
        GridLayoutManager gridManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRvProductGrid.setLayoutManager(gridManager);
        // Two columns with 5dp spacing between grid items.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_5dp), false);
        mRvProductGrid.addItemDecoration(gridSpacingItemDecoration);
        LinearLayoutManager verticalManager = new LinearLayoutManager(BMapManager.getContext(), LinearLayoutManager.VERTICAL, false);
        mRvProductVertical.setLayoutManager(verticalManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        dividerItemDecoration.setColor(getResources().getColor(R.color.white));
        dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        mRvProductVertical.addItemDecoration(dividerItemDecoration);
        // Load-more starts only when the user pulls up, never automatically at the end of the
        // list.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // Each layout has its own refresh and load-more handlers, but all four share pageNo and
        // end in loadProducts.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) SearchResult4ShopActivity.this::onRefreshVertical);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) SearchResult4ShopActivity.this::onLoadMoreVertical);
        mRefreshLayout2.setEnableAutoLoadmore(false);
        mRefreshLayout2.setOnRefreshListener((OnRefreshListener) SearchResult4ShopActivity.this::onRefreshGrid);
        mRefreshLayout2.setOnLoadmoreListener((OnLoadmoreListener) SearchResult4ShopActivity.this::onLoadMoreGrid);
        mRvProductVertical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While scrolling, this only hides the top button once the list is back near the
                // top. Showing it waits for scrolling to stop.
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition <= verticalScrollThreshold) {
                        if (mIvToTop.getVisibility() == View.VISIBLE) {
                            mIvToTop.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only when scrolling stops avoids toggling the button on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // Measured once, from how many items fit on screen at the first idle
                        // state, and then kept.
                        if (verticalScrollThreshold == -1) {
                            verticalScrollThreshold = linearLayoutManager.findLastVisibleItemPosition() - 1;
                        }
                        if (firstVisibleItemPosition <= verticalScrollThreshold) {
                            if (mIvToTop.getVisibility() == View.VISIBLE) {
                                mIvToTop.setVisibility(View.GONE);
                            }
                        } else if (firstVisibleItemPosition > verticalScrollThreshold) {
                            if (mIvToTop.getVisibility() == View.GONE) {
                                mIvToTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
        // The grid has no onScrolled handler, so its button changes only when scrolling stops.
        mRvProductGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                        if (gridScrollThreshold == -1) {
                            gridScrollThreshold = gridLayoutManager.findLastVisibleItemPosition() - 1;
                        }
                        if (firstVisibleItemPosition <= gridScrollThreshold) {
                            if (mIvToTop.getVisibility() == View.VISIBLE) {
                                mIvToTop.setVisibility(View.GONE);
                            }
                        } else if (firstVisibleItemPosition > gridScrollThreshold) {
                            if (mIvToTop.getVisibility() == View.GONE) {
                                mIvToTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    private void onRefreshVertical(RefreshLayout refreshLayout) {
        // A short last page may have disabled load-more. A refresh starts over at page 1, so
        // load-more is turned back on.
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        pageNo = 1;
        loadProducts();
    }

    private void onLoadMoreVertical(RefreshLayout refreshLayout) {
        // Advances before requesting, so the response appends rather than replaces, since pageNo
        // is no longer 1.
        ++pageNo;
        loadProducts();
    }

    private void onRefreshGrid(RefreshLayout refreshLayout) {
        if (!mRefreshLayout2.isEnableLoadmore()) {
            mRefreshLayout2.setEnableLoadmore(true);
        }
        pageNo = 1;
        loadProducts();
    }

    private void onLoadMoreGrid(RefreshLayout refreshLayout) {
        ++pageNo;
        loadProducts();
    }

    @OnClick({R.id.iv_shadow, R.id.iv_to_top, R.id.iv_search, R.id.rl_change_list, R.id.rl_back, R.id.tv_content, R.id.tv_comprehensive, R.id.tv_sales_num, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shadow:
                // If a sort tab was applied since the last new intent, reloads page 1 with
                // sortType 1. The comprehensive tab is highlighted either way.
                if (sortPending) {
                    resetAndReload();
                }
                mTvComprehensive.setSelected(true);
                break;
            case R.id.iv_to_top:
                // Scrolls both lists.
                mRvProductGrid.scrollToPosition(0);
                mRvProductVertical.scrollToPosition(0);
                break;
            case R.id.ll_price:
                // The code is chosen from the value priceSortState will have after updateSortTabs
                // increments it. From 0, (0+1)%2 is 1, so sort 6 with an up arrow; the next tap
                // gives (1+1)%2 = 0, so sort 5 with a down arrow. If updateSortTabs returns early,
                // the counter does not move, and the same code repeats.
                sortBy(((priceSortState + 1) % 2 == 0) ? 5 : 6, 2);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_change_list:
                switchListMode(!listMode);
                break;
            case R.id.tv_comprehensive:
                sortBy(1, 0);
                break;
            case R.id.tv_content:
                // Opens the in-shop search page, prefilled with the current text when it is
                // non-empty. The shop id is passed under the key SHOP_ID.
                Intent intent = new Intent(BMapManager.getContext(), SearchGood4ShopActivity.class);
                String kw = mTvContent.getText().toString();
                if (!StringUtils.isEmpty(kw)) {
                    intent.putExtra("keyWord", kw);
                }
                intent.putExtra("SHOP_ID", shopId);
                startActivity(intent);
                break;
            case R.id.tv_sales_num:
                sortBy(3, 1);
                break;
        }
    }

    private void switchListMode(boolean listMode) {
        // The icon's selected state flips without looking at the argument. It stays in step with
        // listMode because the only caller passes !listMode.
        boolean selected = mIvChangeList.isSelected();
        mIvChangeList.setSelected(!selected);
        this.listMode = listMode;
        if (verticalAdapter != null) {
            verticalAdapter.notifyDataSetChanged();
        }
        mRefreshLayout2.setVisibility(listMode ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(listMode ? View.GONE : View.VISIBLE);
    }

    private void resetAndReload() {
        // Unlike sortBy, this leaves the tab highlights, priceSortState and sortPending as they
        // are.
        pageNo = 1;
        showLoadingDialog();
        if (productList != null && productList.size() > 0) {
            // Scrolls only when items exist. The vertical list is not moved here.
            mRvProductGrid.scrollToPosition(0);
        }
        sortType = 1;
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout2.setEnableLoadmore(true);
        loadProducts();
    }

    private void sortBy(int sortType, int selectTabPosition) {
        // Tabs are updated before sortType changes. Setting sortType and pageNo before the request
        // also makes any older response still in flight fail the match check and be dropped.
        updateSortTabs(selectTabPosition);
        this.sortType = sortType;
        pageNo = 1;
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout2.setEnableLoadmore(true);
        if (productList != null && productList.size() > 0) {
            mRvProductGrid.scrollToPosition(0);
        }
        showLoadingDialog();
        loadProducts();
    }

    /**
     * 更新排序规则显示
     */
    private void updateSortTabs(int selectTabPosition) {
        // Tapping the current tab again while the shadow is visible leaves the highlights, the
        // price counter and sortPending unchanged. Callers pass only 0, 1 or 2, so the position-3
        // exception never applies.
        if (currentSortType == selectTabPosition && selectTabPosition != 3) {
            if (mIvShadow.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        mTvComprehensive.setSelected(selectTabPosition == 0);
        mTvSalesNum.setSelected(selectTabPosition == 1);
        mTvPrice.setSelected(selectTabPosition == 2);

        // Any tab other than price resets the counter, so the next price tap starts again from an
        // up arrow.
        if (selectTabPosition != 2) {
            priceSortState = 0;
            mIvPrice.setBackgroundResource(R.drawable.price_un_choose_3x);
        } else {
            ++priceSortState;
            mIvPrice.setBackgroundResource((priceSortState % 2) == 0 ? R.drawable.price_down_3x : R.drawable.price_up_3x);
        }
        // Records that a sort change happened, so a later shadow tap reloads.
        sortPending = true;
        currentSortType = selectTabPosition;
    }

    private void loadProducts() {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        }
        params.put("store_id", shopId);
        // The same fixed type value is sent with every request.
        params.put("type", "6d7e8485-266e-11e7-8a70-5065f3324fe7");
        params.put("page", String.valueOf(pageNo));
        params.put("search_type", "2");
        params.put("sort", String.valueOf(sortType));
        params.put("token", App.getInstance().getToken());
        LogUtils.log("params: " + params);
        // Captured so the callback can tell whether the state moved on after this request. For
        // example, a page-2 load-more followed by a sort tap resets pageNo to 1, so the late
        // page-2 response is dropped.
        final int requestPageNo = pageNo;
        final int requestSortType = sortType;

        ((PostRequest) com.lzy.okgo.OkGo
                .post("https://apib2b.shop.example/b2bapi/?action=ElasticSearch.ProductSearch")
                .params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String s) {
                        LogUtils.log("店铺内商品搜索列表: " + s);
                        if (requestPageNo != pageNo || requestSortType != sortType) {
                            return;
                        }
                        // Both layouts are finished, because either one may have started the
                        // request.
                        if (mRefreshLayout.isLoading() || mRefreshLayout2.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                            mRefreshLayout2.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing() || mRefreshLayout2.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout2.finishRefresh();
                        }
                        RecommendBean bean = App.getGson().fromJson(s, RecommendBean.class);
                        // Only a ret equal to App.RET_SUCCESS updates the list. Any other ret leaves
                        // the list untouched, after the refresh layouts have been handled above.
                        if (bean.getRet() == App.RET_SUCCESS) {
                            List<RecommendBean.DataBeanX.InfoBean.DataBean> products = bean.getData().getInfo().getData();
                            // A page shorter than App.pageSize is treated as the last one.
                            // Load-more stays off on both layouts until a refresh, sort, shadow
                            // reload or new intent turns it back on.
                            if (products == null || products.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                                mRefreshLayout2.setEnableLoadmore(false);
                            }
                            // Page 1 empties and refills the same list object. Both adapters keep
                            // that object, so they are created only on the first successful
                            // response and are notified afterwards.
                            if (pageNo == 1) {
                                // The empty view shows only when page 1 returns no products.
                                mLlEmptyView.setVisibility(products == null || products.size() == 0 ? View.VISIBLE : View.GONE);
                                if (productList == null) {
                                    productList = new ArrayList<>();
                                } else {
                                    productList.clear();
                                }
                                if (products != null) {
                                    productList.addAll(products);
                                }
                                if (verticalAdapter == null) {
                                    verticalAdapter = new RecommendAdapter(false, productList, this::onVerticalItemClick);
                                    mRvProductVertical.setAdapter(verticalAdapter);
                                } else {
                                    verticalAdapter.notifyDataSetChanged();
                                }
                                if (gridAdapter == null) {
                                    gridAdapter = new RecommendAdapter(true, productList, this::onGridItemClick);
                                    mRvProductGrid.setAdapter(gridAdapter);
                                } else {
                                    gridAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty later page leaves the list and adapters as they are.
                                if (products == null || products.size() == 0) {
                                    return;
                                }
                                // Later pages extend the shared list, which page 1 created
                                // together with both adapters.
                                productList.addAll(products);
                                gridAdapter.notifyDataSetChanged();
                                verticalAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    //列表模式时的item点击事件
                    private void onVerticalItemClick(View view, int position) {
                        switch (view.getId()) {
                            case R.id.root_view:
                                // Builds the detail URL from the base URL plus the id of the
                                // product at the clicked position, then opens it in the web view.
                                String url = ApiUrls.goodsDetailPageUrl + productList.get(position).getId();
                                WebViewActivity.start(SearchResult4ShopActivity.this, "商品详情", url);
                                break;
                        }
                    }

                    //格栅模式时的item点击事件
                    private void onGridItemClick(View view, int position) {
                        switch (view.getId()) {
                            case R.id.root_view:
                                // Same behavior as the list-mode handler, for taps in the grid.
                                String url = ApiUrls.goodsDetailPageUrl + productList.get(position).getId();
                                WebViewActivity.start(SearchResult4ShopActivity.this, "商品详情", url);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Resets paging, sorting and load-more before reading the new keyword and shop, then
            // selects the comprehensive tab and reloads page 1.
            sortPending = false;
            pageNo = 1;
            sortType = 1;
            if (productList != null && productList.size() > 0) {
                mRvProductGrid.scrollToPosition(0);
            }
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout2.setEnableLoadmore(true);
            keyWord = intent.getStringExtra("keyWord");
            shopId = intent.getStringExtra("shopId");
            mTvContent.setText(keyWord);
            // Selects tab 0 and sets sortPending back to true, so it is not left cleared after a
            // new intent.
            updateSortTabs(0);
            showLoadingDialog();
            loadProducts();
        }
    }
}
