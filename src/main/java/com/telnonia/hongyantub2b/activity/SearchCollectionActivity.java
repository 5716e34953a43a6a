/*
 * Searches one kind of the user's collected items, chosen by the "currentPosition" extra: 0 goods,
 * 1 shops, anything else news. Results are paged. A keyboard search or pull-to-refresh resets page
 * to 1 and calls requestList, and load-more raises page first. Each reply goes to the parser for
 * the active kind, which replaces the list on page 1 and appends on later pages. EventBus messages
 * keep the shown list and its total in step with collection changes made elsewhere, all through
 * updateCollectionCount. Registration starts when the layout view is built and ends in
 * onBaseDestroy.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.NewsListAdapter;
import com.telnonia.hongyantub2b.adapter.CollectionGoodsAdapter;
import com.telnonia.hongyantub2b.adapter.CollectionShopAdapter;
import com.telnonia.hongyantub2b.bean.CancelCollectionBean;
import com.telnonia.hongyantub2b.bean.CollectionGoodsBean;
import com.telnonia.hongyantub2b.bean.CollectionShopBean;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.bean.NotifyCollectionDel;
import com.telnonia.hongyantub2b.bean.NotifyGoodsCollectionChange;
import com.telnonia.hongyantub2b.bean.NotifyRefCollectionList;
import com.telnonia.hongyantub2b.bean.NotifyRefreshCollectionListBean;
import com.telnonia.hongyantub2b.bean.NotifyShopCollectionChange;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.KeyboardUtils;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SearchCollectionActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    /**
     * Set once from the intent in initSearchInput; every branch in this class reads it.
     */
    private int collectionType;
    /**
     * The three lists stay null until the first non-empty page 1 of their kind arrives, and since
     * the kind is fixed only one of them is ever filled.
     */
    private List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goodsList;
    private List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shopList;
    private ArrayList<News4CoatingBean.DataBean.InfoBean.ListBean> newsList;
    private CollectionGoodsAdapter goodsAdapter;
    private NewsListAdapter newsAdapter;

    /**
     * 1-based page number sent with each list request.
     */
    private int page = 1;
    private CollectionShopAdapter shopAdapter;
    /**
     * goodsIndex and selectedGoods hold the position and a copy of the row last removed by an
     * un-collect event; a later collect event puts that copy back at that position.
     */
    private int goodsIndex;
    private CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean selectedGoods;
    /**
     * shopIndex and selectedShop play the same role for shops.
     */
    private int shopIndex;

    private CollectionShopBean.DataBeanXX.DataBeanX.DataBean selectedShop;
    /**
     * Totals start from the server's count and change by one on each local add or remove; the
     * empty view follows them, not the list sizes.
     */
    private int goodsTotal;
    private int shopTotal;
    private int newsTotal;

    @Subscriber(mode = ThreadMode.MAIN)
    protected void onUserLogin(NotifyRefreshCollectionListBean bean){
        updateCollectionCount(bean.getPosition(), bean.isCollection());
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyShopCollectionChange message) {
        if (collectionType == 1) {
            String store_id = message.getStore_id();
            boolean collect = message.isCollect();
            // A collect event counts as found only when a saved copy exists to put back.
            boolean found = collect && selectedShop != null;
            if (!collect) {
                for (int i = 0; i < shopList.size(); i++) {
                    CollectionShopBean.DataBeanXX.DataBeanX.DataBean bean = shopList.get(i);
                    String s_id = bean.getS_id();
                    // Rows with an empty s_id never match. If no row matches, the event is
                    // ignored.
                    if (!StringUtils.isEmpty(s_id) && store_id.equals(s_id)) {
                        shopIndex = i;
                        found = true;
                        // A fresh copy is built, so the saved row does not depend on the list
                        // entry that is about to be removed.
                        selectedShop = new CollectionShopBean.DataBeanXX.DataBeanX.DataBean();
                        CollectionShopBean.DataBeanXX.DataBeanX.DataBean clickedBean = shopList.get(i);
                        selectedShop.setId(s_id);
                        selectedShop.setIs_self(clickedBean.getIs_self());
                        selectedShop.setIs_verify(clickedBean.getIs_verify());
                        selectedShop.setLogo(clickedBean.getLogo());
                        selectedShop.setName(clickedBean.getName());
                        selectedShop.setRanges(clickedBean.getRanges());
                        selectedShop.setS_id(clickedBean.getS_id());
                        selectedShop.setSaddr(clickedBean.getSaddr());
                        selectedShop.setStatus(clickedBean.getStatus());
                        break;
                    }
                }
            }
            if (found) {
                updateCollectionCount(shopIndex, collect);
            }
        }
    }

    /**
     * Only events posted with this tag reach this method; it mirrors the shop handler for goods.
     */
    @Subscriber(tag = "NOTIFY_GOODS_COLLECTION_CHANGE")
    public void onMessage(NotifyGoodsCollectionChange message) {
        if (collectionType == 0) {
            String good_id = message.getGood_id();
            boolean collect = message.isCollect();
            // As with shops, a collect event does something only when an earlier un-collect left a
            // saved copy.
            boolean found = collect && selectedGoods != null;
            if (!collect) {
                for (int i = 0; i < goodsList.size(); i++) {
                    CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean bean = goodsList.get(i);
                    String s_id = bean.getS_id();
                    // good_id is compared against the row's s_id field, the goods id its page opens with.
                    if (!StringUtils.isEmpty(s_id) && good_id.equals(s_id)) {
                        goodsIndex = i;
                        found = true;
                        selectedGoods = new CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean();
                        CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean clickedBean = bean;
                        selectedGoods.setId(bean.getId());
                        selectedGoods.setIs_self(clickedBean.getIs_self());
                        selectedGoods.setName(clickedBean.getName());
                        selectedGoods.setS_id(clickedBean.getS_id());
                        selectedGoods.setSaddr(clickedBean.getSaddr());
                        selectedGoods.setCommon_attr_value(clickedBean.getCommon_attr_value());
                        selectedGoods.setEnable(clickedBean.getEnable());
                        selectedGoods.setGood_min_price(clickedBean.getGood_min_price());
                        selectedGoods.setGood_name(clickedBean.getGood_name());
                        selectedGoods.setImage_url(clickedBean.getImage_url());
                        selectedGoods.setMinimum_purchase(clickedBean.getMinimum_purchase());
                        selectedGoods.setSale_num(clickedBean.getSale_num());
                        break;
                    }
                }
            }
            if (found) {
                updateCollectionCount(goodsIndex, collect);
            }
        }
    }

    // 从搜索结果中取消收藏
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyCollectionDel message) {
        // Only events flagged as coming from search are handled here. position indexes the list
        // currently shown, and that same index is later removed in updateCollectionCount.
        if (message.isFromSearch()) {
            int position = message.getPosition();
            HashMap<String, String> params = new HashMap<>();
            String url;
            // The endpoint and the id's parameter name both depend on the shown kind; news ids are
            // converted to text.
            if (collectionType == 0) {
                url = "https://api.mall.example/b2bapi/?action=GoodFollow.AttentionGood";
                params.put("goodId", goodsList.get(position).getId());
            } else if (collectionType == 1) {
                url = "https://api.mall.example/b2bapi/?action=CompanyFollow.AttentionShop";
                params.put("shopId", shopList.get(position).getId());
            } else {
                url = "https://api.mall.example/b2bapi/?action=ArticleFollow.AttentionArticle";
                params.put("article_id", String.valueOf(newsList.get(position).getId()));
            }
            // act "0" asks the server to remove the item from the collection.
            params.put("act", "0");
            params.put("token", App.getInstance().getToken());
            ((PostRequest) OkGo.post(url).params(params)).execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String content) {
                    LogUtils.debug("取消收藏: " + content);
                    CancelCollectionBean bean = App.getGson().fromJson(content, CancelCollectionBean.class);
                    // The removal counts only when ret equals App.RET_SUCCESS and the inner data is
                    // 1. Otherwise the server's message is toasted and the local list is left
                    // unchanged.
                    if (bean.getRet() == App.RET_SUCCESS && bean.getData().getData() == 1) {
                        // Other screens get the removed item first. Then the row is dropped here and
                        // the total goes down by one.
                        EventBus.getDefault().post(new NotifyRefCollectionList(collectionType, params.get(collectionType == 0 ? "goodId" : collectionType == 1 ? "shopId" : "article_id")));
                        updateCollectionCount(position, false);
                    } else {
                        // The server's message is shown as a toast.
                        ToastUtils.show(SearchCollectionActivity.this.getApplicationContext(), bean.getData().getMsg());
                    }
                }
            });
        }
    }

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_search_collection, null);
        ButterKnife.bind(this, view);
        // 设置状态栏占位高度
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onBaseDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        initSearchInput();
        initRefreshAndList();
        handler.postDelayed(showKeyboardTask, 500);
    }

    /**
     * Created with the activity, so it posts to the thread the activity is built on.
     */
    private Handler handler = new Handler();

    /**
     * Focuses the search field and opens the soft keyboard for it.
     */
    Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            WeakReference<SearchCollectionActivity> activityWeakReference = new WeakReference<>(SearchCollectionActivity.this);
            EditText etKeyword = new WeakReference<>(mEtSearch).get();
            etKeyword.requestFocus();
            KeyboardUtils.showSoftInput(etKeyword, activityWeakReference.get());
        }
    };

    private void initSearchInput() {
        Intent intent = getIntent();
        // A missing extra gives 0, so the screen searches goods.
        collectionType = intent.getIntExtra("currentPosition", 0);
        String input_keyword = collectionType == 0 ? getString(R.string.input_goods_keywords) :
                collectionType == 1 ? getString(R.string.input_shop_keywords) : getString(R.string.input_news_keywords);
        mEtSearch.setHint(input_keyword);
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    /**
     * Only the keyboard's search action is handled. Empty text shows a toast and sends no request.
     * Otherwise refresh and load-more are switched on again, because a short earlier page may have
     * turned load-more off, and page 1 is requested. The keyboard is hidden in both cases.
     * Returning false lets the editor go on with its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!StringUtils.isEmpty(mEtSearch.getText().toString())) {
                mRefreshLayout.setEnableRefresh(true);
                page = 1;
                mRefreshLayout.setEnableLoadmore(true);
                requestList();
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.please_input_keywords));
            }
            hideKeyboard();
        }
        return false;
    }

    private void initRefreshAndList() {
        // With auto load-more off, the next page is fetched only when the user pulls up.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh(refreshLayout));
        mRefreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) refreshLayout -> loadMore(refreshLayout));
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvCollection.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration();
        // Goods rows are split by 5dp white gaps; shop and news rows by 1dp gray lines.
        if (collectionType == 0) {
            dividerItemDecoration.setColor(getResources().getColor(R.color.white));
            dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        } else {
            dividerItemDecoration.setColor(getResources().getColor(R.color.bg_gray));
            dividerItemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        }
        mRvCollection.addItemDecoration(dividerItemDecoration);
    }

    private void refresh(RefreshLayout refreshLayout) {
        // Starts again from page 1 and turns load-more back on if a short page had turned it off.
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestList();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // The parsers append the reply because page is now greater than 1.
        page++;
        requestList();
    }

    @Override
    public void initStatusBar() {
        // Dark status-bar text; keyboardEnable lets the bar library adjust the layout when the
        // keyboard opens.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // Only tv_cancel is bound here; the keyboard is hidden before the screen closes.
        if (view.getId() == R.id.tv_cancel) {
            hideKeyboard();
            finish();
        }
    }

    private void requestList() {
        HashMap<String, String> params = new HashMap<>();
        // The keyword is sent as it stands in the field when the request starts.
        params.put("page", String.valueOf(page));
        params.put("keyword", mEtSearch.getText().toString());
        params.put("token", App.getInstance().getToken());
        String url;
        if (collectionType == 0) {
            url = "https://api.mall.example/b2bapi/?action=GoodFollow.GetAttentionGood";
        } else if (collectionType == 1) {
            url = "https://api.mall.example/b2bapi/?action=CompanyFollow.GetAttentionShop";
        } else {
            url = "https://api.mall.example/b2bapi/?action=TuLiaoShe.GetCollection";
        }
        // The gestures show their own indicator, so the loading dialog appears only for requests
        // they did not start, such as a keyboard search.
        if (!mRefreshLayout.isRefreshing() && !mRefreshLayout.isLoading()) {
            showLoadingDialog();
        }
        ((PostRequest) OkGo.post(url)
                .params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String content) {
                        // The active indicator stops before parsing, so it ends even when the
                        // reply has no usable rows.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                        if (collectionType == 0) {
                            parseGoodsList(content);
                        } else if (collectionType == 1) {
                            parseShopList(content);
                        } else {
                            parseNewsList(content);
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        // On failure the indicator stops too; the list, total and page stay as
                        // they are.
                        super.onFailedCleanup();
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore();
                        } else if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Unlike the goods and shop parsers, this one accepts a data code of 0 or 1. The total comes
     * from info's count. Any other ret or code leaves the list and total unchanged.
     */
    private void parseNewsList(String content) {
        LogUtils.debug("资讯收藏列表: " + content);
        News4CoatingBean bean = App.getGson().fromJson(content, News4CoatingBean.class);
        int data_code = bean.getData().getCode();
        if (bean.getRet() == App.RET_SUCCESS && (data_code == 0 || data_code == 1)) {
            List<News4CoatingBean.DataBean.InfoBean.ListBean> list = bean.getData().getInfo().getList();
            newsTotal = bean.getData().getInfo().getCount();
            // A reply shorter than App.pageSize is treated as the last page, so load-more is
            // turned off until the next refresh or search.
            if (list.size() < App.pageSize) {
                mRefreshLayout.setEnableLoadmore(false);
            }
            if (page == 1) {
                // An empty first page only shows the empty view; an older list and adapter stay in
                // memory unchanged.
                if (list.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    // The adapter and click listener are made once, on the first non-empty page 1.
                    // Later searches refill the same list and notify the adapter.
                    if (newsList == null) {
                        newsList = new ArrayList<>();
                        newsList.addAll(list);
                        newsAdapter = new NewsListAdapter(SearchCollectionActivity.this, newsList);
                        mRvCollection.setAdapter(newsAdapter);
                        newsAdapter.setOnItemClickListener((adapter, view, position) -> {
                            openNewsDetail(adapter, view, position);
                        });
                    } else {
                        newsList.clear();
                        newsList.addAll(list);
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An empty later page changes nothing; load-more was already turned off above.
                if (list.size() != 0) {
                    newsList.addAll(list);
                    newsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Opens the article with its id, image, a from-collection flag, and its row position in
     * newsList.
     */
    private void openNewsDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(SearchCollectionActivity.this, InformationDetailActivity.class);
        String id = newsList.get(position).getId();
        String image_url = newsList.get(position).getImage_url();
        intent.putExtra("id", id);
        intent.putExtra("image_url", image_url);
        intent.putExtra("from_collection", true);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Same flow as the news parser, but only data code 0 is accepted and the total comes from num.
     */
    private void parseShopList(String content) {
        LogUtils.debug("店铺收藏列表: " + content);
        CollectionShopBean bean = App.getGson().fromJson(content, CollectionShopBean.class);
        if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
            List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> list = bean.getData().getData().getData();
            shopTotal = bean.getData().getData().getNum();
            if (list.size() < App.pageSize) {
                mRefreshLayout.setEnableLoadmore(false);
            }
            if (page == 1) {
                if (list.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    if (shopList == null) {
                        shopList = new ArrayList<>();
                        shopList.addAll(list);
                        // The adapter gets shopList itself, so later clear and addAll calls appear
                        // after notifyDataSetChanged.
                        shopAdapter = new CollectionShopAdapter(shopList, collectionType, true);
                        mRvCollection.setAdapter(shopAdapter);
                    } else {
                        shopList.clear();
                        shopList.addAll(list);
                        shopAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (list.size() != 0) {
                    shopList.addAll(list);
                    shopAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Goods version of the shop parser: code must be 0, the total comes from num, and a short page
     * turns off load-more.
     */
    private void parseGoodsList(String content) {
        LogUtils.debug("商品收藏列表: " + content);
        CollectionGoodsBean bean = App.getGson().fromJson(content, CollectionGoodsBean.class);
        if (bean.getRet() == App.RET_SUCCESS && bean.getData().getCode() == 0) {
            List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> list = bean.getData().getData().getData();
            goodsTotal = bean.getData().getData().getNum();
            if (list.size() < App.pageSize) {
                mRefreshLayout.setEnableLoadmore(false);
            }
            if (page == 1) {
                if (list.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                        goodsList.addAll(list);
                        goodsAdapter = new CollectionGoodsAdapter(goodsList, collectionType, true);
                        mRvCollection.setAdapter(goodsAdapter);
                    } else {
                        goodsList.clear();
                        goodsList.addAll(list);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (list.size() != 0) {
                    goodsList.addAll(list);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Changes the total by plus or minus one, then edits the list. A remove drops the row at
     * position. An add inserts the saved copy at the saved index and ignores position. News has no
     * saved copy, so an add only raises newsTotal. Example: goodsTotal 3 and a remove at 0 leave
     * goodsTotal 2 and one fewer row.
     */
    private void updateCollectionCount(int position, boolean isPlus) {
        LogUtils.debug("position: " + position);
        LogUtils.debug("isPlus: " + isPlus);
        int count = isPlus ? 1 : -1;
        if (collectionType == 0) {
            goodsTotal += count;
            if (!isPlus) {
                goodsList.remove(position);
            } else {
                goodsList.add(goodsIndex, selectedGoods);
            }
            // The empty view follows the total. When the list is empty the adapter is not
            // notified, because the empty view replaces the list anyway.
            showEmptyView(goodsTotal == 0);
            if (goodsList.size() > 0) {
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (collectionType == 1) {
            shopTotal += count;
            if (!isPlus) {
                shopList.remove(position);
            } else {
                shopList.add(shopIndex, selectedShop);
            }
            showEmptyView(shopTotal == 0);
            if (shopList.size() > 0) {
                shopAdapter.notifyDataSetChanged();
            }
        } else {
            newsTotal += count;
            if (!isPlus) {
                newsList.remove(position);
            }
            showEmptyView(newsTotal == 0);
            if (newsList.size() > 0) {
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows either the empty view or the refresh layout, never both. The empty text is for goods
     * when the type is 0, news when it is 2, and shops otherwise.
     */
    private void showEmptyView(boolean isVisible) {
        mLlEmptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            String emptyContent = getString(collectionType == 0 ? R.string.warm_empty_goods : R.string.warm_empty_shop);
            if (collectionType == 2) {
                emptyContent = getString(R.string.warm_empty_news);
            }
            mTvEmptyContent.setText(emptyContent);
        }
    }

    @Override
    public void hideKeyboard() {
        WeakReference<SearchCollectionActivity> activityWeakReference = new WeakReference<>(this);
        EditText etWeakReference = new WeakReference<>(mEtSearch).get();
        KeyboardUtils.hideSoftInput(etWeakReference, activityWeakReference.get());
    }
}
