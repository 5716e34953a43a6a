/*
 * Lets the user pick a point on a Baidu map, shows its reverse-geocoded address in a label above a
 * marker, and on confirm posts that address on the EventBus and closes. The first location fix, a
 * map tap, a picked search result or a newly chosen city all write the shared latitude/longitude
 * fields, then redraw the marker, move the camera and request the address for that point. Typing
 * runs a POI search limited to the city shown in the city label, and the results appear in a
 * drop-down popup. A tap on a result comes back as a NotifySearchResultClick event. The
 * confirmMode flag decides whether the next geocode response only fills the label or posts
 * NotifyPoiInfom and finishes. Root-layout height changes are read as the keyboard opening or
 * closing, which shows or hides the search panel and the confirm button.
 */
package com.telnonia.hongyantub2b.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.SearchResultAdapter;
import com.telnonia.hongyantub2b.bean.LocationInfo;
import com.telnonia.hongyantub2b.bean.NotifyPoiInfom;
import com.telnonia.hongyantub2b.bean.NotifySearchResultClick;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.util.ActivityStackUtil;
import com.telnonia.hongyantub2b.util.AndroidBug5497Workaround;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BaiDuMapActivity extends AppCompatActivity {

    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.et_search_place)
    EditText mEtSearchPlace;
    @BindView(R.id.tv_local_city)
    TextView mTvLocalCity;
    @BindView(R.id.baidu_map)
    MapView mBaiduMap;
    @BindView(R.id.rv_common_address)
    RecyclerView mRvCommonAddress;
    @BindView(R.id.rl_search_view)
    LinearLayout mRlSearchView;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.tv_competele)
    TextView mTvCompetele;

    /**
     * Started in initMapAndSearch and stopped by LocationReceiver after the first accepted fix, so
     * location is read once per screen.
     */
    private LocationClient locationClient;
    private BaiDuMapActivity.LocationReceiver locationListener;
    private BaiduMap baiduMap;
    /**
     * Set by LocationReceiver before it posts updateLocationUi, which reads every field through
     * it.
     */
    private BaiDuMapActivity activityRef;
    /**
     * Records whether the search panel is open so onKeyboardLayoutChange acts only when the
     * keyboard state changes, not on every layout pass.
     */
    private boolean searchViewVisible;
    /**
     * Intent extra "position"; 0 shows the loading-confirm text on the button, any other value
     * (including the default -1) shows the discharge text.
     */
    private int position;
    /**
     * Label inside the current address overlay; hidden while the map moves and filled by the
     * geocode response.
     */
    private TextView popTextView;
    /**
     * Currently selected point, read by zoomTo, drawCenterMarker, showAddressOverlay and
     * buildGeocodeUrl; every caller writes latitude and longitude before calling them.
     */
    private double latitude;
    private double longitude;
    /**
     * Set just before a setText done by code so afterTextChanged skips that one change instead of
     * starting a new search; the skip clears the flag again.
     */
    private boolean suppressTextWatch;
    private InputMethodManager inputMethodManager;
    /**
     * True only when the confirm button started requestAddress; showAddressOverlay sets it back to
     * false so map moves only update the label.
     */
    private boolean confirmMode;
    /**
     * Overlay view now attached to the MapView, kept so the next overlay can remove it first.
     */
    private View markerView;
    private PoiSearch poiSearch;
    private View popView;
    private String city;
    private int isOneToOne;
    /**
     * Built lazily on the first result set; set to null when the search text is cleared so the
     * next search builds a new one.
     */
    private PopupWindow popupWindow;
    private String cachedText;
    /**
     * Cleared and refilled in place rather than replaced, and the result adapter is constructed
     * from this same list object.
     */
    private ArrayList<PoiInfo> poiList;
    private SearchResultAdapter adapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_du_map);
        // Registration lets onMessage receive result taps; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).init();
        // Views must be bound before initMapAndSearch and initView, which both use them.
        unbinder = ButterKnife.bind(this);
        initMapAndSearch();
        initView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the city picker started from the city label in onViewClicked.
        if (requestCode == 1 && data != null) {
            String selectedCity = data.getStringExtra("city");
            String nowCity = mTvLocalCity.getText().toString();
            // Nothing happens when the picker returns no city or the city already shown.
            if (StringUtils.isEmpty(selectedCity) || selectedCity.equals(nowCity))
                return;

            mTvLocalCity.setText(selectedCity);

            // Resolves the city name to its center point; the listener destroys this search object
            // once its single result arrives.
            DistrictSearch districtSearch = DistrictSearch.newInstance();
            districtSearch.setOnDistrictSearchListener(result -> {
                onDistrictResult(result);
                districtSearch.destroy();
            });
            DistrictSearchOption option = new DistrictSearchOption();
            option.cityName(selectedCity);
            districtSearch.searchDistrict(option);
        }
    }

    /**
     * 地图移动到所选城市的中心点
     */
    private void onDistrictResult(DistrictResult districtResult) {
        SoftReference<BaiDuMapActivity> softReference = new
                SoftReference<BaiDuMapActivity>(this);
        BaiDuMapActivity baiDuMapActivity = softReference.get();
        LatLng center = districtResult.getCenterPt();
        // A null center means no district matched the name, so the map stays put and a toast is
        // shown; on a match the map zooms to 12, a wider view than the 19 used for single points.
        if (center != null) {
            baiDuMapActivity.latitude = center.latitude;
            baiDuMapActivity.longitude = center.longitude;
            zoomTo(12);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.warm_no_such_city), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on the main thread when a search-result row is tapped; the event's position indexes
     * into poiList.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySearchResultClick event) {
        //收起搜索面板
        hideSearchPanel();
        // Set before the setText below so that writing the chosen name into the box does not start
        // another POI search.
        suppressTextWatch = true;
        //获取所选地点
        int position = event.getPosition();
        PoiInfo poiInfo = poiList.get(position);
        String name = poiInfo.name;
        LatLng location = poiInfo.location;
        longitude = location.longitude;
        latitude = location.latitude;
        //绘制Marker
        drawCenterMarker();
        //地图移动到此地址
        zoomTo(19);
        //显示popview并查询地址信息
        showAddressOverlay();
        //关闭搜索结果
        popupWindow.dismiss();
        mEtSearchPlace.setText(name);
        // Puts the cursor after the inserted name.
        mEtSearchPlace.setSelection(name.length());
    }


    /**
     * 初始化定位、地图和搜索框监听
     */
    private void initMapAndSearch() {
        //开启定位
        locationClient = new LocationClient(getApplicationContext());
        // The listener is created and options applied before registration and start, so the first
        // fix already uses these settings.
        this.locationListener = new BaiDuMapActivity.LocationReceiver();
        this.setLocationOption();
        locationClient.registerLocationListener(this.locationListener);
        locationClient.start();
        //初始化Map
        baiduMap = mBaiduMap.getMap();
        mBaiduMap.showZoomControls(false);
        initMapListeners();

        //搜索框的文字变化监听，随着输入内容检索POI兴趣点
        mEtSearchPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Consumes the one change that was set up to be skipped.
                if (suppressTextWatch)
                    suppressTextWatch = false;
                else {
                    String str = s.toString();
                    // Clearing the text closes and drops the popup; the next non-empty text
                    // rebuilds it together with its adapter.
                    if (str.length() == 0) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    } else {
                        searchPoi(s.toString());
                    }
                }
            }
        });
    }

    /**
     * 设定定位属性
     */
    private void setLocationOption() {
        // High-accuracy mode and bd09ll coordinates; the address is requested so LocationReceiver
        // can read the city name.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    /**
     * POI搜索
     */
    private void searchPoi(String text) {
        // One PoiSearch instance is reused for every keystroke and destroyed in onDestroy.
        if (poiSearch == null)
            poiSearch = PoiSearch.newInstance();
        PoiCitySearchOption option = new PoiCitySearchOption();
        // The search is limited to the city in the label, so choosing another city in the picker
        // changes the scope.
        option.city(mTvLocalCity.getText().toString());
        option.keyword(text);
        // Asks for up to 30 results in one page.
        option.pageCapacity(30);
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        poiSearch.searchInCity(option);
    }

    /**
     * POI搜索结果监听
     */
    class PoiSearchListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // On a null or not-found result the previous list and popup stay as they were.
            if (poiResult == null || poiResult.error == SearchResult
                    .ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            if (poiList == null)
                poiList = new ArrayList<>();
            else
                poiList.clear();

            List<PoiInfo> list = poiResult.getAllPoi();
            // If no POI list comes back, poiList stays empty and the popup is not shown, but an
            // existing adapter is refreshed.
            if (list != null) {
                poiList.addAll(list);
                // Shows the popup for a new list, or refreshes and re-anchors an existing one.
                showSearchResultPopup();
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poi) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    /**
     * 显示搜索结果的popup
     */
    private void showSearchResultPopup() {
        // The first call inflates the view and creates the adapter over poiList; later calls only
        // refresh that adapter.
        if (popupWindow == null) {
            View view = createPopupView(this);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams
                    .MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // The popup is fixed at 200dp high, converted to pixels.
            popupWindow.setHeight(com.uuzuche.lib_zxing.DisplayUtil.dip2px(this, 200));
            popupWindow.setTouchable(true);
            // Not focusable, so input focus stays on the search box and typing can go on while
            // results show.
            popupWindow.setFocusable(false);
            // A background is set together with outside-touchable so a touch outside the popup
            // dismisses it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Dropped down directly under the ll_nothing view.
            popupWindow.showAsDropDown(ll_nothing, 0, 0);
            // Every dismissal, by outside touch or by code, runs resetSearchView.
            popupWindow.setOnDismissListener(this::resetSearchView);
        } else {
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(ll_nothing, 0, 0);
        }
    }

    /**
     * 重置搜索视图
     */
    private void resetSearchView() {
        // The search panel is hidden only on KitKat and above, while the confirm button is shown
        // again on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRlSearchView.setVisibility(View.GONE);
            searchViewVisible = false;
        }
        mTvCompetele.setVisibility(View.VISIBLE);
    }

    /**
     * 创建PoPView
     */
    private View createPopupView(BaiDuMapActivity activity) {
        // Inflated with the root view for layout params but not attached, because PopupWindow
        // hosts it.
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_search_result, rlRootView, false);
        RecyclerView rv = v.findViewById(R.id.rv_search_result);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration i = new DividerItemDecoration();
        i.setColor(getResources().getColor(R.color.bg_gray));
        // 1dp gray dividers between result rows.
        i.setDividerSize(com.uuzuche.lib_zxing.DisplayUtil.dip2px(activity, 1));
        rv.addItemDecoration(i);

        // poiList is already filled here, since this only runs from onGetPoiResult after the list
        // is built.
        adapter = new SearchResultAdapter(poiList, activity);
        rv.setAdapter(adapter);
        return v;
    }


    /**
     * 地图状态监听
     */
    private void initMapListeners() {
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map closes the keyboard, then moves the selected point to the
                // tapped position.
                inputMethodManager.hideSoftInputFromWindow(mBaiduMap.getWindowToken(), 0);
                //地图点击后，地图移动到点击位置
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                //绘制图层
                drawCenterMarker();

                zoomTo(19);
                //显示图层
                showAddressOverlay();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's default handling.
                return false;
            }
        });
        // The address label is hidden while the camera moves and shown again when the move ends,
        // so it does not float out of place mid-animation.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //改变地图状态的时候把pop隐藏
                if (popTextView != null)
                    popTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                if (popTextView != null)
                    popTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //地图状态改变结束后重新显示pop
                if (popTextView != null) {
                    popTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 绘制Marker
     */
    private void drawCenterMarker() {
        //构建Marker图标
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_mark);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);

        // Clearing first removes every overlay, so only one marker is ever on the map.
        baiduMap.clear();
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * 显示地址
     */
    private void showAddressOverlay() {
        //准备 LayoutParams 参数
        MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(new LatLng(latitude, longitude))
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .yOffset(-getResources().getDimensionPixelOffset(R.dimen.dimen_25dp))
                .build();
        // A new label view is inflated for every point rather than reusing the old one.
        popView = View.inflate(this, R.layout.pop_baidu_text, null);
        popTextView = popView.findViewById(R.id.tv_baidu_pop);
        // Resets the flag so this request only fills the label; only the confirm button sets it
        // true.
        confirmMode = false;
        // The request goes out before the view is attached; the response later fills popTextView
        // and makes popView visible.
        requestAddress();

        // Takes off the previous label so only one address label is shown.
        if (markerView != null) {
            //移除上一个pop
            mBaiduMap.removeView(markerView);
        }
        mBaiduMap.addView(popView, params);
        mBaiduMap.updateViewLayout(popView, params);
        // Remembers this view so the next call can remove it.
        markerView = popView;
    }

    /**
     * 地图跳转到指定经纬度
     *
     * @param level 缩放级别
     */
    private void zoomTo(int level) {
        LatLng target = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new
                MapStatus
                .Builder()
                .target(target)
                .zoom(level)
                .build());
        // baiduMap is set to null in onDestroy, so a move that arrives later does nothing.
        if (baiduMap != null)
            baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Read from the intent with a default of -1.
        isOneToOne = getIntent().getIntExtra("isOne2one", -1);
        position = getIntent().getIntExtra("position", -1);

        mTvCompetele.setText(getString(position == 0 ? R.string.cofirm_loading : R.string.confirm_discharge));
        // When a navigation bar exists, its height becomes the button's bottom margin so the bar
        // does not cover it.
        int h = ImmersionBar.getNavigationBarHeight(this);
        if (h > 0) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mTvCompetele.getLayoutParams();
            p.bottomMargin = h;
            mTvCompetele.setLayoutParams(p);
        }
        //获取输入法管理器，稍后弹出软键盘
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().getDecorView();
        // Focuses the search box and opens the keyboard 100ms after setup rather than at once.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaiDuMapActivity activity = new SoftReference<BaiDuMapActivity>
                        (BaiDuMapActivity.this).get();
                if (activity.inputMethodManager != null) {
                    activity.mEtSearchPlace.requestFocus();
                    activity.inputMethodManager.showSoftInput(activity.mEtSearchPlace, 0);
                }
            }
        }, 100);
        AndroidBug5497Workaround.assistActivity(this);
        // Runs on every global layout pass to detect the keyboard from the change in root height.
        rlRootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardLayoutChange);

        // A tap on the search box reopens the panel if it was hidden.
        mEtSearchPlace.setOnClickListener(this::showSearchView);
    }

    /**
     * 当键盘状态发生改变的时候
     */
    private void onKeyboardLayoutChange() {
        //得到外层Activity
        SoftReference<BaiDuMapActivity> softReference = new
                SoftReference<BaiDuMapActivity>(this);
        BaiDuMapActivity baiDuMapActivity = softReference.get();
        //当前跟布局高度
        int windowHeight = rlRootView.getRootView().getHeight();
        //当前可用内容区域高度
        int visibleHeight = rlRootView.getHeight();
        //如果差值超过130dp 判断为键盘弹出
        if (windowHeight - visibleHeight > com.uuzuche.lib_zxing.DisplayUtil.dip2px(this, 130)) {
            //软键盘弹出
            if (!baiDuMapActivity.searchViewVisible) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    baiDuMapActivity.mRlSearchView.setVisibility(View.VISIBLE);
                }
                baiDuMapActivity.searchViewVisible = true;
                baiDuMapActivity.mTvCompetele.setVisibility(View.GONE);
                baiDuMapActivity.mRlSearchView.setVisibility(View.VISIBLE);
            }
        } else if (baiDuMapActivity.searchViewVisible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                baiDuMapActivity.mRlSearchView.setVisibility(View.GONE);
                baiDuMapActivity.searchViewVisible = false;
            }
            baiDuMapActivity.mTvCompetele.setVisibility(View.VISIBLE);
            baiDuMapActivity.mRvCommonAddress.setVisibility(View.GONE);
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    /**
     * 显示搜索业面板
     */
    private void showSearchView(View v) {
        // Only changes the panel when it is GONE; searchViewVisible is left unchanged here.
        if (mRlSearchView.getVisibility() == View.GONE) {
            mRlSearchView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_local_city, R.id.tv_competele})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back first closes an open search panel and keyboard; only a second back finishes
                // the screen.
                if (searchViewVisible) {
                    mRlSearchView.setVisibility(View.GONE);
                    searchViewVisible = false;
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else
                    finish();
                break;
            case R.id.tv_local_city:
                Intent intent = new Intent(this, AddressSelectActivity.class);
                // Passes the city from the last location fix; the choice returns to
                // onActivityResult under request code 1.
                intent.putExtra("cityName", city);
                startActivityForResult(intent, 1);
                hideSearchPanel();
                break;
            case R.id.tv_competele:
                // Geocodes the current point again with confirmMode set, so the response posts the
                // address and closes the screen.
                confirmMode = true;
                requestAddress();
                break;
        }
    }

    /**
     * 隐藏搜索业面板
     */
    public void hideSearchPanel() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        mRlSearchView.setVisibility(View.GONE);
    }

    /**
     * 请求地址信息
     */
    private void requestAddress() {
        // The address is looked up for whatever latitude and longitude hold when this is called.
        String url = buildGeocodeUrl();
        com.lzy.okgo.OkGo.get(url)
                .execute(new ApiCallback(this) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.debug("s: " + response);
                        //返回为JSONP格式，去掉回调函数的包裹后再解析
                        String[] split = response.split("renderReverse&&renderReverse");
                        String s1 = split[1].substring(1, split[1].length() - 1);
                        LocationInfo locationInfo = App.getGson().fromJson(s1, LocationInfo.class);
                        LogUtils.debug(s1);
                        // Only status 0 is handled; any other status leaves the label and screen
                        // unchanged.
                        if (locationInfo.getStatus() == 0) {
                            if (confirmMode) {
                                // Position is read again from the launching intent and sent with
                                // the address so the receiver can tell which entry this answers.
                                int position = getIntent().getIntExtra("position", -1);
                                EventBus.getDefault().post(new NotifyPoiInfom(locationInfo, position));
                                finish();
                            } else {
                                // Prefers the semantic description and falls back to the district
                                // name when that is empty.
                                String sematic_description = locationInfo.getResult().getSematic_description();
                                if (!StringUtils.isEmpty(sematic_description)) {
                                    popTextView.setText(sematic_description);
                                } else {
                                    popTextView.setText(locationInfo.getResult().getAddressComponent().getDistrict());
                                }
                                //显示文本信息
                                popView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private String buildGeocodeUrl() {
        // Location is written latitude first, then longitude, from the current selected point.
        return "https://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&callback=renderReverse&mcode=YOUR_MCODE&location="
                + latitude + "," + longitude + "&output=json&pois=1";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Listener is removed before stopping, and the client is dropped so nothing else can use
        // it.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        locationListener = null;
        // Nulled before the MapView is destroyed so a late zoomTo call does nothing.
        baiduMap = null;
        mBaiduMap.onDestroy();
        if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            popupWindow = null;
        }
        EventBus.getDefault().unregister(this);
        // Unbinding sets the bound view fields to null, so this comes after the last use of
        // mBaiduMap.
        unbinder.unbind();
        ActivityStackUtil.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView's lifecycle follows the activity's resume and pause.
        mBaiduMap.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBaiduMap.onPause();
        MobclickAgent.onPause(this);
    }

    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only GPS, network and offline fixes are accepted; other results are ignored and the
            // client keeps running until one arrives.
            if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation)) {
                SoftReference<BaiDuMapActivity> softReference = new
                        SoftReference<BaiDuMapActivity>(BaiDuMapActivity.this);
                activityRef = softReference.get();
                activityRef.longitude = bdLocation.getLongitude();
                activityRef.latitude = bdLocation.getLatitude();
                activityRef.city = bdLocation.getCity();
                // UI work is posted to the main thread after the fields are written, so it sees
                // the new point and city.
                runOnUiThread(this::updateLocationUi);
                //完成后立即关闭定位服务
                if (activityRef.locationClient.isStarted()) {
                    activityRef.locationClient.stop();
                }
            }
        }

        /**
         * 更新地图界面
         */
        private void updateLocationUi() {
            // Shows the city, moves to the fix at zoom 19, then draws the marker and its address
            // label.
            activityRef.mTvLocalCity.setText(activityRef.city);
            activityRef.zoomTo(19);
            activityRef.drawCenterMarker();
            activityRef.showAddressOverlay();
        }
    }
}
