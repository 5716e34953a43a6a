/*
 * Shows a product search result screen with sort tabs, a slide-in filter panel and two
 * interchangeable product views: a one-column list and a two-column grid. Each view sits in its
 * own SmartRefreshLayout, and both show the same productList. initData reads the Intent extras,
 * sets up the RecyclerViews and calls loadProducts. loadProducts turns the shared state (page,
 * sortType, filterActive, the panel selections and the category ids) into POST parameters, then
 * replaces or appends rows when the response arrives. Sort tabs, the filter panel, pull-to-refresh
 * and a new Intent all change that state and call loadProducts again.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.RecommendAdapter;
import com.telnonia.hongyantub2b.adapter.ClassifyAdapter;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.bean.ClassifyBean;
import com.telnonia.hongyantub2b.bean.ClassifyParentBean;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.ColorDividerDecoration;
import com.telnonia.hongyantub2b.util.GridSpacingItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 商品列表
 */

public class ProductListActivity extends BaseActivity {

    /**
     * Page number sent as "page", starting at 1. Refresh, sorting, reset and resetToComprehensive
     * set it back to 1, and load-more adds one. The response handler compares it with the page
     * captured at request time.
     */
    private int page = 1;

    @BindView(R.id.tv_comprehensive)
    TextView mTvComprehensive;
    @BindView(R.id.tv_sales_num)
    TextView mTvSalesNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.iv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;  // 竖型RV 刷新布局
    @BindView(R.id.smartRefreshLayout2)
    SmartRefreshLayout mRefreshLayout2; // 网格RV 刷新布局
    @BindView(R.id.rv_product_grid)
    RecyclerView mRvProductGrid;        // 网格RecyclerView
    @BindView(R.id.rv_product_vertical)
    RecyclerView mRvProductVertical;    // 竖形RecyclerView
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;
    @BindView(R.id.sl_screen)
    ScrollView mSvScreen;
    @BindView(R.id.tv_account_pay)
    TextView mTvAccountPay;
    @BindView(R.id.tv_delivery_pay)
    TextView mTvDeliveryPay;
    @BindView(R.id.rv_send_addr)
    RecyclerView mRvSendAddress;
    @BindView(R.id.rv_classify)
    RecyclerView mRvClassify;
    @BindView(R.id.et_price_min)
    EditText mEtPriceMin;
    @BindView(R.id.et_price_max)
    EditText mEtPriceMax;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_content)
    TextView mTvSearch;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    ImageView mIvSearch;
    @BindView(R.id.iv_change_list)
    ImageView mIvChangeList;    //切换列表模式
    @BindView(R.id.rl_change_list)
    RelativeLayout mRlChangeList;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    // 筛选参数
    private String classifyId;
    /**
     * Sent as "keyword" whenever it is non-empty. onNewIntent replaces it with the new Intent's
     * value.
     */
    private String keyWords;
    /**
     * At most one of these three ids is sent, in the order class1, class2, class3, and only when
     * no filter parameter was added in that request.
     */
    private String class1Id;    //一级分类Id
    private String class2Id;    //二级分类Id
    private String class3Id;    //三级分类Id
    /**
     * Values set in this code are 1 from the comprehensive tab, 3 from the sales tab, and 5 or 6
     * from the price tab. The value is sent as "sort".
     */
    private int sortType = 1;   //默认综合排序
    /**
     * Its select flags are flipped by onClassifyClick and read by loadProducts while filterActive
     * is true. It stays null if neither the Intent nor the category request supplies entries.
     */
    private List<ClassifyParentBean> classifyList;
    /**
     * Built only inside initClassifyAdapter, so it stays null until the category list is
     * available. loadProducts checks for null before reading it.
     */
    private List<ClassifyParentBean> addressList;
    /**
     * One list instance shared by both adapters, so clearing or extending it and notifying both
     * adapters keeps the list and the grid the same.
     */
    private List<RecommendBean.DataBeanX.InfoBean.DataBean> productList;
    private ClassifyAdapter classifyAdapter;    //分类列表适配器
    private ClassifyAdapter addressAdapter;     //地址列表适配器
    private RecommendAdapter gridAdapter;       //网格布局适配器
    private RecommendAdapter productAdapter;    //竖型布局适配器
    /**
     * Created on the first show and then reused, so the start offset uses the menu width measured
     * at that moment.
     */
    private TranslateAnimation screenAnimation; //筛选菜单动画
    /**
     * When true, loadProducts reads the filter panel. selectTab and the "complete" button set it
     * true; reset and onNewIntent set it false.
     */
    private boolean filterActive;
    private int thresholdHeight = 291;
    /**
     * Last tab index passed through selectTab (0 to 3). selectTab uses it to ignore a repeated tap
     * while the menu is open.
     */
    private int selectedTab;            //当前点击的tab
    /**
     * True shows the grid layout (mRefreshLayout2) and hides the vertical one.
     */
    private boolean listMode;
    /**
     * Its parity picks both the price sort type and the arrow icon. selectTab resets it to 0
     * whenever another tab is chosen.
     */
    private int priceClickCount;        //点击“价格”tab的次数
    /**
     * Stays -1 until the option is first tapped; after that it is 1 when selected and 0 when not.
     * The same rule applies to deliveryPayFilter.
     */
    private int accountPayFilter = -1;  //筛选条件，是否账期支付
    private int deliveryPayFilter = -1; //筛选条件，是否货到付款
    /**
     * -1 means not yet measured. The first idle scroll state stores the threshold once, and
     * gridLastVisible works the same way for the grid.
     */
    private int verticalLastVisible = -1;   //垂直列表一屏中，最后面的可见Item
    private int gridLastVisible = -1;       //网格列表一屏中，最后面的可见Item


    /**
     * Binds ButterKnife to the inflated view before any bound field is used. On KitKat and later,
     * the placeholder bar is sized to the status bar height so the content starts below it.
     */
    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_product_list, null);
        ButterKnife.bind(this, view);
        // 设置ToolBar的布局参数
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        return view;
    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons. keyboardEnable lets the layout react when the soft keyboard
        // opens.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    public void initData() {
        // step1：接收传递参数
        classifyId = this.getIntent().getStringExtra("classifyId");
        String className = this.getIntent().getStringExtra("className");
        // The keyword extra is applied afterwards, so when both extras exist the search box shows
        // the keyword.
        if (!StringUtils.isEmpty(className)) mTvSearch.setText(className);
        // 关键字搜索该页面才会有
        keyWords = this.getIntent().getStringExtra("keyWords");
        if (!StringUtils.isEmpty(keyWords)) mTvSearch.setText(keyWords);
        // 一级/二级/三级 分类筛选条件
        class1Id = this.getIntent().getStringExtra("class1");
        class2Id = this.getIntent().getStringExtra("class2");
        class3Id = this.getIntent().getStringExtra("class3");

        // step2：UI初始化
        mTvComprehensive.setSelected(true);
        // Runs before loadProducts, so a category list passed in the Intent is already present for
        // the first request.
        initRecyclerViews();
        // step3：加载页面网络数据
        showLoadingDialog();
        loadProducts();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // 发货地址
        mRvSendAddress.setLayoutManager(new GridLayoutManager(this, 3));
        // Both filter grids use three columns with 8dp spacing.
        mRvSendAddress.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dimen_8dp), true));
        mRvClassify.setLayoutManager(new GridLayoutManager(this, 3));
        mRvClassify.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dimen_8dp), true));

        // 先从Intent中取出分类数据，有则直接设置适配器，无则做网络请求
        String parentList = this.getIntent().getStringExtra("parentList");
        if (!StringUtils.isEmpty(parentList)) {
            classifyList = App.parseList(parentList, ClassifyParentBean.class);
            for (int i = 0; i < classifyList.size(); i++) {
                if (classifyList.get(i).isSelect()) {
                    classifyList.get(i).setSelect(false);
                    break;
                }
            }
            initClassifyAdapter();
        } else {
            // 商品分类
            String classify = "http://apib2b.example/b2bapi/?action=Class.GetClasssToApp";
            PostRequest request = OkGo.post(classify);
            request.params("service", "Class.GetClasssToApp");
            request.execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String strJson) {
                    LogUtils.debug("分类信息: " + strJson);
                    // step1：解析数据，并处理
                    ClassifyBean bean = App.getGson().fromJson(strJson, ClassifyBean.class);
                    // A response counts as a success only when ret equals App.RET_SUCCESS and the
                    // inner code is 0. Anything else is ignored and leaves the class filter empty.
                    if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
                        List<ClassifyBean.DataBeanX.DataBean> dataList = bean.getData().getData();
                        if (dataList.size() != 0) {
                            // 获取到的数据加入列表中
                            for (int i = 0; i < dataList.size(); i++) {
                                // Created lazily inside the loop, so an empty data list leaves
                                // classifyList null and initClassifyAdapter is not called.
                                if (classifyList == null) classifyList = new ArrayList<>();
                                classifyList.add(new ClassifyParentBean(dataList.get(i).getClass_name(), dataList.get(i).getId(), false));
                            }
                            // 加载适配器
                            initClassifyAdapter();
                        }
                    }
                }
            });
        }

        // 商品Grid布局
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        mRvProductGrid.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_5dp), false);
        mRvProductGrid.addItemDecoration(spacingItemDecoration);

        // 商品竖形布局
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BMapManager.getContext(), LinearLayoutManager.VERTICAL, false);
        mRvProductVertical.setLayoutManager(linearLayoutManager);
        ColorDividerDecoration itemDecoration = new ColorDividerDecoration();
        itemDecoration.setColor(getResources().getColor(R.color.white));
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        mRvProductVertical.addItemDecoration(itemDecoration);

        // 竖形布局 下拉刷新，上拉自动加载
        mRefreshLayout.setEnableAutoLoadmore(false);                                                // 是否开启下拉刷新
        // Both layouts share the single page counter, so refreshing either one resets the page for
        // both views.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefreshVertical);                                          // 下拉刷新监听
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMoreVertical);     // 上拉加载监听

        // Grid布局 下拉刷新，上拉自动加载
        mRefreshLayout2.setEnableAutoLoadmore(false);                                               // 是否开启下拉刷新
        mRefreshLayout2.setOnRefreshListener((OnRefreshListener) this::onRefreshGrid);                                             // 下拉刷新监听
        mRefreshLayout2.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this::onLoadMoreGrid);        // 上拉加载监听

        // 测量RecyclerView 第一个和最后一个可见的Item
        mRvProductVertical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 测量第一个可见Item位置，找到最后面可见的Item
                if (layoutManager instanceof LinearLayoutManager) {
                    int fvp = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (fvp <= verticalLastVisible && mIvToTop.getVisibility() == View.VISIBLE) {
                        mIvToTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 测量第一个可见Item位置，找到最后面可见的Item
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int fvp = manager.findFirstVisibleItemPosition();
                        // The threshold is computed only once, on the first idle state, as findLastVisibleItemPosition()
                        // minus one. Every later scroll compares fvp against that fixed value. For
                        // example, if findLastVisibleItemPosition() returns 5, the stored value is 4, so the to-top button
                        // appears once fvp is 5 or more and hides again at 4 or less.
                        if (verticalLastVisible == -1) {
                            int lvp = manager.findLastVisibleItemPosition();
                            verticalLastVisible = lvp - 1;
                        }

                        // Hides the button and returns, so the show branch below is not checked in
                        // the same call.
                        if (fvp <= verticalLastVisible && mIvToTop.getVisibility() == View.VISIBLE) {
                            mIvToTop.setVisibility(View.GONE);
                            return;
                        }
                        if (fvp > verticalLastVisible && mIvToTop.getVisibility() == View.GONE) {
                            mIvToTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // 测量RecyclerView 第一个和最后一个可见的Item
        mRvProductGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // 测量第一个可见Item位置，找到最后面可见的Item
                    if (layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager manager = (GridLayoutManager) layoutManager;
                        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                        if (gridLastVisible == -1) {
                            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                            gridLastVisible = lastVisibleItemPosition - 1;
                        }

                        if (firstVisibleItemPosition <= gridLastVisible && mIvToTop.getVisibility() == View.VISIBLE) {
                            mIvToTop.setVisibility(View.GONE);
                            return;
                        }
                        if (firstVisibleItemPosition > gridLastVisible && mIvToTop.getVisibility() == View.GONE) {
                            mIvToTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefreshVertical(RefreshLayout refreshlayout) {
        // A short page disables load-more, so it is turned back on before the list restarts at
        // page 1.
        if (!mRefreshLayout.isEnableLoadmore()) mRefreshLayout.setEnableLoadmore(true);
        page = 1;
        loadProducts();
    }

    /**
     * 上拉加载
     */
    private void onLoadMoreVertical(RefreshLayout refreshLayout) {
        // The page is advanced before the request. The response is applied only if page still
        // equals this value when it arrives.
        page++;
        loadProducts();
    }

    /**
     * 下拉刷新
     */
    private void onRefreshGrid(RefreshLayout refreshlayout) {
        // Same as onRefreshVertical, for the grid's refresh layout.
        if (!mRefreshLayout2.isEnableLoadmore()) mRefreshLayout2.setEnableLoadmore(true);
        page = 1;
        loadProducts();
    }

    /**
     * 上拉加载
     */
    private void onLoadMoreGrid(RefreshLayout refreshLayout) {
        page++;
        loadProducts();
    }

    /**
     * 初始化分类筛选适配器
     */
    private void initClassifyAdapter() {
        // 分类设置适配器
        classifyAdapter = new ClassifyAdapter(classifyList, this::onClassifyClick);
        mRvClassify.setAdapter(classifyAdapter);

        // 地址设置适配器
        addressList = new ArrayList<>();
        // MainActivity.addressList serves as a cache shared across screens. When it is null or
        // empty, the addresses are fetched; otherwise they are copied.
        if (MainActivity.addressList == null || MainActivity.addressList.size() == 0) {
            loadAllAddresses();
        } else {
            for (int i = 0; i < MainActivity.addressList.size(); i++) {
                String text = MainActivity.addressList.get(i).getText();
                String value = MainActivity.addressList.get(i).getValue();
                // Addresses reuse ClassifyParentBean. loadProducts sends getClassName() of
                // selected addresses but getClassId() of selected categories.
                ClassifyParentBean item = new ClassifyParentBean(text, value, false);
                addressList.add(item);
            }
            initAddressAdapter();
        }
    }

    /**
     * 分类点击
     *
     * @param view     点击的View
     * @param position 点击位置
     */
    private void onClassifyClick(View view, int position) {
        // Flips only the entry at position, so several categories can be selected at once. Clicks
        // on other child views are ignored.
        if (view.getId() == R.id.tv_class_name) {
            for (int i = 0; i < classifyList.size(); i++) {
                if (i == position) {
                    boolean select = classifyList.get(i).isSelect();
                    classifyList.get(i).setSelect(!select);
                }
            }
            // Redraws every cell so the toggled item shows its new state.
            classifyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化地址筛选适配器
     */
    private void initAddressAdapter() {
        // 地址设置适配器
        addressAdapter = new ClassifyAdapter(addressList, this::onAddressClick);
        mRvSendAddress.setAdapter(addressAdapter);
    }

    /**
     * 地址点击
     *
     * @param view     点击的View
     * @param position 点击位置
     */
    private void onAddressClick(View view, int position) {
        // Same toggle rule as onClassifyClick, applied to addressList.
        if (view.getId() == R.id.tv_class_name) {
            for (int i = 0; i < addressList.size(); i++) {
                if (i == position) {
                    boolean select = addressList.get(i).isSelect();
                    addressList.get(i).setSelect(!select);
                }
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取地址列表
     */
    private void loadAllAddresses() {
        // Successful results are appended to MainActivity.addressList so later screens can skip
        // this request. A failed or empty response leaves the address grid without an adapter.
        String allAddress = "https://apicommon.example/commonapi/index.php?action=Address.GetCityJson";
        LogUtils.debug("获取所有省市区: " + allAddress);
        OkGo.post(allAddress).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String strJson) {
                AllAddressBean addressBean = App.getGson().fromJson(strJson, AllAddressBean.class);
                if (addressBean.getRet() == App.RET_SUCCESS) {
                    List<AllAddressBean.DataBean> data = addressBean.getData();
                    if (data.size() > 0) {
                        LogUtils.debug("获取所有省市区成功");
                        MainActivity.addressList.addAll(data);
                        for (int i = 0; i < data.size(); i++) {
                            String text = data.get(i).getText();
                            String value = data.get(i).getValue();
                            ClassifyParentBean item = new ClassifyParentBean(text, value, false);
                            addressList.add(item);
                        }
                        initAddressAdapter();
                    }
                }
            }
        });
    }

    /**
     * 加载商品列表
     */
    private void loadProducts() {
        // 获取商品数据请求参数
        Map<String, String> params = new HashMap<>();

        // Set when any panel filter adds a parameter. It decides the filter tab highlight and
        // whether the category ids are sent.
        boolean isSet = false;
        // 先筛选分类、地址等
        if (filterActive) { //执行筛选
            // 筛选分类条件
            StringBuilder classBuilder = new StringBuilder();
            // Selected category ids are joined with commas and sent as class1. For example, ids 12
            // and 15 selected give "12,15".
            for (int i = 0; classifyList != null && i < classifyList.size(); i++) {
                if (classifyList.get(i).isSelect()) {
                    classBuilder.append(classifyList.get(i).getClassId());
                    classBuilder.append(",");
                }
            }
            if (classBuilder.length() > 0) {
                isSet = true;
                // 去掉最后一个逗号
                String partClasses = classBuilder.toString();
                // Every appended id is followed by a comma, so a non-empty builder always ends in
                // one and is trimmed. The same holds for addresses.
                if (classBuilder.toString().endsWith(",")) {
                    partClasses = classBuilder.substring(0, classBuilder.length() - 1);
                }
                params.put("class1", partClasses);
            }

            // 发货地址
            StringBuilder addressBuilder = new StringBuilder();
            for (int i = 0; addressList != null && i < addressList.size(); i++) {
                if (addressList.get(i).isSelect()) {
                    addressBuilder.append(addressList.get(i).getClassName());
                    addressBuilder.append(",");
                }
            }
            if (addressBuilder.length() > 0) {
                isSet = true;
                // 去掉最后一个逗号
                String partAddress = addressBuilder.toString();
                if (addressBuilder.toString().endsWith(",")) {
                    partAddress = addressBuilder.substring(0, addressBuilder.length() - 1);
                }
                params.put("send_address", partAddress);
            }

            // 账期支付 和 货到付款 一起操作的
            if (!(accountPayFilter == deliveryPayFilter && accountPayFilter == 0)) {
                if (accountPayFilter == 1) {
                    isSet = true;
                    params.put("zhangqi", String.valueOf(accountPayFilter));
                }
                if (deliveryPayFilter == 1) {
                    isSet = true;
                    params.put("cod", String.valueOf(deliveryPayFilter));
                }
            }

            // 筛选的最低价格和最高价格
            String minPriceStr = mEtPriceMin.getText().toString();
            // An empty field or text that cannot be parsed counts as 0.
            double minPrice = !StringUtils.isEmpty(minPriceStr) ? parsePrice(minPriceStr) : 0;
            String maxPriceStr = mEtPriceMax.getText().toString();
            double maxPrice = !StringUtils.isEmpty(maxPriceStr) ? parsePrice(maxPriceStr) : 0;

            // When both fields are 0, no price parameter is sent. If max is given and min is greater
            // than max they are swapped, so min 50 and max 20 are sent as minPrice 20.0 and maxPrice 50.0.
            if (!(minPrice == 0 && maxPrice == 0)) {
                // step1：最小值大于最大值时交换两者
                if (!StringUtils.isEmpty(maxPriceStr) && minPrice > maxPrice) {
                    double tempPrice = minPrice;
                    minPrice = maxPrice;
                    maxPrice = tempPrice;
                }

                // step2：最小值用 minPrice，最大值用 maxPrice
                if (!StringUtils.isEmpty(minPriceStr)) {
                    isSet = true;
                    params.put("minPrice", String.valueOf(minPrice));
                }
                if (!StringUtils.isEmpty(maxPriceStr)) {
                    isSet = true;
                    params.put("maxPrice", String.valueOf(maxPrice));
                }
            }
        }

        // When a panel filter was set, or none of class1Id/class2Id/class3Id exists, the else
        // branch sends classifyId as class3. That can happen alongside filter parameters in the
        // same request.
        if (!isSet && (!StringUtils.isEmpty(class1Id) || !StringUtils.isEmpty(class2Id) || !StringUtils.isEmpty(class3Id))) {
            if (!StringUtils.isEmpty(class1Id)) params.put("class1", class1Id);
            else if (!StringUtils.isEmpty(class2Id)) params.put("class2", class2Id);
            else if (!StringUtils.isEmpty(class3Id)) params.put("class3", class3Id);
        } else {
            if (!StringUtils.isEmpty(classifyId)) params.put("class3", classifyId);
        }

        if (!StringUtils.isEmpty(keyWords)) {
            params.put("keyword", keyWords);
        }
        // Fixed type and search_type values plus the App token go with every request.
        params.put("type", "6d7e8485-266e-11e7-8a70-5065f3324fe7");
        params.put("page", String.valueOf(page));
        params.put("search_type", "2");
        params.put("sort", String.valueOf(sortType));
        params.put("token", App.getInstance().getToken());
        LogUtils.debug("params: " + params);

        // 筛选功能按钮选中状态
        mTvScreen.setSelected(isSet);
        mIvScreen.setSelected(isSet);

        // 发起网络请求，请求商品列表数据
        PostRequest request2 = OkGo.post("https://apib2b.example/b2bapi/?action=ElasticSearch.ProductSearch");
        request2.params(params);
        // Captured so a stale response can be spotted. For example, a load-more for page 3 that
        // returns after a refresh has reset page to 1 is dropped.
        final int requestPage = page;
        final int requestSortType = sortType;
        request2.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String strJson) {
                LogUtils.debug("商品搜索列表: " + strJson);
                if (requestPage != page || requestSortType != sortType) return;
                // step1：隐藏侧滑菜单
                if (filterActive) setScreenVisible(false);

                // step2：下拉刷新或者上拉加载 停止
                if (mRefreshLayout.isLoading() || mRefreshLayout2.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                    mRefreshLayout2.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing() || mRefreshLayout2.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout2.finishRefresh();
                }

                RecommendBean bean = App.getGson().fromJson(strJson, RecommendBean.class);
                if (bean.getRet() == App.RET_SUCCESS) {
                    List<RecommendBean.DataBeanX.InfoBean.DataBean> dataList = bean.getData().getInfo().getData();
                    // A null list or one shorter than App.pageSize calls setEnableLoadmore(false) on both layouts.
                    // onRefreshVertical and onNewIntent pass true to the same call.
                    if (dataList == null || dataList.size() < App.pageSize) {
                        mRefreshLayout.setEnableLoadmore(false);
                        mRefreshLayout2.setEnableLoadmore(false);
                    }

                    // Page 1 replaces the rows and shows the empty view when nothing came back.
                    // Later pages only append, using adapters that the first page-1 response
                    // created.
                    if (page == 1) {
                        mLlEmptyView.setVisibility(dataList == null || dataList.size() == 0 ? View.VISIBLE : View.GONE);

                        //刷新操作
                        if (productList == null) {
                            productList = new ArrayList<>();
                        } else productList.clear();
                        // The same list instance is refilled, so the existing adapters keep a
                        // valid reference.
                        if (dataList != null) productList.addAll(dataList);
                        // 设置适配器
                        if (productAdapter == null) {
                            productAdapter = new RecommendAdapter(false, productList, this::onVerticalItemClick);
                            mRvProductVertical.setAdapter(productAdapter);
                        } else productAdapter.notifyDataSetChanged();
                        if (gridAdapter == null) {
                            gridAdapter = new RecommendAdapter(true, productList, this::onGridItemClick);
                            mRvProductGrid.setAdapter(gridAdapter);
                        } else gridAdapter.notifyDataSetChanged();
                    } else {
                        //加载更多操作
                        if (dataList != null && dataList.size() != 0) {
                            productList.addAll(dataList);
                            gridAdapter.notifyDataSetChanged();
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // position indexes productList. The detail page URL is goodsDetailPageUrl followed by
            // the product id, and the product name is the title.
            private void onVerticalItemClick(View view, int position) {
                if (view.getId() == R.id.root_view) {
                    String url = ApiUrls.goodsDetailPageUrl + productList.get(position).getId();
                    WebViewActivity.start(ProductListActivity.this, productList.get(position).getGood_name(), url);
                }
            }

            // Same behaviour as onVerticalItemClick, for taps in the grid.
            private void onGridItemClick(View view, int position) {
                if (view.getId() == R.id.root_view) {
                    String url = ApiUrls.goodsDetailPageUrl + productList.get(position).getId();
                    WebViewActivity.start(ProductListActivity.this, productList.get(position).getGood_name(), url);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new keyword search clears all category ids so only the keyword and filters decide the
        // results. selectTab(0) then sets filterActive back to true, so the panel's current
        // selections are still read.
        if (intent != null) {
            filterActive = false;
            classifyId = null;
            class1Id = null;
            class2Id = null;
            class3Id = null;
            keyWords = intent.getStringExtra("keyWords");
            mTvSearch.setText(keyWords);
            // Scrolls only when rows exist, so an empty list is left alone.
            if (productList != null && productList.size() > 0) {
                mRvProductGrid.scrollToPosition(0);
                mRvProductVertical.scrollToPosition(0);
            }
            // 刷新数据
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout2.setEnableLoadmore(true);
            selectTab(0);
            showLoadingDialog();
            loadProducts();
        }
    }

    /**
     * 设置列表显示样式
     */
    private void setListMode(boolean isListMode) {
        // The icon state flips instead of being set from the argument, so it stays in step only
        // while callers pass !listMode.
        boolean selected = mIvChangeList.isSelected();
        mIvChangeList.setSelected(!selected);
        this.listMode = isListMode;
        if (productAdapter != null) productAdapter.notifyDataSetChanged();
        // true shows the grid's layout and hides the vertical one.
        mRefreshLayout2.setVisibility(isListMode ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(!isListMode ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_shadow, R.id.tv_reset, R.id.tv_complete, R.id.tv_account_pay, R.id.tv_delivery_pay, R.id.ll_price,
            R.id.tv_comprehensive, R.id.tv_sales_num, R.id.ll_select, R.id.tv_content, R.id.iv_to_top, R.id.rl_back,
            R.id.rl_change_list, 2131297064})
    public void onViewClicked(View view) {
        // One ButterKnife handler for all bound clicks, dispatched by view id. Ids without a case
        // do nothing.
        switch (view.getId()) {
            case R.id.tv_comprehensive: // 综合排序
                // Arguments are the sort type and the tab index, where 0 is comprehensive, 1
                // sales, 2 price and 3 filter.
                sortProducts(1, 0);
                break;
            case R.id.tv_sales_num:     // 成交量
                sortProducts(3, 1);
                break;
            case R.id.ll_select:        // 筛选按钮
                selectTab(3);
                break;
            case R.id.iv_shadow:        // 蒙版
                // Tapping the shade reloads with the comprehensive sort when filters are active,
                // then closes the panel. selectedTab is left unchanged.
                if (filterActive) resetToComprehensive();
                setScreenVisible(false);
                mTvComprehensive.setSelected(true);
                break;
            case R.id.tv_content:       // 搜索框
                Intent intent = new Intent(BMapManager.getContext(), SearchActivity.class);
                String searchKeys = mTvSearch.getText().toString();
                // Opens the search screen with the current text prefilled, when there is any.
                if (!StringUtils.isEmpty(searchKeys)) intent.putExtra("keyWords", searchKeys);
                startActivity(intent);
                break;
            case R.id.iv_to_top:         //列表置顶
                // Scrolls whichever list is visible, judged by the vertical refresh layout's
                // visibility.
                if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                    mRvProductVertical.scrollToPosition(0);
                } else mRvProductGrid.scrollToPosition(0);
                break;
            case R.id.tv_account_pay:   // 支持账期
                toggleSelection(mTvAccountPay, mTvDeliveryPay);
                // Derived from the view's new selected state: 1 when selected, 0 when not.
                accountPayFilter = mTvAccountPay.isSelected() ? 1 : 0;
                break;
            case R.id.tv_delivery_pay:  // 货到付款
                toggleSelection(mTvDeliveryPay, mTvAccountPay);
                deliveryPayFilter = mTvDeliveryPay.isSelected() ? 1 : 0;
                break;
            // Clears the panel state and reloads with filterActive false, so no panel filters are
            // sent. The price fields keep their text but are not read.
            case R.id.tv_reset:     //  重置按钮
                // step1：移除所有选中状态
                mTvAccountPay.setSelected(false);
                mTvDeliveryPay.setSelected(false);
                mTvScreen.setSelected(false);
                mIvScreen.setSelected(false);
                // step2：重置设置
                accountPayFilter = -1;
                deliveryPayFilter = -1;
                sortType = 1;
                page = 1;
                filterActive = false;
                // step3：分类重置
                for (int i = 0; classifyList != null && i < classifyList.size(); i++) {
                    classifyList.get(i).setSelect(false);
                }
                if (classifyAdapter != null) classifyAdapter.notifyDataSetChanged();
                // step4：地址重置
                for (int i = 0; addressList != null && i < addressList.size(); i++) {
                    addressList.get(i).setSelect(false);
                }
                if (addressAdapter != null) addressAdapter.notifyDataSetChanged();
                // step5：重新加载数据
                loadProducts();
                break;
            case R.id.tv_complete:  // 完成按钮
                // Filters are made active here, and the reload hides the menu itself once the
                // response arrives.
                filterActive = true;
                // loadProducts inside resetToComprehensive sets the filter tab highlight from what
                // it sent. The lines after it then force the highlight on either way.
                resetToComprehensive();
                mTvScreen.setSelected(true);
                mIvScreen.setSelected(true);
                mTvComprehensive.setSelected(true);
                break;
            case R.id.ll_price:     // 价格选择
                int tabIndex = 2;   //价格排序的索引是2
                // The sort type is chosen before selectTab increments the count. On the first tap
                // the count is 0, giving 6, and it becomes 1, giving the up icon. On the second
                // tap the count is 1, giving 5, and it becomes 2, giving the down icon.
                int sortType = ((priceClickCount + 1) % 2 == 0) ? 5 : 6;
                sortProducts(sortType, tabIndex);
                break;
            case R.id.rl_change_list:   //切换列表模式
                // Closes an open filter panel before switching views.
                if (mIvShadow.getVisibility() == View.VISIBLE) setScreenVisible(false);
                setListMode(!listMode);
                break;
            case R.id.rl_back:  //头部左侧返回
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty search text is posted on the default EventBus under the tag
        // "EVENT_SEARCH_KEY_WORDS" before the screen closes.
        String searchKeys = mTvSearch.getText().toString();
        if (!StringUtils.isEmpty(searchKeys))
            EventBus.getDefault().post(searchKeys, "EVENT_SEARCH_KEY_WORDS");
        // 隐藏软键盘，关闭页面
        hideKeyboard();
        // finish() is called directly instead of super.onBackPressed().
        finish();
    }

    /**
     * 重置到综合排序
     */
    private void resetToComprehensive() {

        // Like sortProducts(1, 0) but without selectTab, so tab highlights, selectedTab and
        // filterActive are left as they are.
        page = 1;
        showLoadingDialog();
        if (productList != null && productList.size() > 0) {
            // 瀑布流 和 竖排列表定位到顶部
            mRvProductGrid.scrollToPosition(0);
            mRvProductVertical.scrollToPosition(0);
        }
        sortType = 1;
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout2.setEnableLoadmore(true);
        loadProducts();
    }

    private double parsePrice(String text) {
        try {
            // Accepts any text Double.valueOf can parse, such as "12.5". Anything else, for
            // example "abc", returns 0.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 切换TextView的选中状态
     *
     * @param showSelect 需要切换选中状态的TextView
     * @param toSelect   另一个支付方式的TextView
     */
    private void toggleSelection(TextView showSelect, TextView toSelect) {
        // Flips only the first view, so the two payment options can be selected independently.
        showSelect.setSelected(!showSelect.isSelected());
    }

    /**
     * 排序并且请求数据
     *
     * @param sortType 排序类型
     * @param tabIndex 点击的tab索引
     */
    private void sortProducts(int sortType, int tabIndex) {
        // selectTab runs first: it updates the highlights, closes the panel unless tab 3 is
        // chosen, and sets filterActive true. The page then restarts at 1.
        selectTab(tabIndex);
        this.sortType = sortType;
        page = 1;
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout2.setEnableLoadmore(true);
        if (productList != null && productList.size() > 0) {
            // 瀑布流 和 竖排列表定位到顶部
            mRvProductGrid.scrollToPosition(0);
            mRvProductVertical.scrollToPosition(0);
        }
        // 显示加载中对话框
        showLoadingDialog();
        // 加载商品列表
        loadProducts();
    }

    /**
     * 选择tab
     *
     * @param tabIndex 状态数量共四种，综合排序=0，成交量=1，价格=2，筛选=3
     */
    private void selectTab(int tabIndex) {
        // 筛选菜单显示时重复点击同一个排序tab
        if (selectedTab == tabIndex && tabIndex != 3 && mIvShadow.getVisibility() == View.VISIBLE) {
            return;
        }
        mTvComprehensive.setSelected(tabIndex == 0);
        mTvSalesNum.setSelected(tabIndex == 1);
        mTvPrice.setSelected(tabIndex == 2);
        // 处理价格tab背景切换
        if (tabIndex != 2) {
            priceClickCount = 0;
            mIvPrice.setBackgroundResource(R.drawable.price_un_choose_3x);
        } else {
            priceClickCount++;
            // An odd count shows the up arrow and an even count shows the down arrow, matching
            // sort types 6 and 5.
            mIvPrice.setBackgroundResource((priceClickCount % 2 == 0) ? R.drawable.price_down_3x : R.drawable.price_up_3x);
        }
        mTvScreen.setSelected(tabIndex == 3);
        mIvScreen.setSelected(tabIndex == 3);
        // The panel opens only for tab 3; any other tab closes it.
        setScreenVisible(tabIndex == 3);
        filterActive = true;
        selectedTab = tabIndex;
    }

    /**
     * 设置筛选侧滑菜单是否显示
     */
    private void setScreenVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the menu laid out, so its width is available for the
        // animation offset.
        mIvShadow.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mSvScreen.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (isVisible) {
            if (screenAnimation == null) {
                // Starts off-screen by the screen width plus the menu width, for example 1080 +
                // 800 = 1880 px, and slides to 0. setFillAfter keeps the final position.
                screenAnimation = new TranslateAnimation(DisplayUtil.getScreenWidth() + mSvScreen
                        .getWidth(), 0, 0, 0);
                screenAnimation.setDuration(200);
                screenAnimation.setFillAfter(true);
            }
            mSvScreen.setAnimation(screenAnimation);
            screenAnimation.start();
        } else if (screenAnimation != null) {
            // Cancels and clears the slide so a hidden menu is not left mid-animation.
            screenAnimation.cancel();
            mSvScreen.clearAnimation();
        }

        // Re-expands the app bar each time the panel closes.
        if (!isVisible && appBarLayout != null) appBarLayout.setExpanded(true);
    }

    @Override
    public void onBaseDestroy() {
        super.onBaseDestroy();
        // Stops the slide animation and drops the reference when the screen is destroyed.
        if (screenAnimation != null) {
            screenAnimation.cancel();
            screenAnimation = null;
        }
    }
}
