/*
 * Shows news matching a keyword passed in the "keyWord" intent extra, as a paged list with
 * pull-to-refresh and load-more. requestNews posts the keyword and the current pageNumber.
 * onRefresh resets the page to 1 and onLoadMore advances it, and the reply handler either rebuilds
 * the list for page 1 or appends to it. The list's first row is a header item holding the total
 * count and the keyword, so real news rows start at position 1. A scroll listener fades the status
 * bar placeholder and the title in from transparent, using totalScrollY built up from scroll
 * deltas.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.NewsListAdapter;
import com.telnonia.hongyantub2b.bean.News4CoatingBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键字搜索Activity
 */

public class InformationListOfKeyWordActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRvInformation;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Page sent by the next requestNews call; 1 makes the reply replace the list, and higher
     * values append to it.
     */
    private int pageNumber = 1;             // 页码
    private LinearLayoutManager layoutManager;
    private NewsListAdapter adapter;
    /**
     * Shared by the adapter and the item click handler; once filled, index 0 holds the header from
     * buildHeaderItem.
     */
    private List<News4CoatingBean.DataBean.InfoBean.ListBean> newsList;
    /**
     * Running sum of the dy values the scroll listener counts; it drives the title alpha.
     */
    private int totalScrollY;
    private int titleBarHeight;           // 标题栏高度
    private int scrollThreshold;          // 滑动距离阈值
    private String keyWord;               // 关键字
    private float titleAlpha;
    /**
     * Scroll distance at which the title starts to appear: 136dp minus the status bar height.
     */
    private int alphaStartY;              // 开始变化透明度的Y值

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_news_list_of_keyword, null);
        ButterKnife.bind(this, view);

        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        keyWord = getIntent().getStringExtra("keyWord");
        onRefreshSetup();
        // The first page is requested here with pageNumber 1; its reply creates the adapter and
        // the header row.
        requestNews();
        mTvTitle.setText(keyWord);
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dimen_44dp);
        scrollThreshold = getResources().getDimensionPixelSize(R.dimen.dimen_180dp);

        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = getStatusBarHeight();
        }
        // For example, if 136dp is 408px and the status bar is 72px, fading starts once 336px have
        // been scrolled.
        alphaStartY = getResources().getDimensionPixelSize(R.dimen.dimen_136dp) - statusHeight;

        mRvInformation.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // At the bottom and past the threshold, the title is forced opaque and
                // totalScrollY is left unchanged, so deltas reported there are not counted.
                boolean isAtBottom = isScrollAtBottom(mRvInformation);
                LogUtils.log("mTitle4RecycleView <= totalScrollY: " + (scrollThreshold <= totalScrollY));
                if (isAtBottom && scrollThreshold <= totalScrollY) {   // 已滑动到底部且总滑动距离已大于阈值
                    mLlStatusBar.setAlpha(1);
                    mTvTitle.setAlpha(1);
                } else {
                    totalScrollY += dy;
                    // Alpha rises linearly over one title bar height past alphaStartY and is
                    // clamped to 0..1. With alphaStartY 336 and titleBarHeight 132, a totalScrollY
                    // of 402 gives (402-336)/132 = 0.5, 468 or more gives 1, and anything below
                    // 336 gives 0.
                    titleAlpha = (totalScrollY - alphaStartY) * 1.0F / titleBarHeight;
                    titleAlpha = titleAlpha > 1.0f ? 1.0f : titleAlpha;
                    if (titleAlpha < 0) {
                        titleAlpha = 0.0f;
                    }
                    mLlStatusBar.setAlpha(titleAlpha);
                    mTvTitle.setAlpha(titleAlpha);
                }
            }
        });

        // Load-more fires only on an explicit pull. The reply handler turns it off when a page is
        // short, and onRefresh turns it back on.
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);
        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvInformation.setLayoutManager(layoutManager);
    }

    /**
     * 下拉刷新，从第一页重新请求
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        pageNumber = 1;
        // A refresh starts over from page 1, so load-more that a short earlier page turned off is
        // turned back on.
        if (!mRefreshLayout.isEnableLoadmore()) {
            mRefreshLayout.setEnableLoadmore(true);
        }
        requestNews();
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request is sent; the reply handler reads this same field
        // to choose between replacing and appending.
        pageNumber++;   // 每次访问页码加1
        requestNews();
    }

    // 请求资讯数据
    private void requestNews() {
        PostRequest postRequest = (PostRequest)((PostRequest)((PostRequest)((PostRequest)com.lzy.okgo.OkGo
                .post("http://api.example/b2bapi/?action=TuLiaoShe.GetNewsForzixun")
                .params("page", pageNumber))
                .params("tags", keyWord))
                .params("is_name_red", 0))
                .params("sort",1);
        postRequest.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String resp) {
                LogUtils.log("资讯列表: " + resp);
                // 停止刷新
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                } else if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore();
                }

                News4CoatingBean newsBean = App.getGson().fromJson(resp, News4CoatingBean.class);

                // A response whose ret differs from App.RET_SUCCESS is dropped without a message. A
                // data code other than 0 shows the data msg as a toast.
                if (newsBean.getRet() == App.RET_SUCCESS) {
                    int resultCode = newsBean.getData().getCode();
                    if (resultCode == 0) {
                        News4CoatingBean.DataBean.InfoBean infoBean = newsBean.getData().getInfo();
                        List<News4CoatingBean.DataBean.InfoBean.ListBean> list = infoBean.getList();
                        // A short page means there is no more data. With App.pageSize 10, a reply
                        // of 7 items is still shown, but load-more is switched off.
                        if (list == null || list.size() < App.pageSize) {   // 不允许加载更多
                            mRefreshLayout.setEnableLoadmore(false);
                        }

                        if (pageNumber == 1) {    // 处理首页
                            // An empty first page hides the refresh layout and shows the empty
                            // view, with the title fully opaque because there is no scrolling to
                            // reveal it.
                            if (list == null || list.size() == 0) {   // 列表为空
                                mLlStatusBar.setAlpha(1);
                                mTvTitle.setAlpha(1);
                                mLlEmptyView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                                return;
                            } else {   // 列表不为空
                                mLlEmptyView.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                // The adapter and its click listener are made once, on the first
                                // non-empty page 1; later refreshes reuse them and only replace
                                // the contents of newsList.
                                if (newsList == null) {
                                    newsList = new ArrayList<>();
                                    newsList.add(buildHeaderItem(infoBean));  // 添加标题项
                                    newsList.addAll(list);

                                    adapter = new NewsListAdapter(InformationListOfKeyWordActivity.this, newsList);
                                    adapter.setOnItemClickListener((adapter, view, position) -> {
                                        // Position 0 is the header row and opens nothing; any
                                        // other row passes its id and image_url to the detail
                                        // screen.
                                        if (position != 0) {
                                            Intent intent = new Intent(InformationListOfKeyWordActivity.this, InformationDetailActivity.class);
                                            intent.putExtra("id", newsList.get(position).getId());
                                            intent.putExtra("image_url", newsList.get(position).getImage_url());
                                            startActivity(intent);
                                        }
                                    });
                                    mRvInformation.setAdapter(adapter);
                                } else {
                                    newsList.clear();
                                    newsList.add(buildHeaderItem(infoBean));
                                    newsList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {    // 非首页
                            // An empty later page leaves the list as it is.
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            newsList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show(App.getInstance(), newsBean.getData().getMsg());
                    }
                }
            }
        });
    }

    /**
     * Recycleview是否滚动到底部
     */
    public boolean isScrollAtBottom(RecyclerView recyclerView) {
        // The list counts as at the bottom when it has laid-out children, the last visible row is
        // the adapter's last item, and the list is idle (state 0). For example, with 21 items,
        // last visible position 20 while idle gives true, and the same position while dragging
        // gives false.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int targetItemPosition = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();
        return targetItemPosition > 0 && lastVisibleItemPosition == itemCount - 1 && scrollState == 0;
    }

    /**
     * Builds the synthetic first row: a ListBean flagged as a title item, holding the reply's
     * total count and the searched keyword, with no id.
     */
    private News4CoatingBean.DataBean.InfoBean.ListBean buildHeaderItem(News4CoatingBean.DataBean.InfoBean infoBean) {
        News4CoatingBean.DataBean.InfoBean.ListBean listBean = new News4CoatingBean.DataBean.InfoBean.ListBean();
        listBean.setTitleItem(true);
        listBean.setTotal_news_count(infoBean.getCount());
        listBean.setKeywords(keyWord);
        return listBean;
    }

    /**
     * Back is the only click target bound here, and it closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
