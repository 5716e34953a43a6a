/*
 * Shows one good's price trend on two line charts, one per tab, and lists related products found
 * by searching for the good's name. initData reads good_name and good_id from the launching
 * intent, then requests the first period's trend and the recommendation list. The first tab
 * selection then requests period 2. Each trend response goes to the chart chosen by the period
 * captured at request time, through styleChart and then bindChartData. The fields period,
 * yearDataLoaded and goodName are shared by the requests, the tab listener and the callbacks, and
 * recommendList backs the list's click handler.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.RecommendAdapter2;
import com.telnonia.hongyantub2b.bean.RecommendBean;
import com.telnonia.hongyantub2b.bean.TrendDetailBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.callback2.OnItemClickListener;
import com.telnonia.hongyantub2b.chart.MyMarkerView;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.MyLineChart;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendDetailActivity extends BaseActivity {


    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_screen)
    TextView mTvScreen;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_screen)
    LinearLayout mLlScreen;
    @BindView(R.id.tv_sales_num)
    TextView mTvSalesNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_chart_des)
    TextView mTvChartDes;
    @BindView(R.id.tv_chart_warm)
    TextView mTvChartWarm;
    @BindView(R.id.week_chart)
    MyLineChart mWeekChart;
    @BindView(R.id.year_chart)
    MyLineChart mHalfYearChart;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.iv_to_top)
    ImageView mIvToTop;
    @BindView(R.id.tv_shadow)
    ImageView mTvShadow;
    @BindView(R.id.rv_choose)
    RecyclerView mRvChoose;

    /**
     * Tab titles from the trend_type string array; one tab is added per entry, in array order.
     */
    private String[] trendTypes;
    /**
     * The four share fields are passed as they are to ShareUtils.shareLink by the share button;
     * only shareUrl gets a fallback when empty.
     */
    public String shareTitle;
    private String shareUrl;
    private String shareContent;
    private String shareImageUrl;

    /**
     * Trend period sent as type_id: 1 fills the week chart and any other value fills the second
     * chart. It starts at 1, and the tab listener sets it to 2, after which it stays 2.
     */
    private int period = 1;

    /**
     * Sort order for the product search; 0 means the sort parameter is left out of the request.
     */
    private int sortType;

    /**
     * Binds views against the inflated root rather than the window, so the bindings exist before
     * the view is attached. The empty no-data text keeps both charts blank until data arrives.
     */
    @Override
    public View getLayoutView() {
        View view = View.inflate(this,R.layout.activity_trend_detail,null);
        ButterKnife.bind(this,view);

        mWeekChart.setNoDataText("");
        mHalfYearChart.setNoDataText("");
        // 设置沉浸式状态栏
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        // The spacer takes the status bar's height so the content below starts under the bar;
        // below KitKat the spacer is gone instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return view;
    }

    /**
     * Order matters: goodName must be read before loadRecommendList, which sends it as the search
     * keyword.
     */
    @Override
    public void initData() {

        setupListsAndTabs();

        goodName = getIntent().getStringExtra("good_name");
        mTvTitle.setText(goodName);
        showLoadingDialog();
        loadTrendDetail();

        loadRecommendList();

    }

    /**
     * 加载走势详情
     */
    private void loadTrendDetail() {
        // good_id is read from the intent on every call, so requests for both periods use the same
        // id.
        String goodId = getIntent().getStringExtra("good_id");
        Map<String, String> params = new HashMap<>();
        params.put("id", goodId);
        params.put("type_id", String.valueOf(period));
        // Copied because period is a field that the tab listener can change while this request is
        // in flight.
        final int requestPeriod = period;
        String token = App.getInstance().getToken();
        // The token is added only when StringUtils.isEmpty reports it non-empty; otherwise the
        // request goes without it.
        if (!StringUtils.isEmpty(token)) {
            params.put("token",token);
        }
        ((PostRequest) OkGo.post("https://api.market.example/b2bapi/?action=Material.GetMaterialDetail").params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("具体商品的价格走势: " + response);
                        TrendDetailBean trendDetailBean = App.getGson().fromJson(response, TrendDetailBean.class);
                        // The UI changes only when ret equals App.RET_SUCCESS and the inner code is
                        // 0. Any other response is ignored without a message.
                        if (trendDetailBean.getRet() == App.RET_SUCCESS) {
                            if (trendDetailBean.getData().getCode() == 0) { // 获取成功

                                TrendDetailBean.DataBeanX.DataBean data = trendDetailBean
                                        .getData()
                                        .getData();
                                // type picks the wording of both hint texts: 1 selects wave_warm
                                // and warm_look_day_price, any other value selects price_warm and
                                // warm_month_wave.
                                int type = data.getType();

                                mTvChartDes.setText(type == 1 ? getString(R.string.wave_warm) :
                                        getString(R.string.price_warm));
                                mTvChartWarm.setText(type == 1 ? getString(R.string.warm_look_day_price) :
                                        getString(R.string.warm_month_wave));

                                // The response goes to the chart for the period in effect when it
                                // was requested.
                                if (requestPeriod == 1) {
                                    styleChart(mWeekChart, data.getY_min(), data.getY_max());
                                    bindChartData(mWeekChart, data);
                                } else {
                                    styleChart(mHalfYearChart, data.getY_min(), data.getY_max());
                                    bindChartData(mHalfYearChart, data);
                                }
                                // Only a successful period-2 response marks the second chart as
                                // loaded; until then every tab selection requests period 2 again.
                                if (2 == requestPeriod) {
                                    yearDataLoaded = true;
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Holds the latest successful search result. The adapter's click handler indexes into it by
     * position, so it is replaced only together with a new adapter.
     */
    private List<RecommendBean.DataBeanX.InfoBean.DataBean> recommendList;
    /**
     * 加载推荐列表
     */
    private void loadRecommendList() {
        // Searches products by goodName and adds sort only when sortType is non-zero.
        Map<String, String> params = new HashMap<>();
        if (sortType != 0) {
            params.put("sort", String.valueOf(sortType));
        }
        params.put("keyword", goodName);

        ((PostRequest) OkGo.post("https://api.market.example/b2bapi/?action=ElasticSearch.ProductSearch").params(params))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("推荐列表: " + response);
                        RecommendBean recommendBean = App.getGson().fromJson(response, RecommendBean.class);
                        if (recommendBean.getRet() == App.RET_SUCCESS) {
                            if (recommendBean.getData().getCode() == 0) { // 获取成功

                                recommendList = recommendBean.getData().getInfo().getData();
                                // An empty result hides the list and shows the empty view; a
                                // non-empty result swaps them back and installs a new adapter.
                                if (recommendList.size() == 0) {
                                    mLlEmptyView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    mLlEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mRecyclerView.setAdapter(new RecommendAdapter2(recommendList, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Clicks are told apart by the id of the clicked child
                                            // view: the call button dials the phone_num string,
                                            // and the item body opens the product page.
                                            switch (view.getId()) {
                                                case R.id.iv_call: // 打电话
                                                    String phoneNum = getResources().getString(R.string.phone_num);
                                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                                                    // Without CALL_PHONE, the permission is requested
                                                    // with the clicked position as the request code, and
                                                    // the call is then placed from
                                                    // onRequestPermissionsResult. Both rationale
                                                    // branches make the same request.
                                                    if (ActivityCompat.checkSelfPermission(TrendDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(TrendDetailActivity.this,
                                                                Manifest.permission.CALL_PHONE)) {
                                                            ActivityCompat.requestPermissions(TrendDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, position);
                                                        } else {
                                                            ActivityCompat.requestPermissions(TrendDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, position);
                                                        }
                                                    } else {
                                                        startActivity(intent);
                                                    }
                                                    break;

                                                case R.id.ll_item: // 商品详情页面
                                                    // The page URL is ApiUrls.goodsDetailPageUrl with
                                                    // the item id appended; for example, id 42 gives
                                                    // that base followed by 42. The item's good_name
                                                    // becomes the page title.
                                                    String detailUrl = ApiUrls.goodsDetailPageUrl + recommendList.get(position).getId();
                                                    WebViewActivity.start(TrendDetailActivity.this, recommendList.get(position).getGood_name(), detailUrl);
                                                    break;

                                            }
                                        }
                                    }));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Ignores requestCode and grantResults and checks CALL_PHONE again itself: if it is still
     * denied, a toast is shown; otherwise the same number as the call button is dialled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ActivityCompat.checkSelfPermission(TrendDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.phone_num))));
        }
    }

    /**
     * 设置列表和tab
     */
    private void setupListsAndTabs() {
        // Both lists share one divider decoration: a 1dp line in bg_gray.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration();
        itemDecoration.setColor(getResources().getColor(R.color.bg_gray));
        itemDecoration.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        mRecyclerView.addItemDecoration(itemDecoration);

        mRvChoose.setLayoutManager(new LinearLayoutManager(this));
        mRvChoose.addItemDecoration(itemDecoration);

        trendTypes = getResources().getStringArray(R.array.trend_type);
        for (String trendType : trendTypes) {
            mTabLayout.addTab(mTabLayout.newTab().setText(trendType));
        }
        // The listener is attached after all tabs exist, so the automatic selection of the first
        // tab during addTab does not reach it and no extra request fires at startup.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {  // 选中
                // Tab 0 shows only the week chart and tab 1 only the second chart; any other
                // position hides both.
                final int position = tab.getPosition();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWeekChart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                        mHalfYearChart.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                        // Any tab selection, including a return to tab 0, starts the period-2 load
                        // while yearDataLoaded is false. The week chart is not reloaded here
                        // because period 1 was requested in initData.
                        if (!yearDataLoaded) {
                            showLoadingDialog();
                            period = 2;
                            loadTrendDetail();
                        }
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { // 未选中

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { // 重复选中

            }
        });
    }


    /**
     * Set by a successful period-2 response; it stops further period-2 requests from the tab
     * listener.
     */
    private boolean yearDataLoaded;
    /**
     * Read from the good_name intent extra; shown as the title and sent as the search keyword.
     */
    private String goodName;


    /**
     * 设置Chart样式
     */
    private void styleChart(MyLineChart chart, double yMin, double yMax) {
        // 无描述
        chart.setDescription("");
        // 显示边界，设置颜色、线宽
        chart.setDrawBorders(true);
        chart.setBorderWidth(1);
        chart.setBorderColor(ContextCompat.getColor(this, R.color.grid_gray));
        // 无图例
        chart.getLegend().setEnabled(false);
        // 不绘制网格背景
        chart.setDrawGridBackground(false);
        // 启用/禁用拖动手势
        chart.setDragEnabled(true);
        // 设置缩放手势是否可用
        chart.setScaleEnabled(false);

        // X坐标轴
        XAxis xAxis = chart.getXAxis();
        // Labels use gray_text, and the grid and border use grid_gray, so the two charts are
        // styled the same.
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        // 避免第一个与最后一个发生剪裁现象
        xAxis.setAvoidFirstLastClipping(true);
        // 设置是否绘制X坐标轴上的网格线（背景里面的竖线）
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_gray));
        xAxis.setGridLineWidth(1);
        // 设置是否绘制X轴线
        xAxis.setDrawAxisLine(false);
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setXOffset(getResources().getDimensionPixelSize(R.dimen.dimen_11dp));

        // 左Y轴
        YAxis leftAxis = chart.getAxisLeft();
        // styleChart runs again on every response for a chart, so the left axis range follows the
        // latest y_min and y_max, and removing limit lines clears any added earlier.
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        leftAxis.removeAllLimitLines(); // 清除自定义线
        // The left axis range comes from the y_min and y_max of the response.
        leftAxis.setAxisMinValue((float) yMin);
        leftAxis.setAxisMaxValue((float) yMax);
        // Forcing 5 labels spreads them evenly over the range, a quarter of it apart.
        leftAxis.setLabelCount(5, true);
        // With the forced label count, y_min 100 and y_max 200 give left labels 100, 125, 150, 175
        // and 200.
        leftAxis.setXOffset(10);
        // 不绘制零值线
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_gray));
        leftAxis.setGridLineWidth(1);
        // 禁用右Y轴
        chart.getAxisRight().setEnabled(false);
    }


    /**
     * 数据设置
     */
    private void bindChartData(MyLineChart chart, TrendDetailBean.DataBeanX.DataBean data) {
        // The response list is reversed before plotting. For example, date_price [A, B, C] is
        // drawn as C at x index 0, B at 1 and A at 2.
        List<TrendDetailBean.DataBeanX.DataBean.DatePriceBean> date_price = data.getDate_price();
        List<TrendDetailBean.DataBeanX.DataBean.DatePriceBean> reverseList = new ArrayList<>();
        for (int i = date_price.size() - 1; i >= 0; i--) {
            reverseList.add(date_price.get(i));
        }

        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < reverseList.size(); i++) {
            String priceTime = reverseList.get(i).getPrice_time();
            // The week chart drops the first 5 characters of price_time for its label and the
            // second chart drops the first 2. A 10-character value keeps 5 or 8 characters, and a
            // value shorter than the cut throws StringIndexOutOfBoundsException.
            int startIndex = chart == mWeekChart ? 5 : 2;
            priceTime = priceTime.substring(startIndex, priceTime.length());
            xValues.add(priceTime);
            float priceMoney = reverseList.get(i).getMoney();
            String priceScale = reverseList.get(i).getPercent();
            // Each entry pairs the money value with its x index and carries the percent string as
            // its data object; xValues holds the label at the same index.
            Entry entry = new Entry(priceMoney, i,priceScale);
            values.add(entry);

            LogUtils.log(priceTime + "     " + priceMoney + "     " + priceScale + "%");
        }
        LineDataSet set = new LineDataSet(values, "");
        set.disableDashedLine();
        set.setLineWidth(1);
        set.setColor(ContextCompat.getColor(this, R.color.blue));
        set.setValueTextColor(ContextCompat.getColor(this, R.color.redMain));
        set.setCircleColor(ContextCompat.getColor(this, R.color.blue));
        set.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        set.setDrawCircleHole(false);
        // 填充背景
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(this, R.color.light_blue));

        set.setHighLightColor(ContextCompat.getColor(this, R.color.redMain));



            /*
            设置折线图上圆点之间的连接中的样式
             */
        // 线性
        set.setMode(LineDataSet.Mode.LINEAR);



        set.setValueTextSize(5);
        set.setDrawValues(false);

        // LineData matches labels to entries by index; the loop adds one label and one entry per
        // item, so both lists have the same length.
        LineData lineData = new LineData(xValues, set);
        chart.setData(lineData);
        // The marker view receives the chart's width and height as they are at the moment of this
        // call.
        chart.setMarkerView(new MyMarkerView(this, R.layout.custom_marker_view,
                chart.getWidth(), chart.getHeight()));

        // Index date_price.size() - 1 is the last plotted point, which is the first item of the
        // response; with [A, B, C] it highlights A at index 2.
        chart.highlightValue(date_price.size() - 1, 0);

        // Forces a redraw with the new data and highlight.
        chart.invalidate();
    }




    /**
     * Reached through the generated binding's click listeners; back closes the activity, and share
     * passes the share fields to ShareUtils.shareLink.
     */
    @OnClick({R.id.rl_back, R.id.iv_share, R.id.ll_screen, R.id.tv_sales_num, R.id.iv_to_top, R.id.tv_shadow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_share:
                // 分享
                if (StringUtils.isEmpty(shareUrl)) {
                    shareUrl = "https://www.market.example/";
                }
                ShareUtils.shareLink(new WeakReference<Activity>(this).get(), shareUrl,
                        shareContent, shareTitle, shareImageUrl);
                break;
            case R.id.ll_screen:
                break;
            case R.id.tv_sales_num:
                break;
            case R.id.iv_to_top:
                break;
            case R.id.tv_shadow:
                break;
        }
    }

}
