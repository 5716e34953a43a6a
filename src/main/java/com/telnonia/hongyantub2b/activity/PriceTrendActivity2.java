/*
 * Shows a list of price trend rows fetched by one POST request, with pull-to-refresh and a
 * drop-down category filter. getLayoutView inflates the layout and binds the views. initData then
 * sets up the list once and starts the first load. loadPriceTrendList stores the parsed categories
 * and flattens their sonlist rows into trendItems, honouring whatever filter is currently picked.
 * The filter list is built on the first tap of the title bar: "all" sits at index 0, followed by
 * one entry per category. Picking an entry refilters trendItems from the cached categories without
 * a new request.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.ChooseTitleAdapter;
import com.telnonia.hongyantub2b.adapter.PriceTrendAdapter;
import com.telnonia.hongyantub2b.bean.ChooseTitleBean;
import com.telnonia.hongyantub2b.bean.PriceTrendBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.RecyclerViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格走势
 */
public class PriceTrendActivity2 extends BaseActivity {


    /**
     * The view fields are assigned by ButterKnife.bind in getLayoutView, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_type_title)
    TextView mTvTypeTitle;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_shadow)
    ImageView mIvShadow;
    @BindView(R.id.rv_choose_title)
    RecyclerView mRvChooseTitle;

    /**
     * Its refreshing state is ended on both the success and the failure path of
     * loadPriceTrendList.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Dialog loadingDialog2;
    private View loadingView;
    private int totalCount;
    private PriceTrendAdapter trendAdapter;
    /**
     * Makes initViews run once, so the listener, layout manager and divider are not added again;
     * each addItemDecoration call would stack another divider.
     */
    private boolean isInitialized;
    /**
     * Categories from the last successful response; null until then. After the first load the same
     * list object is cleared and refilled, so code holding it sees the new data.
     */
    private List<PriceTrendBean.DataBeanX.DataBean> categories;
    /**
     * Null until the title bar is first tapped. Index 0 is "all", and index i stands for
     * categories.get(i - 1) at the time the list was built.
     */
    private ArrayList<ChooseTitleBean> titleBeans;
    private ChooseTitleAdapter titleAdapter;
    /**
     * Set once the filter list has been built; later taps only show it again, and refreshes do not
     * rebuild titleBeans, so the current selection is kept.
     */
    private boolean titleListShown;
    /**
     * The rows handed to PriceTrendAdapter; they are cleared and refilled in place and the adapter
     * is notified, never replaced by a new list.
     */
    private List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> trendItems;
    /**
     * 页码，刷新时重置为第一页
     */
    private int page = 1;
    @Override
    public View getLayoutView() {
        // Inflated with no parent; ButterKnife must bind before any field below is used.
        View base = View.inflate(PriceTrendActivity2.this, R.layout.activity_price_trend2, null);
        ButterKnife.bind(this, base);
        /**
         * 注意：这里通过判断sdk版本，动态改变statusBar控件的Height属性;布局必须用RelativeLayout;
         * 如果用LinearLayout,RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();将会抛异常
         */
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        // The placeholder is resized to the status bar height only on KitKat and later, the same
        // check that made it visible.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            int statusBarHeight = getStatusBarHeight();
            layout.height = statusBarHeight;
            mLlStatusBar.setLayoutParams(layout);
        }
        return base;
    }
    @Override
    public void onBaseDestroy() {
        // A dialog still showing is dismissed before the reference is dropped, so its window is
        // not left attached to a destroyed activity.
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
            }
            loadingDialog2 = null;
        }
    }

    @Override
    public void initData() {
        initViews();
    }

    private void initViews() {
        if (isInitialized) {
            return;
        }
        // Only pull-down refresh is wired up; loading more at the bottom is switched off.
        mRefreshLayout.setEnableAutoLoadmore(false);
        //刷新
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(PriceTrendActivity2.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置分隔线
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(getResources().getColor(R.color.bg_gray));
        divider.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRecyclerView.addItemDecoration(divider);
        // The dialog is shown before the first request; isInitialized is set only after the load
        // has been started.
        showLoadingDialog();
        loadPriceTrendList();
        isInitialized = true;
    }
    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets the page counter, then reloads; handleResponse or onFailedCleanup ends the
        // refresh spinner.
        page = 1;
        loadPriceTrendList();
    }
    private void loadPriceTrendList() {
        // The request carries no parameters. ApiCallback routes each result to handleResponse or
        // to onFailedCleanup.
        OkGo.post("http://api.example/b2bapi/?action=Material.GetMaterialList").execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String response) {
                // The spinner is stopped before parsing, so it also stops when the result is not a
                // success.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                LogUtils.log("价格走势列表: " + response);
                PriceTrendBean out = App.getGson().fromJson(response, PriceTrendBean.class);
                // Both the outer ret and the inner code must signal success; otherwise categories
                // and the displayed rows stay as they were.
                if (out.getRet() == App.RET_SUCCESS && out.getData().getCode() == 0) {
                    //请求成功
                    if (categories == null) {
                        // The first response keeps the parsed list itself; later responses copy
                        // into it, so the reference stays the same.
                        categories = out.getData().getData();
                    } else {
                        categories.clear();
                        categories.addAll(out.getData().getData());
                    }
                    // An empty category list leaves trendItems and the adapter untouched, so the
                    // previous rows remain on screen.
                    if (categories.size() != 0) {
                        if (trendItems == null) {
                            trendItems = new ArrayList<>();
                        } else {
                            trendItems.clear();
                        }
                        // Keeps the category picked in the title list; with "全部" selected (or no
                        // list yet) it flattens every category's sonlist in category order.
                        String selectedId = null;
                        if (titleBeans != null) {
                            // Starts at 1 because index 0 is "all"; if only "all" is selected,
                            // selectedId stays null. Example: [all, A id "5", B id "7"] with B
                            // selected gives selectedId "7".
                            for (int index = 1; index < titleBeans.size(); index++) {
                                if (titleBeans.get(index).isSelect()) {
                                    selectedId = titleBeans.get(index).getId();
                                }
                            }
                        }
                        for (int i = 0; i < categories.size(); i++) {
                            // With a category picked, every category whose id differs is skipped;
                            // in the example only the category with id "7" passes.
                            if (selectedId != null && !selectedId.equals(categories.get(i).getId())) {
                                continue;
                            }
                            List<PriceTrendBean.DataBeanX.DataBean.SonlistBean> sonList = categories.get(i).getSonlist();
                            if (sonList.size() != 0) {
                                trendItems.addAll(sonList);
                            }
                            // Stops at the first category matching the picked id; with no pick,
                            // every category is concatenated in response order.
                            if (selectedId != null) {
                                break;
                            }
                        }
                        // The adapter is created on the first non-empty load; after that only a
                        // change notification is needed.
                        if (trendAdapter == null) {
                            trendAdapter = new PriceTrendAdapter(trendItems);
                            mRecyclerView.setAdapter(trendAdapter);
                        } else {
                            trendAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            @Override
            protected void onFailedCleanup() {
                // The base cleanup runs first, then the refresh spinner is stopped so
                // pull-to-refresh can be used again.
                super.onFailedCleanup();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.ll_title, R.id.tv_shadow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                //返回
                finish();
                break;
            case R.id.ll_title:
                //展开价格走势类别
                if (categories != null && categories.size() > 0) {
                    // The first tap builds the list, which also shows it; later taps only make the
                    // existing list visible.
                    if (!titleListShown) {
                        initTitleList();
                        titleListShown = true;
                    } else {
                        setTitleListVisible(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_shadow:
                //隐藏列表
                setTitleListVisible(View.GONE);
                break;
        }
    }

    /**
     * The list and the shadow behind it always change together; the arrow's selected state follows
     * them, so its drawable can switch.
     */
    private void setTitleListVisible(int visibility) {
        mRvChooseTitle.setVisibility(visibility);
        mIvShadow.setVisibility(visibility);
        mIvArrow.setSelected(visibility == View.VISIBLE);
    }

    /**
     * 填充价格走势标题的集合
     */
    private void initTitleList() {
        final RecyclerView recyclerView = mRvChooseTitle;
        recyclerView.setLayoutManager(new LinearLayoutManager(PriceTrendActivity2.this));
        //设置分隔线
        RecyclerViewDivider divider = new RecyclerViewDivider();
        divider.setColor(getResources().getColor(R.color.bg_gray));
        divider.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        recyclerView.addItemDecoration(divider);
        // One entry more than there are categories. Example: 3 categories give 4 entries, and
        // entry 2 takes its name and id from categories.get(1).
        titleBeans = new ArrayList<>();
        //index为0代表“全部”标题项
        for (int index = 0; index < categories.size() + 1; index++) {
            ChooseTitleBean titleBean = new ChooseTitleBean();
            //不能用categories.get(index)
            if (index == 0) {
                titleBean.setSelect(true);//默认选中“全部”
                titleBean.setTitleName(getString(R.string.all));
            } else {
                PriceTrendBean.DataBeanX.DataBean dataBean = categories.get(index - 1);
                titleBean.setTitleName(dataBean.getName());
                titleBean.setId(dataBean.getId());
            }
            titleBeans.add(titleBean);
        }
        // Taps on an entry go to onTitleSelected with the adapter position, which indexes
        // titleBeans directly.
        titleAdapter = new ChooseTitleAdapter(titleBeans, (view, position) -> onTitleSelected(view, position));
        recyclerView.setAdapter(titleAdapter);
        setTitleListVisible(View.VISIBLE);
    }

    private void onTitleSelected(View view, int pos) {
        ChooseTitleBean chooseTitleBean = titleBeans.get(pos);
        String chooseId = chooseTitleBean.getId();
        // Tapping the entry that is already selected only hides the list.
        if (!chooseTitleBean.isSelect()) {
            for (int index = 0; index < titleBeans.size(); index++) {
                // Single selection: only the tapped position stays selected, and the title bar
                // shows that entry's name.
                titleBeans.get(index).setSelect(index == pos);
                mTvTypeTitle.setText(chooseTitleBean.getTitleName());
            }
            titleAdapter.notifyDataSetChanged();
            setTitleListVisible(View.GONE);
            //根据类别ID刷新价格列表
            if (trendAdapter != null) {
                trendItems.clear();
                for (int i = 0; i < categories.size(); i++) {
                    // Position 0 ("all") concatenates every category's rows in order; any other
                    // position takes the first category with the matching id and stops there.
                    if (pos == 0) {
                        trendItems.addAll(categories.get(i).getSonlist());
                    } else {
                        if (categories.get(i).getId().equals(chooseId)) {
                            trendItems.addAll(categories.get(i).getSonlist());
                            break;
                        }
                    }
                }
                trendAdapter.notifyDataSetChanged();
            }
        } else {
            setTitleListVisible(View.GONE);
        }
    }

}
