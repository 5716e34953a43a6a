/*
 * Shows a paged list of shops matching a search keyword, with a slide-in filter panel for payment
 * terms, shop type and a grid of shipping regions. initData and onNewIntent read the keyword and
 * call loadShopList, which builds POST parameters from the keyword, the page number and, while the
 * panel is open, the filter state; its callback fills or extends shopList and finishes the refresh
 * layout. Pull-to-refresh resets to page 1 and load-more advances pageNumber, both through the
 * same loader. The region grid reuses the static MainActivity.addressList and fetches it when
 * empty. The filter fields, isFilterShown and pageNumber are shared state, read at the moment each
 * request is built.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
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
import com.google.android.material.appbar.AppBarLayout;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ClassifyAdapter;
import com.telnonia.hongyantub2b.adapter.ShopListAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.ShopListBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DisplayUtil;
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

// 商家搜索界面

public class ShopListActivity extends BaseActivity {
    @BindView(R.id.rv_shop)
    RecyclerView mRvShop;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_select)
    RelativeLayout mRlSelect;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_account_pay)
    TextView mTvAccountPay;
    @BindView(R.id.tv_delivery_pay)
    TextView mTvDeliveryPay;
    @BindView(R.id.tv_type_product)
    TextView mTvTypeProduct;
    @BindView(R.id.tv_type_business)
    TextView mTvTypeBusiness;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.sl_screen)
    RelativeLayout mSvScreen;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.rv_send_addr)
    RecyclerView mRvSendAddress;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    /**
     * Backing list handed to ShopListAdapter; it is cleared and refilled in place for page 1 and
     * appended to for later pages, so the adapter keeps the same list instance.
     */
    private ArrayList<ShopListBean.DataBeanX.DataBean.ListBean> shopList;
    private ShopListAdapter shopAdapter;

    /**
     * 1-based page sent as "page"; reset to 1 on every new search, refresh, reset or filter
     * confirm, and raised only by load-more.
     */
    private int pageNumber = 1;                     // 分页
    /**
     * Each filter state is -1 when untouched or reset, 1 when its toggle is selected and 0 when it
     * was toggled off; loadShopList only acts on the value 1.
     */
    private int accountPayState = -1;               // 账期支付
    private int deliveryPayState = -1;              // 货到付款
    private int productTypeState = -1;              // 商家类型-生产
    private int businessTypeState = -1;             // 商家类型-商业选中
    private String keyword;
    /**
     * True while the filter panel is open; loadShopList adds filter parameters only when this is
     * true, so filters take effect only for requests made with the panel open.
     */
    private boolean isFilterShown;                  // 是否显示了筛选栏
    private TranslateAnimation screenAnimation;
    /**
     * Stays -1 until the list first comes to rest, then holds the last item position that was
     * visible at that moment.
     */
    private int scrollThreshold = -1;               // 可显示回到顶部icon的滑动阈值
    private ArrayList<ClassifyParentBean> classifyList;
    private ClassifyAdapter classifyAdapter;

    @Override
    public View getLayoutView() {
        // Binding happens here, before initData runs, so the bound views can be used there.
        View rootView = View.inflate(this, R.layout.activity_shop_list, null);
        ButterKnife.bind(this, rootView);
        // On KitKat and later the placeholder view is given the status bar's height, so the header
        // sits below the status bar; on older versions the placeholder is removed.
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Clearing this first keeps the old filter selections out of the request for the new
            // keyword.
            isFilterShown = false;
            keyword = intent.getStringExtra("keyWords");
            if (!StringUtils.isEmpty(keyword)) {
                mTvContent.setText(keyword);
            }
            pageNumber = 1;
            // Load-more may have been switched off by a short last page of the previous search, so
            // it is switched back on.
            mRefreshLayout.setEnableLoadmore(true);
            showLoadingDialog();
            loadShopList();
        }
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra("keyWords");
        if (!StringUtils.isEmpty(keyword)) {
            mTvContent.setText(keyword);
        }
        initRecyclerViews();

        showLoadingDialog();
        loadShopList();
    }

    private void initRecyclerViews() {
        // Region grid uses three columns with 7dp spacing between cells.
        mRvSendAddress.setLayoutManager(new GridLayoutManager(this, 3));
        mRvSendAddress.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dimen_7dp), true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(BMapManager.getContext(), RecyclerView.VERTICAL,false);
        mRvShop.setLayoutManager(layoutManager);
        // Load-more only runs when the user pulls up, not automatically at the list end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);
        classifyList = new ArrayList<>();
        // Regions are built from the shared address list when it already has entries; otherwise
        // they are fetched and added once the response comes back, and the grid has no adapter
        // until then.
        if (MainActivity.addressList == null || MainActivity.addressList.size() == 0) {
            loadAddressData();
        } else {
            for (int i = 0; i < MainActivity.addressList.size(); i++) {
                String className = MainActivity.addressList.get(i).getText();
                String classId = MainActivity.addressList.get(i).getValue();
                // Every region starts unselected; the text becomes the displayed name and the
                // value the id.
                ClassifyParentBean classifyParentBean = new ClassifyParentBean(className, classId, false);
                classifyList.add(classifyParentBean);
            }
            setupClassifyAdapter();
        }
        // Controls the back-to-top button: while scrolling it can only be hidden, and it is shown
        // only when scrolling stops.
        mRvShop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Before the threshold is recorded it is -1, and no position is at or below
                    // -1, so nothing is hidden on those early scrolls.
                    if (firstVisibleItemPosition <= scrollThreshold) {
                        if (mIvToTop.getVisibility() == View.VISIBLE) {
                            mIvToTop.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当该View状态改变时调用
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // 首次停止滑动时记录阈值
                        if (scrollThreshold == -1) {
                            // Example: if items 0 to 5 fill the screen on the first stop, the
                            // threshold becomes 5, and the button later appears once the first
                            // visible item is 6 or beyond.
                            scrollThreshold = linearLayoutManager.findLastVisibleItemPosition();
                        }
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // 未超过阈值时隐藏回到顶部按钮
                        if (firstVisibleItemPosition <= scrollThreshold) {
                            if (mIvToTop.getVisibility() == View.VISIBLE) {
                                mIvToTop.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // 超过阈值时显示回到顶部按钮
                        if (firstVisibleItemPosition > scrollThreshold) {
                            if (mIvToTop.getVisibility() == View.GONE) {
                                mIvToTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 1. The setEnableLoadmore(true) call is the same one onNewIntent
        // makes before a fresh load.
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        pageNumber = 1;
        loadShopList();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Relies on loadShopList's callback to append instead of replace whenever pageNumber is
        // above 1.
        pageNumber++;
        loadShopList();
    }

    private void loadAddressData() {
        com.lzy.okgo.OkGo
                .post("https://apicommon.shop-app.example/commonapi/index.php?action=Address.GetCityJson")
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        AllAddressBean addressBean = App.getGson().fromJson(responseStr, AllAddressBean.class);
                        // The grid is filled only when ret equals App.RET_SUCCESS and at least one
                        // entry came back. Otherwise it gets no adapter.
                        if (addressBean.getRet() == App.RET_SUCCESS) {
                            List<AllAddressBean.DataBean> addressList = addressBean.getData();
                            if (addressList.size() > 0) {
                                LogUtils.log("获取所有省市区成功");
                                // Entries go into MainActivity's static list too, so other
                                // instances of this screen can build the grid without fetching
                                // again.
                                MainActivity.addressList.addAll(addressList);
                                for (int i = 0; i < addressList.size(); i++) {
                                    String className = addressList.get(i).getText();
                                    String classId = addressList.get(i).getValue();
                                    ClassifyParentBean classifyParentBean = new ClassifyParentBean(className, classId, false);
                                    classifyList.add(classifyParentBean);
                                }
                                // The adapter is created only after classifyList holds every
                                // entry, so it never shows a partial list.
                                setupClassifyAdapter();
                            }
                        }
                    }
                });
    }

    private void setupClassifyAdapter() {
        // The click lambda reaches onClassifyItemClick with the tapped view and its adapter
        // position.
        classifyAdapter = new ClassifyAdapter(classifyList, (view, position) -> onClassifyItemClick(view, position));
        mRvSendAddress.setAdapter(classifyAdapter);
    }

    private void onClassifyItemClick(View view, int position) {
        // Only taps on the name label toggle; the loop flips the selection of the tapped position
        // alone, so several regions can be selected together.
        if (view.getId() == R.id.tv_class_name) {
            for (int i = 0; i < classifyList.size(); i++) {
                if (i == position) {
                    boolean selected = classifyList.get(i).isSelect();
                    classifyList.get(i).setSelect(!selected);
                }
            }
            // The whole grid is redrawn, because selections are read back from classifyList when
            // the next request is built.
            classifyAdapter.notifyDataSetChanged();
        }
    }

    private void loadShopList() {
        Map<String, String> params = new HashMap<>();
        boolean isFiltered = false;
        if (isFilterShown) {
            // Together these checks add "zhangqi" = 1 when the account-period toggle is selected
            // and "cod" = 1 when cash on delivery is selected; states 0 and -1 add nothing.
            if (accountPayState != deliveryPayState || accountPayState != 0) {
                if (accountPayState == 1) {
                    params.put("zhangqi", String.valueOf(accountPayState));
                    isFiltered = true;
                }
                if (deliveryPayState == 1) {
                    params.put("cod", String.valueOf(deliveryPayState));
                    isFiltered = true;
                }
            }
            // Shop type sends one "genre" id when exactly one of the two types is selected, e.g.
            // product = 1 and business = 0 sends the first id; with both selected no genre is
            // sent, but the request still counts as filtered.
            if (productTypeState != businessTypeState || productTypeState != 0) {
                if (productTypeState == 1 && productTypeState != businessTypeState) {
                    params.put("genre", "5a9b8d1d-25aa-11e7-8a70-5065f3324fe7");
                    isFiltered = true;
                }
                if (businessTypeState == 1 && productTypeState != businessTypeState) {
                    params.put("genre", "4f862069-25aa-11e7-8a70-5065f3324fe7");
                    isFiltered = true;
                }
                if (productTypeState == 1 && productTypeState == businessTypeState) {
                    isFiltered = true;
                }
            }
            // Names of the selected regions are joined by commas; e.g. selecting "A" and "B" gives
            // "A,B," and the trailing comma is then cut to "A,B".
            StringBuilder sendAddr = new StringBuilder();
            for (int i = 0; i < classifyList.size(); i++) {
                if (classifyList.get(i).isSelect()) {
                    sendAddr.append(classifyList.get(i).getClassName());
                    sendAddr.append(",");
                }
            }
            if (sendAddr.length() > 0) {
                String send_address = sendAddr.toString();
                if (sendAddr.toString().endsWith(",")) {
                    send_address = sendAddr.substring(0, sendAddr.length() - 1);
                }
                params.put("send_address", send_address);
                isFiltered = true;
            }
        }
        // Keyword, page and token are sent on every request, filtered or not.
        params.put("keyword", keyword);
        params.put("page", String.valueOf(pageNumber));
        params.put("token", App.getInstance().getToken());
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtils.log("params: " + logParams);
        // The filter label and icon show a selected state only when at least one filter parameter
        // went into this request.
        mTvScreen.setSelected(isFiltered);
        mIvScreen.setSelected(isFiltered);
        ((PostRequest) com.lzy.okgo.OkGo
                .post("https://apib2b.shop-app.example/b2bapi/?action=Store.StoreAppSearch")
                .params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String responseStr) {
                        LogUtils.log("商家搜索列表: " + responseStr);
                        // The panel stays open until results arrive and is closed here only if it
                        // is still marked as shown.
                        if (isFilterShown) {
                            showScreenPanel(false);
                        }
                        // Ends whichever spinner started the request; loads started by the loading
                        // dialog have neither running.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        ShopListBean shopListBean = App.getGson().fromJson(responseStr, ShopListBean.class);
                        // The list changes only when ret equals App.RET_SUCCESS and the inner code is
                        // 0. Any other response leaves the list as it was.
                        if (shopListBean.getRet() == App.RET_SUCCESS && shopListBean.getData().getCode() == 0) {
                            List<ShopListBean.DataBeanX.DataBean.ListBean> tempShopList = shopListBean.getData().getData().getList();
                            // A null list or one shorter than App.pageSize triggers setEnableLoadmore(false).
                            // Refresh and new searches call setEnableLoadmore(true) again.
                            if (tempShopList == null || tempShopList.size() < App.pageSize) {
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            // Page 1 replaces the list and decides whether the empty view is
                            // shown; later pages only append and never touch the empty view.
                            if (pageNumber == 1) {
                                mLlEmptyView.setVisibility(tempShopList == null || tempShopList.size() == 0 ? View.VISIBLE : View.GONE);

                                if (shopList == null) {
                                    shopList = new ArrayList<>();
                                } else {
                                    shopList.clear();
                                }
                                if (tempShopList != null) {
                                    shopList.addAll(tempShopList);
                                }
                                // The adapter is created on the first page-1 response and then
                                // reused, with item clicks routed to onShopItemClick.
                                if (shopAdapter == null) {
                                    shopAdapter = new ShopListAdapter(shopList, (view, position) -> onShopItemClick(view, position));
                                    mRvShop.setAdapter(shopAdapter);
                                } else {
                                    shopAdapter.notifyDataSetChanged();
                                }
                            } else if (tempShopList != null && tempShopList.size() != 0) {
                                shopList.addAll(tempShopList);
                                shopAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    private void onShopItemClick(View view, int position) {
                        // A tap on the row opens the shop page; the three thumbnails map to
                        // products 0, 1 and 2 of that shop.
                        switch (view.getId()) {
                            case R.id.root_view:
                                String shopDetailUrl = ApiUrls.storePageUrl + shopList.get(position).getId();
                                // Passes the shop page URL built from the shop id and a fixed tag
                                // to SearchResultActivity.
                                SearchResultActivity.start(ShopListActivity.this, shopDetailUrl, "Hyt_search_share");
                                break;
                            case R.id.iv_pic1:
                                openProductDetail(position, 0);
                                break;
                            case R.id.iv_pic2:
                                openProductDetail(position, 1);
                                break;
                            case R.id.iv_pic3:
                                openProductDetail(position, 2);
                                break;
                        }
                    }
                });
    }

    /**
     * Builds the product page URL from the selected product's id and opens it in the web view,
     * titled with the product's name.
     */
    private void openProductDetail(int shopPosition, int productPosition) {
        String productDetailUrl = ApiUrls.goodsDetailPageUrl + shopList.get(shopPosition).getProducts().get(productPosition).getId();
        WebViewActivity.start(this, shopList.get(shopPosition).getProducts().get(productPosition).getGood_name(),
                productDetailUrl);
    }

    /**
     * Shows or hides the shade and the filter panel together and keeps isFilterShown in step with
     * them.
     */
    private void showScreenPanel(boolean show) {
        mIvShadow.setVisibility(show ? View.VISIBLE : View.GONE);
        mSvScreen.setVisibility(show ? View.VISIBLE : View.GONE);
        isFilterShown = show;
        if (show) {
            if (screenAnimation == null) {
                // Created once and reused: slides the panel horizontally from a start offset of
                // screen width plus panel width to its resting place over 200 ms, and keeps the
                // end position.
                screenAnimation = new TranslateAnimation(DisplayUtil.getScreenWidth() + mSvScreen.getWidth(), 0, 0, 0);
                screenAnimation.setDuration(200);
                screenAnimation.setFillAfter(true);
            }
            mSvScreen.setAnimation(screenAnimation);
            screenAnimation.start();
        } else {
            if (screenAnimation != null) {
                // Cancelling and clearing stops a slide that is still running, so the hidden panel
                // is not left with an animation attached.
                screenAnimation.cancel();
                mSvScreen.clearAnimation();
            }
        }
        // 隐藏筛选面板时展开AppBarLayout
        if (!show && mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
    }

    /**
     * Every listed view is routed to this one handler, which tells them apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.rl_select, R.id.iv_shadow, R.id.tv_reset, R.id.tv_content,
            R.id.tv_account_pay, R.id.tv_delivery_pay, R.id.tv_complete, R.id.tv_type_product,
            R.id.tv_type_business, R.id.iv_to_top, 2131296675})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_select:
                // Opening the panel marks the filter label as selected straight away; the next
                // response sets it again from the filters actually sent.
                mTvScreen.setSelected(true);
                mIvScreen.setSelected(true);
                showScreenPanel(true);
                break;
            case R.id.iv_shadow:
                if (isFilterShown) {
                    // The order matters: loadShopList reads the filter state while isFilterShown
                    // is still true, and only after that does the next line close the panel.
                    pageNumber = 1;
                    showLoadingDialog();
                    loadShopList();
                }
                showScreenPanel(false);
                break;
            case R.id.tv_reset:
                mTvAccountPay.setSelected(false);
                mTvDeliveryPay.setSelected(false);
                // Every toggle returns to -1 and each region is unselected; with isFilterShown
                // false, the reload that follows sends only keyword, page and token.
                accountPayState = -1;
                deliveryPayState = -1;
                productTypeState = -1;
                businessTypeState = -1;
                mTvTypeProduct.setSelected(false);
                mTvTypeBusiness.setSelected(false);
                pageNumber = 1;
                isFilterShown = false;
                for (int i = 0; i < classifyList.size(); i++) {
                    classifyList.get(i).setSelect(false);
                }
                // The grid may still have no adapter if the address fetch has not returned yet.
                if (classifyAdapter != null) {
                    classifyAdapter.notifyDataSetChanged();
                }
                loadShopList();
                break;
            case R.id.tv_complete:
                // With the panel open this reloads page 1 with the filters, and the response
                // closes the panel; otherwise it just closes it.
                if (isFilterShown) {
                    pageNumber = 1;
                    showLoadingDialog();
                    loadShopList();
                } else {
                    showScreenPanel(false);
                }
                break;
            case R.id.tv_content:// 跳转搜索界面
                Intent intent = new Intent(BMapManager.getContext(), SearchActivity.class);
                // The current text goes to the search screen as "keyWords", the same extra this
                // screen reads on start.
                intent.putExtra("startActivityForResult", true);
                intent.putExtra("isFromShopSearch", true);
                String s = mTvContent.getText().toString();
                if (!StringUtils.isEmpty(s)) {
                    intent.putExtra("keyWords", s);
                }
                startActivity(intent);
                break;
            case R.id.tv_account_pay:
                toggleSelected(mTvAccountPay);
                // The state is read back from the view after the toggle, so it always matches what
                // the user sees: 1 when selected, 0 when not.
                accountPayState = mTvAccountPay.isSelected() ? 1 : 0;
                break;
            case R.id.tv_delivery_pay:
                toggleSelected(mTvDeliveryPay);
                deliveryPayState = mTvDeliveryPay.isSelected() ? 1 : 0;
                break;
            case R.id.tv_type_product:
                toggleSelected(mTvTypeProduct);
                productTypeState = mTvTypeProduct.isSelected() ? 1 : 0;
                break;
            case R.id.tv_type_business:
                toggleSelected(mTvTypeBusiness);
                businessTypeState = mTvTypeBusiness.isSelected() ? 1 : 0;
                break;
            case R.id.iv_to_top:
                // Jumps without a smooth scroll; the button is hidden again the next time the list
                // comes to rest within the threshold.
                mRvShop.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    private void toggleSelected(TextView textView) {
        textView.setSelected(!textView.isSelected());
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        if (screenAnimation != null) {
            screenAnimation.cancel();
            screenAnimation = null;
        }
    }
}
