/*
 * Quotes a road-freight price between a loading place and a discharge place for a given cargo
 * weight and a dangerous-goods flag. Each place comes back from the map picker as a NotifyPoiInfom
 * event; onMessage writes it into slot 0 or 1 of logisticsList and onto the matching address
 * views. A search click validates those views and the weight, sets isSearching, snapshots the
 * slots and starts a driving route search. The route listener keeps the first route's distance and
 * posts weight, distance and flag for rates. The reply either opens a price dialog or releases the
 * lock; when no route is found, a no-result dialog is shown instead.
 */
package com.telnonia.hongyantub2b.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.LogisticsAdapter;
import com.telnonia.hongyantub2b.bean.FreightRateBean;
import com.telnonia.hongyantub2b.bean.LocationInfo;
import com.telnonia.hongyantub2b.bean.Logistics4AndroidBean;
import com.telnonia.hongyantub2b.bean.NotifyPoiInfom;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class QueryPriceActivity extends HYTBaseActivity {


    /**
     * Created in initData and released in onDestroy; searchDrivingRoute sets its listener again
     * before every search.
     */
    private RoutePlanSearch routePlanSearch;
    /**
     * One option object reused for every search; searchDrivingRoute re-sets its policy and nodes
     * each time.
     */
    private DrivingRoutePlanOption drivingPlanOption;
    private DrivingRoutePlanOption.DrivingPolicy drivingPolicy;
    /**
     * Rebuilt on every successful quote; only a dialog that is still showing blocks a new one.
     */
    private Dialog priceDialog;
    /**
     * Cached between showings and set back to null by the confirm button, so the next no-result
     * case builds a fresh view.
     */
    private Dialog noResultDialog;
    private View noResultView;
    /**
     * Two slots: index 0 is the loading place and index 1 the discharge place, filled in place by
     * onMessage.
     */
    private ArrayList<Logistics4AndroidBean> logisticsList;
    private RecyclerView companyRecyclerView;
    private RelativeLayout backLayout;
    private TextView kilometresText;
    private TextView averagePriceText;
    private TextView referencePriceText;
    private TextView goodWeightText;
    private TextView companyCountText;
    private TextView priceHintText;
    /**
     * Copy of logisticsList taken at search time; it feeds the route search and the "pointList"
     * extra of the route screen.
     */
    private ArrayList<Logistics4AndroidBean> routePointList;
    /**
     * Length of the first route line from the last driving result; the rate request sends it as is
     * and the price view shows it divided by 1000.
     */
    private int distance;
    /**
     * Set from a search click until a rate response arrives or no route is found. While it is set,
     * further search clicks are ignored.
     */
    private boolean isSearching;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_freight)
    ImageView mIvFreight;
    @BindView(R.id.iv_logistics)
    ImageView mIvLogistics;
    @BindView(R.id.rl_find_logistics)
    RelativeLayout mRlFindLogistics;
    @BindView(R.id.rl_loading_place)
    RelativeLayout mRlLoadingPlace;
    @BindView(R.id.rl_discharge_place)
    RelativeLayout mRlDischargePlace;
    @BindView(R.id.et_good_weight)
    EditText mGoodWeight;
    @BindView(R.id.iv_is_danger)
    ImageView mIvIsDanger;
    @BindView(R.id.rl_danger_goods)
    RelativeLayout mRlDangerGoods;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_address)
    TextView mTvCompanyAddress;
    @BindView(R.id.tv_dis_company_name)
    TextView mTvDisCompanyName;
    @BindView(R.id.tv_dis_company_address)
    TextView mTvDisCompanyAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_price;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The status-bar spacer is shown only on API 19 and up, where it is sized to the status
        // bar height; below 19 it is hidden and keeps its layout height.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }

        // The null check means the two empty slots are created once per activity instance, so
        // places picked earlier survive a later initData call.
        if (logisticsList == null) {
            logisticsList = new ArrayList<>();
            logisticsList.add(new Logistics4AndroidBean());
            logisticsList.add(new Logistics4AndroidBean());
        }
        // 初始化路线规划搜索
        routePlanSearch = RoutePlanSearch.newInstance();
        drivingPlanOption = new DrivingRoutePlanOption();
        // Stored here but only applied to drivingPlanOption in searchDrivingRoute.
        drivingPolicy = DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST;

    }

    /**
     * Delivered on the main thread, so the views can be updated directly. Position 0 writes the
     * loading slot and any other position the discharge slot; since the list has two entries, only
     * 0 and 1 can be indexed without an exception.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifyPoiInfom adapter) {
        int groupPosition = adapter.getPosition();
        LocationInfo locationInfo = adapter.getLocationInfo();
        LocationInfo.ResultBean.LocationBean location1 = locationInfo.getResult().getLocation();// 经纬度
        double latitude = location1.getLat();// 纬度
        double longitude = location1.getLng();// 经度

        String semaDescription = locationInfo.getResult().getSematic_description();
        List<LocationInfo.ResultBean.PoisBean> pois = locationInfo.getResult().getPois();// pois
        String abbreviation;
        // The name of the first POI is preferred as the short name; with no POIs, the semantic
        // description stands in for it.
        if (pois.size() != 0) {
            abbreviation = pois.get(0).getName();// 地址简称
        } else {
            abbreviation = semaDescription;
        }

        LocationInfo.ResultBean.AddressComponentBean addressComponent = locationInfo.getResult().getAddressComponent();
        String province = addressComponent.getProvince();
        String city = addressComponent.getCity();
        String county = addressComponent.getDistrict();
        String street = addressComponent.getStreet();
        String street_number = addressComponent.getStreet_number();
        // Only the street number is normalised, so that it adds nothing when StringUtils.isEmpty
        // reports it empty; the other parts are joined unchecked.
        if (StringUtils.isEmpty(street_number)) {
            street_number = "";
        }
        // Parts are joined with no separators, e.g. province "A", city "B", district "C", street
        // "D" and an empty number give "ABCD".
        String companyAddress = province + city + county + street + street_number;

        // 关联首地址 尾地址
        Logistics4AndroidBean logistics = logisticsList.get(groupPosition);
        logistics.setLatitude(latitude);
        logistics.setLongitude(longitude);
        logistics.setCompanyAddress(companyAddress);
        logistics.setCompanyName(abbreviation);
        if (groupPosition == 0) {// 起始地
            logistics.setFrom_address(semaDescription);// 设置详细地址
            logistics.setFrom_county(county);// 设置区
            logistics.setFrom_province(province);// 设置省份
            logistics.setFrom_city(city);// 设置城市
            // 设置界面
            mTvCompanyName.setText(abbreviation);
            mTvCompanyAddress.setText(companyAddress);
        } else {// 目的地
            logistics.setTo_address(semaDescription);// 设置详细地址
            logistics.setTo_county(county);// 设置区
            logistics.setTo_province(province);// 设置省份
            logistics.setTo_city(city);// 设置城市
            // 设置界面
            mTvDisCompanyName.setText(abbreviation);
            mTvDisCompanyAddress.setText(companyAddress);
        }

    }

    /**
     * Search checks run in order: loading address, discharge address, weight, then the lock, and
     * the first failure stops the click.
     */
    @OnClick({R.id.ib_back, R.id.rl_loading_place, R.id.rl_discharge_place, R.id.tv_search,
            R.id.rl_danger_goods})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                hideKeyboard();
                finish();
                break;
            case R.id.rl_loading_place:
                // The extra 0 or 1 matches the slot index that onMessage uses for the loading and
                // discharge places.
                intent = new Intent(this, BaiDuMapActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.rl_discharge_place:
                intent = new Intent(this, BaiDuMapActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.tv_search:
                String loadingAddress = mTvCompanyAddress.getText().toString();
                String disAddress = mTvDisCompanyAddress.getText().toString();
                if (StringUtils.isEmpty(loadingAddress)) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_loading));
                    return;
                }
                if (StringUtils.isEmpty(disAddress)) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_discharge));
                    return;
                }
                if (StringUtils.isEmpty(mGoodWeight.getText().toString())) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.please_input_weight));
                    return;
                }
                // The lock is checked after validation, so an invalid form still shows its toast
                // while a search is running.
                if (isSearching) {
                    return;
                }

                isSearching = true;
                // The clone copies the list but not the beans; onMessage edits those beans in
                // place, so a place picked after the click is also seen through routePointList.
                routePointList = (ArrayList<Logistics4AndroidBean>) logisticsList.clone();// 克隆集合
                searchDrivingRoute();
                break;
            case R.id.rl_danger_goods:
                mIvIsDanger.setSelected(!mIvIsDanger.isSelected());
                break;
        }
    }

    /**
     * 设置路线规划参数
     **/
     public void searchDrivingRoute() {

        // The listener is set before drivingSearch so that the asynchronous result reaches
        // onGetDrivingRouteResult.
        drivingPlanOption.policy(drivingPolicy);
        routePlanSearch.setOnGetRoutePlanResultListener(new DrivingRouteResultListener());


        // Requires routePointList to be non-empty, since get(0) and the subList bound assume at
        // least one point.
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < routePointList.size(); i++) {
            latLngList.add(new LatLng(routePointList.get(i).getLatitude(), routePointList.get(i).getLongitude()));
        }
        // All points but the last become pass-by nodes; with the two slots this holds only the
        // loading point.
        List<LatLng> passLatLngList = latLngList.subList(0, latLngList.size() - 1);

        // Start is the first point and end the last, e.g. slot 0 to slot 1.
        PlanNode start_Node = PlanNode.withLocation(latLngList.get(0));
        PlanNode end_Node = PlanNode.withLocation(latLngList.get(latLngList.size() - 1));

        List<PlanNode> planNodeList = new ArrayList<>();
        for (int i = 0; i < passLatLngList.size(); i++) {
            PlanNode planNode = PlanNode.withLocation(latLngList.get(i));
            planNodeList.add(planNode);
        }
        DrivingRoutePlanOption planOption = drivingPlanOption.from(start_Node).passBy(planNodeList).to(end_Node);
        routePlanSearch.drivingSearch(planOption);

    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive()) {
            // 隐藏软键盘
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 请求运价
     */
    private void initProgressDialog() {
        LogUtils.d("weight: " + mGoodWeight.getText().toString());
        LogUtils.d("distance: " + distance);
        LogUtils.d("is_dangerous: " + mIvIsDanger.isSelected());
        // The selected state of the danger icon, toggled by the danger-goods click, is sent as 1
        // or 0.
        int is_dangerous = mIvIsDanger.isSelected() ? 1 : 0;
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("http://api.logistics.example/wuliuapi/index.php?service=V1Indexs.IndexsFreightTest")
                .params("weight", mGoodWeight.getText().toString()))
                .params("distance", distance))
                .params("is_dangerous", is_dangerous))
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.d("查询运价: " + response);
                        // The body is parsed as FreightRateBean; the rate numbers sit in data.data
                        // and the status in data.code.
                        FreightRateBean freightRateBean = App.getGson().fromJson(response, FreightRateBean.class);
                        // Only code 0 opens the price dialog; any other code shows nothing and releases the lock.
                        if (freightRateBean.getData().getCode() == 0) {// 返回成功
                            showPriceDialog(freightRateBean.getData().getData());// 显示运算结果
                        } else {
                            isSearching = false;
                        }
                    }

                    @Override
                    protected void onFailedCleanup() {
                        super.onFailedCleanup();
                        // A failed request or an unreadable reply releases the lock too.
                        isSearching = false;
                    }
                });
    }

    /**
     * 显示查询运价对话框
     */
    private void showPriceDialog(FreightRateBean.DataBeanX.DataBean rateBean) {
        // If a price dialog is already on screen, nothing new is built and the method returns
        // early.
        if (priceDialog != null && priceDialog.isShowing()) {
            return;
        }
        priceDialog = new Dialog(this, R.style.MyDialogStyle);
        Window window = priceDialog.getWindow();
        View priceDialogView = createPriceView(rateBean);
        window.setContentView(priceDialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        priceDialog.show();
        // On success the search lock is released after the price dialog is shown.
        isSearching = false;
    }

    /**
     * Rebinds the dialog's view fields on every call, since each quote inflates a new layout.
     */
    private View createPriceView(FreightRateBean.DataBeanX.DataBean freightRate) {
        View view = View.inflate(this, R.layout.dialog_home_search, null);

        companyRecyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_search);
        backLayout = (RelativeLayout) view.findViewById(R.id.ll_back);
        kilometresText = (TextView) view.findViewById(R.id.tv_kilometres);
        averagePriceText = (TextView) view.findViewById(R.id.tv_average_price);
        referencePriceText = (TextView) view.findViewById(R.id.tv_reference_price);
        goodWeightText = (TextView) view.findViewById(R.id.tv_dialog_good_weight);
        companyCountText = (TextView) view.findViewById(R.id.tv_company_count);
        TextView tvLookRount = (TextView) view.findViewById(R.id.tv_look_rount);

        // Converts distance to kilometres with two decimals, e.g. 12340 becomes "12.34".
        float f = distance * 1.0f;
        f = f / 1000;
        String s = new DecimalFormat("##0.00").format(f); //创建自定义格式对象
        kilometresText.setText(s);

        float eve = freightRate.getEve();
        DecimalFormat format = new DecimalFormat("#0.00");
        String averagePrice = format.format(eve);
        averagePriceText.setText(averagePrice);
        // Averages of 100000 or more use an 18sp font and smaller ones 23sp, so large figures fit.
        averagePriceText.setTextSize(Double.valueOf(freightRate.getEve()) >= 100000 ? 18.0f : 23.0f);
        String valueOfMin = format.format(freightRate.getMin());
        String valueOfMax = format.format(freightRate.getMax());
        // The text reads as the rmb string, then the minimum, " ~ ¥" and the maximum, each with
        // two decimals, e.g. 10 and 25.5 become "10.00 ~ ¥25.50" after the prefix.
        referencePriceText.setText(getString(R.string.rmb) + valueOfMin + " ~ \u00a5" + valueOfMax);
        companyCountText.setText(getString(R.string.price_refer) + freightRate.getCompany_sum() + getResources().getString(R.string.price_refer_count));

        // The weight is read from the field again at display time, so it is the current text and
        // not the value sent with the request.
        float goodWeight = Float.valueOf(mGoodWeight.getText().toString());
        String dangerous = mIvIsDanger.isSelected() ? "危化品)" : "非危化品)";
        String weightText = getString(R.string.carrier_good_weight) + new DecimalFormat("##0.00").format(goodWeight) + getString(R.string.t) + "(" + dangerous;
        // Colouring splits at the first "(": everything before it is black and the bracketed goods
        // type is red.
        goodWeightText.setText(colorizePrice(weightText, weightText.indexOf("(")));

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
            }
        });
        // Opens the route screen with the same point snapshot that was used for the distance
        // search.
        tvLookRount.setOnClickListener(view1 -> {
            Intent intent = new Intent(BMapManager.getContext(), RoutePlanningActivity.class);
            intent.putExtra("pointList", routePointList);
            startActivity(intent);
        });

        // 设置列表
        setupCompanyList();

        return view;
    }

    /**
     * 设置文字颜色
     *
     * @param weightText 拼接好的字符串
     */
    private SpannableString colorizePrice(String weightText, int allPrice) {
        SpannableString spannableString = new SpannableString(weightText);
        // Characters from 0 up to allPrice are black and the rest red; the index has to fall
        // within the string.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text)), 0, allPrice,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.redMain)), allPrice, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置列表
     */
    private void setupCompanyList() {
        LinearLayoutManager layout = new LinearLayoutManager(BMapManager.getContext(), LinearLayoutManager.VERTICAL, false);
        companyRecyclerView.setLayoutManager(layout);
        // The adapter is given the live two-slot logisticsList, not the routePointList snapshot.
        companyRecyclerView.setAdapter(new LogisticsAdapter(BMapManager.getContext(), logisticsList));
        companyRecyclerView.setNestedScrollingEnabled(false);// 禁止滑动
    }

    /**
     * 暂无结果界面
     */
    private void showNoResultDialog() {
        // A showing dialog is left as is; a hidden but cached one is shown again without being
        // rebuilt.
        if (noResultDialog != null && noResultDialog.isShowing()) {
            return;
        }
        if (noResultDialog == null) {
            noResultDialog = new Dialog(this, R.style.MyDialogStyle);
            createNoResultView();// 创建对话框布局
            Window window = noResultDialog.getWindow();// 获得窗体对象
            window.setContentView(noResultView);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        noResultDialog.show();
    }

    /**
     * 创建对话框视图
     */
    private void createNoResultView() {
        // The confirm button's listener dismisses the dialog and drops it, so the next no-result
        // case builds a fresh one.
        noResultView = View.inflate(this, R.layout.dialog_no_result, null);
        TextView confirmTv = (TextView) noResultView.findViewById(R.id.tv_confirm);

        confirmTv.setOnClickListener(view -> dismissCallDialog(view));
    }

    private void dismissCallDialog(View view) {
        noResultDialog.dismiss();
        noResultDialog = null;
    }

    /**
     * Only driving searches are started, so every other route callback is left empty.
     */
    class DrivingRouteResultListener implements OnGetRoutePlanResultListener {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            // A result with at least one route takes the first route's distance and requests rates.
            // Otherwise the lock is released and the no-result dialog shown.
            if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null && !drivingRouteResult.getRouteLines().isEmpty()) {

                DrivingRouteLine route = drivingRouteResult.getRouteLines().get(0);// 获得路线
                distance = route.getDistance();// 获取总距离

                // The lock stays set until the rate response arrives.
                initProgressDialog();// 获取运价信息 显示运价对话框
            } else {
                isSearching = false;
                showNoResultDialog();// 显示暂无结果对话框
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 注销EventBus

        if (priceDialog != null) {
            if (priceDialog.isShowing()) {
                priceDialog.dismiss();
            }
            priceDialog = null;
        }
        if (noResultDialog != null) {
            if (noResultDialog.isShowing()) {
                noResultDialog.dismiss();
            }
            noResultDialog = null;
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
