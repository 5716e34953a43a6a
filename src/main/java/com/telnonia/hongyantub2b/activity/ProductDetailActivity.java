/*
 * Shows one product's price detail: it fetches the product by the good_id intent extra, fills the
 * header texts and draws the price history as a line chart, with buttons to follow or unfollow the
 * product and to share it. getLayoutView inflates and binds the views and sizes the status bar
 * spacer. initData then posts the request, and on a successful reply it stores the product in
 * productDetail, sets up the axes with setupChart, plots the trimmed and reversed history with
 * drawChartData and fills the texts with bindProductInfo. productDetail stays null until that
 * reply arrives, and toggleFocus ignores taps before then. onViewClicked routes clicks by view id.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.FocusProductResultBean;
import com.telnonia.hongyantub2b.bean.ProductDetailBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.chart.MyMarkerView;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.util.MyLineChart;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 产品详情页面
 */
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    /**
     * Bound to the tv_order_name id but used to show the product title.
     */
    @BindView(R.id.tv_order_name)
    TextView mTvTitle;
    @BindView(R.id.tv_new_price)
    TextView mTvPrice;
    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;
    @BindView(R.id.ll_close_warm)
    LinearLayout mLlCloseWarm;
    @BindView(R.id.tv_annular_ratio)
    TextView mTvAnnularRatio;
    @BindView(R.id.ll_warm)
    LinearLayout mLlWarm;
    @BindView(R.id.tv_aval_price)
    TextView mTvAvalPrice;
    @BindView(R.id.tv_height_price)
    TextView mTvHeightPrice;
    @BindView(R.id.tv_low_price)
    TextView mTvLowPrice;
    /**
     * Chart whose axes are configured in setupChart and whose data is set afterwards in
     * drawChartData.
     */
    @BindView(R.id.lineChart)
    MyLineChart mChart;
    @BindView(R.id.ll_focus)
    LinearLayout mLlFocus;
    @BindView(R.id.iv_heart)
    ImageView mIvHeart;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    /**
     * Set only by a successful detail response. toggleFocus reads it, and after each confirmed
     * change it updates the follow flag it holds.
     */
    private ProductDetailBean.DataBeanX.DataBean productDetail;// 当前产品

    /**
     * Filled from the response. If it is still empty when sharing, onViewClicked replaces it with
     * the default link resource and keeps that value for later shares.
     */
    private String shareUrl;// 分享到url
    private String shareImage;// 分享时显示的图片
    public String shareTitle;// 分享标题
    private String shareContent;// 分享内容

    @Override
    public View getLayoutView() {
        View view = View.inflate(this, R.layout.activity_product_detail, null);
        // Binds against the inflated view rather than the activity, so every @BindView id must
        // exist inside this layout.
        ButterKnife.bind(this, view);

        // 表格空数据提示语
        mChart.setNoDataText(getString(R.string.no_data_now));
        // hand event
        mChart.getParent().requestDisallowInterceptTouchEvent(true);

        // 判断安卓版本号是否不低于 4.4
        mLlStatusBar.setVisibility(android.os.Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);

        // 如果不低于 4.4则需要重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the spacer's layout params are LinearLayout params. The height is
            // then set to the status bar height so that the spacer takes exactly that space.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        return view;
    }

    @Override
    public void initData() {
        // 获取传过来的产品id
        String goodId = getIntent().getStringExtra("good_id");
        // Posts the product id with the session token; the reply is handled later, asynchronously,
        // in handleResponse.
        OkGo
                .post("https://apib2b.example/b2bapi/?action=GrabGood.GetGrabGoodInfo")
                .params("good_id", goodId)
                .params("token", App.getInstance().getToken()).execute(new ApiCallback(ProductDetailActivity.this) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.d("单个产品行情详情: " + response);
                ProductDetailBean productDetailBean = App.getGson().fromJson(response, ProductDetailBean.class);
                // Both the outer ret and the inner code must signal success. Otherwise nothing is
                // drawn or bound, and productDetail stays null.
                if (productDetailBean.getRet() == App.RET_SUCCESS && productDetailBean.getData().getCode() == 0) {
                    productDetail = productDetailBean.getData().getData();
                    String averge = productDetail.getAverage();
                    mTvAvalPrice.setText(averge);

                    // 分享标题
                    shareTitle = productDetail.getShare_title();
                    // 分享内容
                    shareContent = productDetail.getShare_content();
                    // 分享到
                    shareUrl = productDetail.getShare_url();

                    // setupChart runs before drawChartData so that the axis limits and styling are
                    // already in place when the data is set.
                    double y_min = productDetail.getY_min();
                    double y_max = productDetail.getY_max();
                    setupChart(y_min, y_max);
                    // An empty list (null here, as the callback turns [] into null) stays empty. For
                    // example, 5 entries become 4 points: the last one is dropped and the order is reversed.
                    List<ProductDetailBean.DataBeanX.DataBean.DatePriceBean> dataPriceDatas = productDetail.getDate_price();
                    if (dataPriceDatas == null) dataPriceDatas = new ArrayList<>();
                    // 去掉最后一个数据
                    List<ProductDetailBean.DataBeanX.DataBean.DatePriceBean> removeLastData = dataPriceDatas.subList(0, Math.max(dataPriceDatas.size() - 1, 0));
                    // 反转数据，让最新的数据显示在右边
                    List<ProductDetailBean.DataBeanX.DataBean.DatePriceBean> reverseDatas = new ArrayList<>();
                    // Walks the subList view from its end into a fresh ArrayList, so the chart
                    // gets its own list in reverse order.
                    for (int i = removeLastData.size() - 1; i >= 0; i--) {
                        ProductDetailBean.DataBeanX.DataBean.DatePriceBean detailChartDatas = removeLastData.get(i);
                        reverseDatas.add(detailChartDatas);
                    }
                    // The texts are bound only after the chart, so a failure while drawing leaves
                    // the header texts unfilled.
                    drawChartData(reverseDatas);
                    // 构建文字数据成功，绑定
                    bindProductInfo(productDetail);
                }
            }
        });
    }

    /**
     * 设置页面数据
     */
    private void bindProductInfo(ProductDetailBean.DataBeanX.DataBean productDetail) {
        // 标题
        mTvTitle.setText(productDetail.getGood_name());
        // 价格
        String price = productDetail.getPrice();
        // The date below is cut from index 5, so the value must have at least 5 characters or
        // substring throws; a yyyy-MM-dd value shows only MM-dd.
        mTvPrice.setText(price);
        // 更新日期
        String updateTime = productDetail.getDate();
        // 把月和日提取出来显示即可
        mTvUpdateTime.setText(updateTime.substring(5, updateTime.length()));// 从下标5开始取，05-20
        // 涨跌幅%
        String annularRation = productDetail.getPercent();
        // 显示预警文字
        mLlWarm.setVisibility((Double.valueOf(annularRation) < -10 || Double.valueOf(annularRation) > 10) ? View.VISIBLE : View.GONE);
        // 显示涨跌幅
        mTvAnnularRatio.setText((Double.valueOf(annularRation) > 0 ? "+" : "") + annularRation + "%");
        // 涨跌幅红绿颜色
        if (Double.valueOf(annularRation) == 0) {// 无涨跌，黑色字体
            // percent must be a numeric string for Double.valueOf. For example, "12.5" shows the
            // warning row, displays "+12.5%" and colours both texts red. "-3" hides the warning
            // and displays "-3%" with its own sign in green. "0.00" equals 0, so both texts stay
            // black and get no plus sign.
            mTvPrice.setTextColor(ContextCompat.getColor(this, R.color.black_text));
            mTvAnnularRatio.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        } else {// 根据涨跌显示对应的颜色
            // Only nonzero percents reach here: positive ones take the up colour and negative ones
            // the down colour.
            mTvPrice.setTextColor(getTrendColor(Double.valueOf(annularRation) > 0));
            mTvAnnularRatio.setTextColor(getTrendColor(Double.valueOf(annularRation) > 0));
        }
        // 最高价
        mTvHeightPrice.setText(productDetail.getMax_price());
        // 最低价
        mTvLowPrice.setText(productDetail.getMin_price());
        // 更新关注状态
        updateFocusState(productDetail.getIs_follow());
    }

    /**
     * Rising prices use redMain and falling prices use green; price and percent share this one
     * mapping.
     */
    private int getTrendColor(boolean isTrendUp) {
        return ContextCompat.getColor(this, isTrendUp ? R.color.redMain : R.color.green);
    }

    /**
     * 设置表格属性
     */
    private void setupChart(double y_min, double y_max) {
        // 清除描述框
        mChart.setDescription("");
        // 绘制边框
        mChart.setDrawBorders(true);
        mChart.setBorderWidth(1);
        mChart.setBorderColor(ContextCompat.getColor(this, R.color.grid_gray));
        // 不显示图例
        mChart.getLegend().setEnabled(false);

        // 不显示表格颜色
        mChart.setDrawGridBackground(false);
        // 可拖拽
        mChart.setDragEnabled(true);
        // 不可缩放
        mChart.setScaleEnabled(false);

        // The X axis labels come from the date strings that drawChartData puts in xVals.
        XAxis xl = mChart.getXAxis();
        xl.setTextColor(ContextCompat.getColor(this, R.color.gray_text));

        // 在第一个前和最后一个后留出对应数值的位置，这样这两个点就不会被遮挡
        xl.setAvoidFirstLastClipping(true);

        // 显示表格中的虚线
        xl.setDrawGridLines(true);
        xl.setGridColor(ContextCompat.getColor(this, R.color.grid_gray));
        xl.setGridLineWidth(1);

        // 不显示底部的水平表示线
        xl.setDrawAxisLine(false);

        // 设置X轴值显示的位置
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Shifts the X labels by a fixed pixel offset converted from the dimension resource.
        xl.setXOffset(getResources().getDimensionPixelSize(R.dimen.dimen_11dp));

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
        axisLeft.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        // 解决Y轴不显示数值范围的问题
        if (y_min == y_max) {
        	// Equal limits are widened by 10 on each side: 50 and 50 become 40 to 60, and 55 and
        	// 55 become 45 to 65.
        	y_min -= 10;
        	y_max += 10;
        }
        // Fixed limits replace automatic scaling. With setLabelCount(5, true) below, a range of 40
        // to 60 gets labels at 40, 45, 50, 55 and 60.
        axisLeft.setAxisMinValue((float) y_min);
        axisLeft.setAxisMaxValue((float) y_max);

        // 设置y轴显示的数据个数
        axisLeft.setLabelCount(5, true);

        // 设置y轴值显示的偏移量
        axisLeft.setXOffset(10f);

        // 不显示零线
        axisLeft.setDrawZeroLine(false);
        // 不显示左侧的水平表示线
        axisLeft.setDrawAxisLine(false);
        // 水平虚线
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(ContextCompat.getColor(this, R.color.grid_gray));
        axisLeft.setGridLineWidth(1);

        // 不显示右边数据
        YAxis axisRight = mChart.getAxisRight();
        // Only the left axis is drawn; the right one is turned off so that it shows no labels.
        axisRight.setEnabled(false);
    }

    /**
     * 构造表格数据
     */
    private void drawChartData(List<ProductDetailBean.DataBeanX.DataBean.DatePriceBean> dataPriceDatas) {
        // xVals and yVals are filled in the same order, so entry i is drawn above label i.
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // y 轴的数值
        for (int i = 0; i < dataPriceDatas.size(); i++) {
            // x 轴的显示
            String dateStr = dataPriceDatas.get(i).getDate();
            // 只需要取月和日即可
            xVals.add(dateStr.substring(5, dateStr.length()));
            // y轴的值
            float priceNum = dataPriceDatas.get(i).getPrice();
            String percent = dataPriceDatas.get(i).getPercent();
            // The entry's x index is its position i in the list, and the percent string rides
            // along as the entry's data object.
            Entry entry = new Entry(priceNum, i, percent);
            yVals.add(entry);
            LogUtils.d(dateStr + ": " + priceNum + " : " + percent + "%");
        }

        // create a dataset and give it a type
        LineDataSet set = new LineDataSet(yVals, "");
        // Draws the line solid, with no dash pattern.
        set.disableDashedLine();

        set.setLineWidth(1f);
        // 设置折线的颜色
        set.setColor(ContextCompat.getColor(this, R.color.blue));
        set.setValueTextColor(ContextCompat.getColor(this, R.color.redMain));
        set.setCircleColor(ContextCompat.getColor(this, R.color.blue));
        // 设置节点的尺寸
        set.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.dimen_1dp));
        // 描边
        set.setDrawCircleHole(false);
        // 是否设置颜色填充
        set.setDrawFilled(true);
        // 设置填充颜色
        set.setFillColor(ContextCompat.getColor(this, R.color.light_blue));
        // 点击节点后展示圆形的高亮颜色
        set.setHighLightColor(ContextCompat.getColor(this, R.color.redMain));

        // 直线显示
        set.setMode(LineDataSet.Mode.LINEAR);
        // 文字大小
        set.setValueTextSize(5);
        // 是否显示数值
        set.setDrawValues(false);

        // 使用数据集合创建LineData
        LineData data = new LineData(xVals, set);
        // 设置数据
        mChart.setData(data);
        // 设置markerView
        mChart.setMarkerView(new MyMarkerView(this, R.layout.custom_marker_view, mChart.getWidth(), mChart.getHeight()));
        // 默认显示最新日期值的描述
        mChart.highlightValue(dataPriceDatas.size() - 1, 0);

        // The highlight above picks index size - 1, the newest point: with 5 points it
        // selects index 4. This call redraws the chart after the data, marker and highlight are
        // set.
        mChart.invalidate();
    }

    /**
     * ButterKnife wires these four ids to this method during bind, and each id has its own case
     * below.
     */
    @OnClick({R.id.rl_back, R.id.ll_close_warm, R.id.ll_focus, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_close_warm:
                // Hides the warning row for this screen; it stays hidden because bindProductInfo
                // runs only when a detail response is handled.
                mLlWarm.setVisibility(View.GONE);
                break;
            case R.id.ll_focus:
                toggleFocus();
                break;
            case R.id.iv_share:
                // The fallback link is stored back into shareUrl, so later shares reuse it without
                // checking again.
                if (StringUtils.isEmpty(shareUrl)) {// 为空时使用默认链接
                    shareUrl = getString(R.string.hyt_link);
                }
                // Passes the share fields as they stand; title and content are null if the detail
                // request has not succeeded.
                ShareUtils.share(new WeakReference<ProductDetailActivity>(ProductDetailActivity.this).get(), shareUrl, shareImage, shareTitle, shareContent);
                break;
        }
    }

    /**
     * 关注或者取关产品
     */
    private void toggleFocus() {
        // Without a loaded product there is no id or current state to send, so the tap is ignored.
        if (productDetail == null) {
            return;
        }
        // 新的关注状态
        int newFollowState = productDetail.getIs_follow() == 0 ? 1 : 0;
        // 产品id
        String goodId = productDetail.getId();
        // act carries the requested state. The local state changes only after the server confirms
        // with code 0, so a failed request leaves the heart and label as they were.
        OkGo
                .post("https://apib2b.example/b2bapi/?action=GrabGood.Attention")
                .params("token", App.getInstance().getToken())
                .params("act", newFollowState)// 0表示取关，1表示关注
                .params("good_id", goodId)
                .params("source", 3)
                .execute(new ApiCallback(ProductDetailActivity.this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.d("关注或者取关某个产品: " + response);
                        FocusProductResultBean focusProductResultBean = App.getGson().fromJson(response, FocusProductResultBean.class);
                        // When ret is not success, the reply is ignored with no toast. The failure
                        // toast appears only for a success ret with a nonzero code.
                        if (focusProductResultBean.getRet() == App.RET_SUCCESS) {
                            // The EVENT_REFRESH_FOCUS_LIST event lets subscribers to that tag
                            // reload their focus lists after a confirmed change.
                            if (focusProductResultBean.getData().getCode() == 0) {
                                // 通知更新关注列表的页面
                                EventBus.getDefault().post(true, "EVENT_REFRESH_FOCUS_LIST");

                                // 保存最新的关注状态
                                productDetail.setIs_follow(newFollowState);
                                // The bean is updated first, so the toast below and the next
                                // toggle read the new state.
                                updateFocusState(newFollowState);

                                // 提示
                                ToastUtils.show(getApplicationContext(), (productDetail.getIs_follow() == 1) ? getString(R.string.do_focus) : getString(R.string.cancel_focus));
                            } else {
                                // 提示
                                ToastUtils.show(getApplicationContext().getApplicationContext(), ProductDetailActivity.this.getString(R.string.focus_fail));
                            }
                        }
                    }
                });
    }

    /**
     * 设置关注状态显示
     *
     * @param followState 0-没有关注，1-关注
     */
    private void updateFocusState(int followState) {
        // 0 means not followed: the heart shows with the follow label. Any other value hides the
        // heart and shows the followed label.
        mIvHeart.setVisibility(followState == 0 ? View.VISIBLE : View.GONE);
        mTvFocus.setText(getString(followState == 0 ? R.string.focus : R.string.already_focus));
    }

}
