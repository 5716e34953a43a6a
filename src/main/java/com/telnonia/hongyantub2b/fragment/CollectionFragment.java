/*
 * Shows one tab of the user's collections: goods, shops or news, picked by the "tabPosition"
 * argument, as a paged list with pull-to-refresh. lazyLoad reads the tab and calls requestList. On
 * its first call, requestList sets up the RecyclerView and refresh listeners, then posts the page
 * request. The tab's response handler parses the reply, fills or extends that tab's list, and
 * builds the adapter the first time. Event-bus subscribers, registered in createView and
 * unregistered in clearViews, keep the list in step with collect and un-collect actions made
 * elsewhere. They all go through updateCollection, which adjusts the count, the list and the empty
 * view.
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.adapter.CollectionGoodsAdapter;
import com.telnonia.hongyantub2b.adapter.CollectionShopAdapter;
import com.telnonia.hongyantub2b.adapter.NewsListAdapter;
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
import com.telnonia.hongyantub2b.common.fragment.LazyLoadFragment;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CollectionFragment extends LazyLoadFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_collection)
    RecyclerView mRvCollection;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;

    /**
     * 0 selects goods, 1 selects shops, and any other value selects news in every branch below. It
     * holds its default 0 until lazyLoad reads the argument.
     */
    private int tabPosition;
    /**
     * Kept across createView calls so the layout is inflated only once; later calls rebind the
     * same view.
     */
    private View rootView;
    Unbinder unbinder;
    /**
     * 1-based page sent with each request. refreshFirstPage resets it to 1 and loadNextPage
     * increments it. The handlers replace the list on page 1 and append on later pages.
     */
    private int page = 1;
    /**
     * True until the first requestList, which uses it to run the one-time setup.
     */
    private boolean firstLoad = true;
    private CollectionGoodsAdapter goodsAdapter;
    private CollectionShopAdapter shopAdapter;
    private NewsListAdapter newsAdapter;
    /**
     * Only the current tab's list is ever created, in its handler on the first non-empty page 1.
     * The other two stay null, so subscribers check for null before scanning.
     */
    private List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> goodsList;
    private List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> shopList;
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> newsList;
    /**
     * Start from the server's total (num or count) and are then moved by one in updateCollection,
     * not recomputed from the list size.
     */
    private int goodsCount, shopCount, newsCount;
    /**
     * Set when a shop un-collect event finds its row. A later collect event re-inserts cachedShop
     * at this index.
     */
    private int shopPosition;
    private CollectionShopBean.DataBeanXX.DataBeanX.DataBean cachedShop;
    /**
     * Goods counterpart of shopPosition and cachedShop, filled by the goods change event.
     */
    private int goodsPosition;
    private CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean cachedGoods;

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyRefCollectionList msg) {
        // The item removed in the search leaves the tab of its own kind, found there by its id.
        List<?> list = tabPosition == 0 ? goodsList : tabPosition == 1 ? shopList : newsList;
        // The list is null when this tab never received a non-empty first page, so there is
        // nothing to remove.
        if (msg.getCollectionType() != tabPosition || list == null) return;
        for (int i = 0; i < list.size(); i++) {
            // This handler matches on getId, whereas the two change events below match on s_id.
            String id = tabPosition == 0 ? goodsList.get(i).getId() : tabPosition == 1 ? shopList.get(i).getId() : newsList.get(i).getId();
            if (msg.getId().equals(id)) {
                // Only the first matching row is removed; the return ends the scan.
                updateCollection(i, false);
                return;
            }
        }
    }

    /**
     * Shop tab only. On un-collect, the matching row is copied before updateCollection removes it.
     * If no row matches, the event is ignored. On collect, whatever was cached last is re-inserted,
     * and nothing happens if nothing was cached.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyShopCollectionChange msg) {
        // Events arriving while another tab is shown are dropped, since shopPosition indexes
        // shopList only.
        if (tabPosition == 1) {
            String id = msg.getStore_id();
            boolean collect = msg.isCollect();
            if (!collect) {
                // 店铺取消收藏
                if (shopList == null) return;
                boolean found = false;
                for (int i = 0; i < shopList.size(); i++) {
                    String shopId = shopList.get(i).getS_id();
                    // Rows with an empty s_id are skipped and never match.
                    if (!StringUtils.isEmpty(shopId) && id.equals(shopId)) {
                        shopPosition = i;
                        found = true;
                        // A new bean is filled field by field. Its id is taken from s_id, so a
                        // re-inserted row carries s_id as its id.
                        cachedShop = new CollectionShopBean.DataBeanXX.DataBeanX.DataBean();
                        CollectionShopBean.DataBeanXX.DataBeanX.DataBean info = shopList.get(i);
                        cachedShop.setId(shopId);
                        cachedShop.setIs_self(info.getIs_self());
                        cachedShop.setIs_verify(info.getIs_verify());
                        cachedShop.setLogo(info.getLogo());
                        cachedShop.setName(info.getName());
                        cachedShop.setRanges(info.getRanges());
                        cachedShop.setS_id(info.getS_id());
                        cachedShop.setSaddr(info.getSaddr());
                        cachedShop.setStatus(info.getStatus());
                        break;
                    }
                }
                // Stops here so updateCollection is not called with a shopPosition left over from
                // an earlier event.
                if (!found) return;
            } else if (cachedShop == null) {
                return;
            }
            // For a collect event, updateCollection ignores the position argument and inserts at
            // shopPosition. For example, un-collecting row 2 of 5 removes it and takes the count
            // to 4; collecting again puts the copy back at 2 and the count returns to 5.
            updateCollection(shopPosition, collect);
        }
    }

    /**
     * Unlike the other subscribers, this one is registered under a tag, so only events posted with
     * that tag reach it.
     */
    @Subscriber(tag = "NOTIFY_GOODS_COLLECTION_CHANGE")
    public void onMessage(NotifyGoodsCollectionChange msg) {
        // Goods tab only; goodsPosition indexes goodsList.
        if (tabPosition == 0) {
            String id = msg.getGood_id();
            boolean collect = msg.isCollect();
            if (!collect) {
                // 宝贝取消收藏
                if (goodsList == null) return;
                boolean found = false;
                for (int i = 0; i < goodsList.size(); i++) {
                    CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean info = goodsList.get(i);
                    String shopId = info.getS_id();
                    // The event's good id is compared against each row's s_id, the goods id its
                    // page opens with; the cached copy keeps the row's own id.
                    if (!StringUtils.isEmpty(shopId) && id.equals(shopId)) {
                        goodsPosition = i;
                        found = true;
                        cachedGoods = new CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean();
                        cachedGoods.setId(info.getId());
                        cachedGoods.setIs_self(info.getIs_self());
                        cachedGoods.setName(info.getName());
                        cachedGoods.setS_id(info.getS_id());
                        cachedGoods.setSaddr(info.getSaddr());
                        cachedGoods.setCommon_attr_value(info.getCommon_attr_value());
                        cachedGoods.setEnable(info.getEnable());
                        cachedGoods.setGood_min_price(info.getGood_min_price());
                        cachedGoods.setGood_name(info.getGood_name());
                        cachedGoods.setImage_url(info.getImage_url());
                        cachedGoods.setMinimum_purchase(info.getMinimum_purchase());
                        cachedGoods.setSale_num(info.getSale_num());
                        break;
                    }
                }
                // No matching row means no cached copy was refreshed, so nothing changes.
                if (!found) return;
            } else if (cachedGoods == null) {
                return;
            }
            updateCollection(goodsPosition, collect);
        }
    }

    /**
     * Applies a collect or un-collect reported for a news row by position. On the news tab, a
     * collect only raises newsCount: with a count of 3 and collect true, it becomes 4 and the list
     * is left unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    protected void onUserLogin(NotifyRefreshCollectionListBean msg) {
        if (tabPosition == 2) {
            updateCollection(msg.getPosition(), msg.isCollection());
        }
    }

    /**
     * Asks the server to un-collect the row at the given position of the current tab. The row is
     * removed locally only when the server confirms.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyCollectionDel notifyCollectionDel) {
        if (notifyCollectionDel.getTabPosition() != tabPosition || notifyCollectionDel.isFromSearch()) return;
        // 若是来自搜索结果列表传来的消息，则不handle！

        final int position = notifyCollectionDel.getPosition();
        String url;
        Map<String, String> params = new HashMap<>();
        if (tabPosition == 0) { // 商品
            url = "https://api.b2b.example/b2bapi/?action=GoodFollow.AttentionGood";
            params.put("goodId", goodsList.get(position).getId());
        } else if (tabPosition == 1) { // 店铺
            url = "https://api.b2b.example/b2bapi/?action=CompanyFollow.AttentionShop";
            params.put("shopId", shopList.get(position).getId());
        } else { // 资讯
            url = "https://api.b2b.example/b2bapi/?action=ArticleFollow.AttentionArticle";
            params.put("article_id", String.valueOf(newsList.get(position).getNew_article_id()));
        }
        params.put("act", "0");// act=0 取消收藏
        // Each request carries the session token from App.
        params.put("token", App.getInstance().getToken());
        OkGo.<String>post(url).params(params).execute(new ApiCallback(this) { //取消收藏
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("取消收藏" + tabPosition + ": " + response);
                CancelCollectionBean bean = App.getGson().fromJson(response, CancelCollectionBean.class);
                // Both the outer ret and an inner data value of 1 are needed. Anything else shows
                // the server's message as a toast.
                if (bean.getRet() == App.RET_SUCCESS && bean.getData().getData() == 1) {
                    updateCollection(position, false);
                } else {
                    ToastUtils.show(App.getInstance(), bean.getData().getMsg());
                }
            }
        });

    }

    /**
     * Applies one collect (+1) or un-collect (-1) to the current tab. On un-collect, the row at
     * position is removed. On collect, goods and shops re-insert their cached copy at the stored
     * index, and news changes only the count. The empty view follows the count, not the list size.
     * For example, with goodsCount 1, an un-collect makes it 0, empties the list and shows the
     * empty view, while the count text and adapter are left as they were.
     */
    private void updateCollection(int position, boolean collect) {
        int flag = collect ? 1 : -1;
        if (tabPosition == 0) {
            // 商品
            goodsCount += flag;
            if (!collect) {
                goodsList.remove(position);
            } else {
                goodsList.add(goodsPosition, cachedGoods);
            }
            // The count label and adapter are refreshed only while rows remain.
            showEmptyState(goodsCount == 0);
            if (goodsList.size() > 0) {
                mTvCount.setText("共收藏" + goodsCount + "个宝贝");
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (tabPosition == 1) {
            // 店铺
            shopCount += flag;
            if (!collect) {
                shopList.remove(position);
            } else {
                shopList.add(shopPosition, cachedShop);
            }
            // Same rule as goods: the empty state follows shopCount.
            showEmptyState(shopCount == 0);
            if (shopList.size() > 0) {
                mTvCount.setText("共收藏" + shopCount + "个店铺");
                shopAdapter.notifyDataSetChanged();
            }
        } else {
            // 资讯
            newsCount += flag;
            if (!collect) {
                newsList.remove(position);
            }
            // News has no cached row to re-insert, so only the un-collect path touches newsList.
            showEmptyState(newsCount == 0);
            if (newsList.size() > 0) {
                mTvCount.setText("共收藏" + newsCount + "条资讯");
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected View createView() {
        if (rootView == null) {
            rootView = View.inflate(getContext(), R.layout.fragment_collection, null);
        }
        // Each bind replaces unbinder, so clearViews always releases the latest binding.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void clearViews() {
        // Unregistering first means no subscriber runs against fields that unbind sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // Bundle.getInt returns 0 when the key is absent, which selects the goods tab.
        tabPosition = getArguments().getInt("tabPosition");
        LogUtils.log("当前mTabPosition: " + tabPosition);
        requestList();
    }

    /**
     * Posts the current page for the tab. It returns early when the layout is neither refreshing
     * nor loading, except on the very first call.
     */
    private void requestList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("token", App.getInstance().getToken());
        String url;
        if (tabPosition == 0) {
            url = "https://api.b2b.example/b2bapi/?action=GoodFollow.GetAttentionGood";
        } else if (tabPosition == 1) {
            url = "https://api.b2b.example/b2bapi/?action=CompanyFollow.GetAttentionShop";
        } else {
            url = "https://api.b2b.example/b2bapi/?action=TuLiaoShe.GetCollection";
        }
        // The RecyclerView is set up only on the first request. After that, requests go out only
        // while isRefreshing() or isLoading() is true on the layout, so a call made outside those states is dropped.
        if (firstLoad) {
            // Only the first request shows the loading state; later ones rely on the refresh
            // layout's own indicator.
            showLoading();
            setupRecyclerView();
            firstLoad = false;
        } else if (!mRefreshLayout.isRefreshing() && !mRefreshLayout.isLoading()) {
            return;
        }
        OkGo.<String>post(url).params(params).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                // isLoading() is checked before isRefreshing(), each paired with its own call. The same pairing runs
                // in onFailedCleanup, so a failed request ends the same way on the layout.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                } else if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                // The handler is chosen by the same tabPosition that picked the URL.
                if (tabPosition == 0) {
                    // 商品
                    handleGoodsResponse(response);
                } else if (tabPosition == 1) {
                    // 店铺
                    handleShopResponse(response);
                } else {
                    // 资讯
                    handleNewsResponse(response);
                }
            }

            @Override
            protected void onFailedCleanup() {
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
     * Accepts inner codes 0 and 1 under a successful ret. newsCount comes from the reply's count,
     * not from the rows received.
     */
    private void handleNewsResponse(String response) {
        LogUtils.log("资讯收藏列表: " + response);
        News4CoatingBean bean = App.getGson().fromJson(response, News4CoatingBean.class);
        News4CoatingBean.DataBean info = bean.getData();
        int code = info.getCode();
        if (bean.getRet() == App.RET_SUCCESS) {
            if (code == 0 || code == 1) {
                List<News4CoatingBean.DataBean.InfoBean.ListBean> data = info.getInfo().getList();
                newsCount = info.getInfo().getCount();
                // setEnableLoadmore(false) is called only when a page is shorter than App.pageSize.
                // refreshFirstPage calls setEnableLoadmore(true) again when isEnableLoadmore() is false.
                if (data.size() < App.pageSize) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                // Page 1 replaces the list and later pages append to it. An empty later page
                // changes nothing beyond turning off load-more.
                if (page == 1) {
                    // An empty first page shows the empty view but leaves any earlier newsList
                    // contents in place.
                    if (data.size() == 0) { // 空数据
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        mTvCount.setText("共收藏" + newsCount + "条资讯");
                        // The first non-empty page creates the list and adapter. Later page-1
                        // replies clear and refill the same list object, so the adapter keeps its
                        // reference.
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                            newsList.addAll(data);
                            newsAdapter = new NewsListAdapter(getContext(), newsList);
                            mRvCollection.setAdapter(newsAdapter);
                            newsAdapter.setOnItemClickListener(CollectionFragment.this::onNewsItemClick);
                        } else {
                            newsList.clear();
                            newsList.addAll(data);
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (data.size() != 0) {
                        newsList.addAll(data);
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Opens the detail screen with the row's id, image URL, position and a flag marking that it
     * came from the collection list.
     */
    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) { // 资讯条目点击事件
        Intent intent = new Intent(getContext(), InformationDetailActivity.class);
        String id = newsList.get(position).getId();
        String image = newsList.get(position).getImage_url();
        intent.putExtra("id", id);
        intent.putExtra("image_url", image);
        intent.putExtra("from_collection", true);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Same flow as the news handler, but only inner code 0 is accepted and shopCount comes from
     * num.
     */
    private void handleShopResponse(String response) {
        LogUtils.log("店铺收藏列表: " + response);
        CollectionShopBean bean = App.getGson().fromJson(response, CollectionShopBean.class);
        if (bean.getRet() == App.RET_SUCCESS) {
            CollectionShopBean.DataBeanXX info = bean.getData();
            int code = info.getCode();
            if (code == 0) {
                List<CollectionShopBean.DataBeanXX.DataBeanX.DataBean> data = info.getData().getData();
                shopCount = info.getData().getNum();
                if (data.size() < App.pageSize) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                if (page == 1) {
                    if (data.size() == 0) {
                        // 空数据
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        mTvCount.setText("共收藏" + shopCount + "个店铺");
                        if (shopList == null) {
                            shopList = new ArrayList<>();
                            shopList.addAll(data);
                            // The adapter also receives tabPosition, which is 1 here.
                            shopAdapter = new CollectionShopAdapter(shopList, tabPosition);
                            mRvCollection.setAdapter(shopAdapter);
                        } else {
                            shopList.clear();
                            shopList.addAll(data);
                            shopAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (data.size() != 0) {
                        shopList.addAll(data);
                        shopAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Same flow as the shop handler, for goods; goodsCount comes from num.
     */
    private void handleGoodsResponse(String response) {
        LogUtils.log("商品收藏列表: " + response);
        CollectionGoodsBean bean = App.getGson().fromJson(response, CollectionGoodsBean.class);
        if (bean.getRet() == App.RET_SUCCESS) {
            CollectionGoodsBean.DataBeanXX info = bean.getData();
            int code = info.getCode();
            if (code == 0) {
                List<CollectionGoodsBean.DataBeanXX.DataBeanX.DataBean> data = info.getData().getData();
                goodsCount = info.getData().getNum();
                if (data.size() < App.pageSize) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
                if (page == 1) {
                    if (data.size() == 0) {
                        // 空数据
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        mTvCount.setText("共收藏" + goodsCount + "个宝贝");
                        // The goods adapter is created once and then shares goodsList with the
                        // event handlers above.
                        if (goodsList == null) {
                            goodsList = new ArrayList<>();
                            goodsList.addAll(data);
                            goodsAdapter = new CollectionGoodsAdapter(goodsList, tabPosition);
                            mRvCollection.setAdapter(goodsAdapter);
                        } else {
                            goodsList.clear();
                            goodsList.addAll(data);
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (data.size() != 0) {
                        goodsList.addAll(data);
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The empty view and the list with its count label are shown in opposition: true shows only
     * the hint.
     */
    private void showEmptyState(boolean show) {
        mLlEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvCount.setVisibility(show ? View.GONE : View.VISIBLE);
        mRvCollection.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // Tab 0 gives the goods hint and tab 2 the news hint; any other value falls through to
            // the shop hint.
            String emptyHint = tabPosition == 0 ? getString(R.string.warm_empty_goods) : getString(R.string.warm_empty_shop);
            emptyHint = tabPosition == 2 ? getString(R.string.warm_empty_news) : emptyHint;
            mTvEmptyContent.setText(emptyHint);
        }
    }

    private void setupRecyclerView() {
        // Auto load-more is off, so the next page loads on a pull-up rather than when the list
        // reaches its end.
        mRefreshLayout.setEnableAutoLoadmore(false);
        // The casts choose which listener interface each method reference fills.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::refreshFirstPage);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::loadNextPage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRvCollection.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        // Goods rows get a 5dp white gap; other tabs get a 1dp gray line, which is then dropped
        // for news.
        if (tabPosition == 0) {
            itemDecoration.setDividerColor(ContextCompat.getColor(getContext(), R.color.white));
            itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_5dp));
        } else {
            itemDecoration.setDividerColor(getResources().getColor(R.color.bg_gray));
            itemDecoration.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        }
        // 资讯列表不用分割线
        if (tabPosition != 2) {
            mRvCollection.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Resets paging and turns load-more back on after a short page disabled it. The layout is
     * refreshing when this runs, so requestList goes ahead.
     */
    private void refreshFirstPage(RefreshLayout layout) {
        page = 1;
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestList();
    }

    /**
     * The page number advances before the request; the handler then appends to the list.
     */
    private void loadNextPage(RefreshLayout layout) {
        page++;
        requestList();
    }
}
