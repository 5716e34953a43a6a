/*
 * Drives a map screen that takes one location fix, centers the map on it, and loads nearby shops
 * and HuiYiBean entries from the backend as colored markers. That fix reaches searchNearbyShops in
 * map mode, which fills nearbyShops, nearbyCount and meetingList and passes them to
 * showMapMarkers. A keyword entered in the search box runs the same request in search mode and
 * shows searchResults in a bottom sheet list. Tapping a marker, or a list item delivered as a
 * NotifySearchShopClick event, opens a bottom detail popup built by showDetailPopup and
 * bindDetailView, whose controls share, call, preview, navigate or open a detail screen. The
 * selected marker gets a highlighted icon, tracked through markerClickIcons and lastIcon and
 * restored by clearHighlight when the popup is dismissed; a separate advertising request fills a
 * banner or shows a login prompt.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.adapter.NearbyShopAdapter;
import com.telnonia.hongyantub2b.bean.HuiYiInfoBean;
import com.telnonia.hongyantub2b.bean.MapBannerInfoBean;
import com.telnonia.hongyantub2b.bean.MarkerShopInfoBean;
import com.telnonia.hongyantub2b.bean.NearbyShopsInfoBean;
import com.telnonia.hongyantub2b.bean.NotifySearchShopClick;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.imagelib.ThumbViewInfo;
import com.telnonia.hongyantub2b.scrollLayout.ContentRecyclerView;
import com.telnonia.hongyantub2b.scrollLayout.ScrollLayout;
import com.telnonia.hongyantub2b.util.ActivityStackUtil;
import com.telnonia.hongyantub2b.util.BannerImageLoader;
import com.telnonia.hongyantub2b.util.DensityUtil;
import com.telnonia.hongyantub2b.util.DisplayUtil;
import com.telnonia.hongyantub2b.util.DividerItemDecoration;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.MapNavigationUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Keeps the map, search and popup state in fields shared by network callbacks, map listeners and
 * view click handlers; only the logo loaders in bindDetailView are started on their own threads.
 */
public class IndustryMapActivity extends HYTBaseActivity {

    //网络请求的TAG
    private String requestTag = "INDUSTRYMAP";

    //地图
    @BindView(R.id.map_view)
    MapView mBaiduMap;
    /**
     * Created and started in initMap, stopped after the first fix in LocationReceiver, and
     * released in onDestroy.
     */
    private LocationClient locationClient;
    //定位监听
    private LocationReceiver locationListener;
    private String city;
    /**
     * Last fixed position. Both coordinates stay 0 until the first fix arrives, and several
     * handlers read a 0 value as "no location yet" and skip recentering.
     */
    private double longitude;
    private double latitude;
    private InputMethodManager inputMethodManager;
    private PopupWindow searchResultPopup;
    private NearbyShopAdapter popupAdapter;
    private NearbyShopAdapter searchAdapter;
    /**
     * Map-mode list. After showMapMarkers runs it holds the own-location entry at index 0, then
     * the nearby entries at 1..nearbyCount, then the remaining entries, and marker colors depend
     * on that order.
     */
    private List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> nearbyShops;
    /**
     * Search-mode results, with the nearby entries first and the rest after them; onMessage
     * indexes into it with the list position carried by the event.
     */
    private List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> searchResults;
    /**
     * Shop markers added by showMapMarkers in nearbyShops order, own location first. HuiYiBean
     * markers are never added here, so highlightShopMarker can only match shop markers.
     */
    private ArrayList<Marker> markers;
    private boolean clickedFromSearch;
    private PopupWindow shopDetailPopup;
    private MarkerOptions markerOptions;
    private boolean isResumed;
    /**
     * Saved by createCallDialogView so onRequestPermissionsResult can still dial the number once
     * the permission is granted.
     */
    private String phoneToCall;

    /**
     * Runs on the main thread for each NotifySearchShopClick. The click type picks one of three
     * actions: 0 highlights the shop and opens its popup, 1 starts a call, and any other value
     * starts navigation from the current fix.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessage(NotifySearchShopClick click) {
        clickedFromSearch = true;
        int position = click.getPosition();
        int clickType = click.getClickType();
        //0代表点击地图指向, 1代表点击电话图标, 其他代表到店
        NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean = searchResults.get(position);
        // Collapses the result sheet so the map and the detail popup are not hidden behind it.
        mScrollLayout.scrollToExit();
        if (clickType == 0) {
            highlightShopMarker(bean);
            showDetailPopup(bean, null);
        } else if (clickType == 1) {
            createCallDialogView(bean.getPhone());
        } else {
            MapNavigationUtils.openNavigation(this, latitude, longitude, bean.getLat(), bean.getLng(), city);
        }
        // Putting the name in the box fires afterTextChanged, which shows the clear icon because
        // the text is not empty; the next line then moves the cursor to the end of the name.
        mEtKeyWords.setText(bean.getName());
        mEtKeyWords.setSelection(bean.getName().length());
    }

    /**
     * Icon the highlighted marker had before selection, so clearHighlight or the next selection
     * can put it back.
     */
    private BitmapDescriptor lastIcon;
    /**
     * Count of "nearby" entries in the last map-mode response. Because showMapMarkers puts the own
     * location at index 0, list indices 1..nearbyCount are nearby shops.
     */
    private int nearbyCount;

    /**
     * Finds the shop marker whose position equals the shop's coordinates, replaces it with a
     * marker using the selected icon, and records the new marker and the old icon for
     * clearHighlight to restore.
     */
    private void highlightShopMarker(NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean) {
        //然后把搜索结果和当前位置周围商家高亮显示
        for (int i = 0; markers != null && i < markers.size(); i++) {
            Marker marker = markers.get(i);
            LatLng position = marker.getPosition();
            // Matches only on exact double equality, so the marker must have been created from the
            // same coordinate values as the search result.
            if (position.latitude == bean.getLat() && position.longitude == bean.getLng()) {
                BitmapDescriptor icon = marker.getIcon();
                marker.remove();
                BitmapDescriptor bitmapRed = BitmapDescriptorFactory.fromResource(R.drawable.red_select_3x);
                BitmapDescriptor bitmapBlue = BitmapDescriptorFactory.fromResource(R.drawable.blue_select_3x);
                // Blue marks the nearby group and red the rest. For example, with nearbyCount 3,
                // marker indices 1–3 get blue and index 4 and later get red; index 0 is the own
                // location.
                if (i <= nearbyCount) {
                    bitmapRed = bitmapBlue;
                }
                // The old marker was removed from the map, so the highlight has to be drawn as a
                // new overlay rather than by changing the old marker's icon.
                Marker markerAdd = addMarker(bitmapRed, new LatLng(bean.getLat(), bean.getLng()));
                if (markerClickIcons == null) {
                    markerClickIcons = new ArrayList<>();
                }
                markerClickIcons.add(markerAdd);
                // When several markers share the coordinates, only the icon of the last one
                // matched is kept.
                lastIcon = icon;
            }
        }
    }

    /**
     * Holds the currently highlighted marker at index 0. clearHighlight and onMarkerClick read
     * only that first entry when restoring lastIcon.
     */
    private ArrayList<Marker> markerClickIcons;
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_foot)
    LinearLayout mLlFoot;
    @BindView(R.id.iv_foot)
    ImageView mIvFoot;
    @BindView(R.id.tv_foot)
    TextView mTvFoot;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.et_key_words)
    EditText mEtKeyWords;
    @BindView(R.id.iv_clear_key_words)
    ImageView mIvClearKeyWords;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.cy_search_result)
    ContentRecyclerView mRvSearchResult;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.rl_to_login)
    RelativeLayout mRlToLogin;

    /**
     * Hides the soft keyboard only if the input method is active and some view has focus with a
     * window token; otherwise it does nothing.
     */
    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
                // explicitly may stay shown.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The map SDK must be initialized before a MapView is created, so it runs here ahead of
        // inflating the layout whose id is returned.
        SDKInitializer.initialize(this);
        return R.layout.activity_industry_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadBanner();
        // The status bar spacer is shown and given the real status bar height only on KitKat and
        // later; on older releases it is removed from the layout.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // Wires the result sheet listener and the foot bar click; it must run before initMap so
        // the sheet is collapsed before any search can open it.
        initProgressDialog();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initMap();
    }

    private List<String> bannerUrls;

    /**
     * Fetches the advertising entries for a fixed slot id. On failure or an empty list it shows
     * the login prompt only when no token is stored; otherwise it hides the prompt and starts the
     * banner.
     */
    private void loadBanner() {
        OkGo.<String>post("http://api.b2b-map.example/b2bapi/?action=Homeadvertising.GetHomeadvertisingInfo")
                .params("homeadvertising_id", "b248c8e8-3646-11e8-bd1a-5065f3324fe7")
                .execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.d("广告位: " + s);
                MapBannerInfoBean infoBean = App.getGson().fromJson(s, MapBannerInfoBean.class);
                // Both the outer status and the nested code must indicate success; any other value
                // is handled the same as "no banner".
                if (infoBean.getRet() != App.RET_SUCCESS || infoBean.getData().getCode() != 0) {
                    mRlToLogin.setVisibility(StringUtils.isEmpty(app.getToken()) ? View.VISIBLE : View.GONE);
                    return;
                }
                List<MapBannerInfoBean.DataBean.InfoBean> list = infoBean.getData().getInfo();
                if (list.size() <= 0) {
                    mRlToLogin.setVisibility(StringUtils.isEmpty(app.getToken()) ? View.VISIBLE : View.GONE);
                } else {
                    hideLoginPrompt();
                    mBanner.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    // Rebuilt on every response so that index i in bannerUrls matches image i in
                    // the banner, which openBannerUrl relies on.
                    bannerUrls = new ArrayList<>();
                    for (MapBannerInfoBean.DataBean.InfoBean bean : list) {
                        images.add(bean.getHimage());
                        bannerUrls.add(bean.getHurl());
                    }
                    mBanner.setBannerStyle(0);
                    mBanner.setImageLoader(new BannerImageLoader());
                    mBanner.setImages(images);
                    mBanner.setBannerAnimation(Transformer.DepthPage);
                    mBanner.start();
                    // The banner passes the clicked page index, which is used directly as an index
                    // into bannerUrls.
                    mBanner.setOnBannerListener(position -> openBannerUrl(position));
                }
            }

            // Opens the entry's link with a generic VIEW intent so whichever app handles that URI
            // scheme shows it.
            private void openBannerUrl(int position) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(bannerUrls.get(position));
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    private void initMap() {
        mBaiduMap.showScaleControl(false);
        mBaiduMap.showZoomControls(false);
        // Uses the application context so the location client does not keep this activity alive.
        locationClient = new LocationClient(this.getApplicationContext());
        //注册监听函数
        locationListener = new LocationReceiver();
        // The options are applied before start so the first fix already uses high accuracy and
        // includes the city.
        setLocationOption();
        locationClient.registerLocationListener(locationListener);
        //开始定位
        locationClient.start();

        // baiduMap is the map controller used by every marker and camera call; it is cleared in
        // onDestroy.
        baiduMap = mBaiduMap.getMap();

        setMapListeners();

        mEtKeyWords.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        mEtKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All spaces are removed before checking, so a box holding only spaces counts as
                // empty.
                String keyWord = s.toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(keyWord) || keyWord.length() == 0) {
                    mIvClearKeyWords.setVisibility(View.GONE);
                    mScrollLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    //清空关键字也要回到自己当前位置
                    if (latitude != 0 || longitude != 0) {
                        startTakePhoto(16);
                    }
                } else {
                    mIvClearKeyWords.setVisibility(View.VISIBLE);
                }
            }
        });
        baiduMap.setOnMarkerClickListener((marker) -> onMarkerClick(marker));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Reacts only to the IME search action. A non-empty keyword shows the clear icon and the
        // sheet and runs a search-mode request around the current fix; an empty keyword hides the
        // sheet and the foot bar.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            String keyWord = mEtKeyWords.getText().toString();
            if (!StringUtils.isEmpty(keyWord) && keyWord.length() != 0) {
                if (mIvClearKeyWords.getVisibility() == View.GONE) {
                    mIvClearKeyWords.setVisibility(View.VISIBLE);
                }
                mScrollLayout.setVisibility(View.VISIBLE);
                // Searches around the last fixed coordinates, which are still 0/0 if no fix has
                // arrived yet.
                searchNearbyShops(latitude, longitude, keyWord, true);
            } else {
                if (mIvClearKeyWords.getVisibility() == View.VISIBLE) {
                    mIvClearKeyWords.setVisibility(View.GONE);
                }
                mScrollLayout.setVisibility(View.GONE);
                mLlFoot.setVisibility(View.GONE);
            }
            // Both paths return false, so the editor's default action handling still runs after
            // this.
            return false;
        }
        return false;
    }

    /**
     * Handles a tap on any map marker and always returns true, so the map does not apply its own
     * marker handling. Markers with no extra info are ignored.
     */
    private boolean onMarkerClick(Marker marker) {
        if (mScrollLayout.getVisibility() == View.VISIBLE) {
            mScrollLayout.setVisibility(View.GONE);
            mLlFoot.setVisibility(View.GONE);
        }
        hideKeyboard();
        Bundle extraInfo = marker.getExtraInfo();
        // Every marker from showMapMarkers has a Bundle, so null marks a marker added elsewhere,
        // such as a highlight added by highlightShopMarker.
        if (extraInfo == null) {
            return true;
        }
        //如果不是null则代表是附近店铺marker点击
        NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean shopBean =
                (NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean) extraInfo.getSerializable("shopInfo");
        //如果不是null则代表是会议的店铺点击
        NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean huiYiBean =
                (NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean) extraInfo.getSerializable("hiyuiInfo");
        // A marker carries either a shop under "shopInfo" or a HuiYiBean under "hiyuiInfo", and
        // its coordinates come from whichever one is present.
        double lat = shopBean == null ? huiYiBean.getLat() : shopBean.getLat();
        double lng = shopBean == null ? huiYiBean.getLng() : shopBean.getLng();
        // Stops when either coordinate equals the current fix. This covers the own-location marker
        // at index 0, which must not open a detail popup.
        if (this.latitude == lat || this.longitude == lng) {
            return true;
        }
        // Called before the highlight bookkeeping: dismissing an earlier popup runs its
        // clearHighlight listener, which restores the previous marker's icon and empties
        // markerClickIcons.
        showDetailPopup(shopBean, huiYiBean);

        // When a highlight is still recorded, its saved icon is restored first so that only one
        // marker looks selected at a time.
        if (markerClickIcons == null || markerClickIcons.size() <= 0) {
            markerClickIcons = new ArrayList<>();
        } else {
            markerClickIcons.get(0).setIcon(lastIcon);
            markerClickIcons.clear();
        }
        // Saves the tapped marker's current icon before it is replaced, so the next restore
        // returns it to its unselected color.
        lastIcon = marker.getIcon();
        BitmapDescriptor bitmapSel = null;
        if (huiYiBean != null) {
            bitmapSel = BitmapDescriptorFactory.fromResource(R.drawable.orange_select_3x);
        } else {
            // For shops, the color group comes from the tapped marker's index in nearbyShops,
            // where indices up to nearbyCount are blue; for example, with nearbyCount 2, index 2
            // gets blue and index 3 gets red.
            for (int i = 0; i < nearbyShops.size(); i++) {
                if (nearbyShops.get(i).getLat() == lat && nearbyShops.get(i).getLng() == lng) {
                    bitmapSel = BitmapDescriptorFactory.fromResource(R.drawable.red_select_3x);
                    BitmapDescriptor bitmapBlue = BitmapDescriptorFactory.fromResource(R.drawable.blue_select_3x);
                    if (i <= nearbyCount) {
                        bitmapSel = bitmapBlue;
                    }
                }
            }
        }
        // bitmapSel stays null if no entry in nearbyShops has exactly these coordinates.
        marker.setIcon(bitmapSel);
        markerClickIcons.add(marker);
        // Pans without changing zoom; showDetailPopup has already queued a zoom-16 move, and this
        // later update replaces its target.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        baiduMap.setMapStatus(update);
        return true;
    }

    private void setMapListeners() {
        // Tapping the map closes the keyboard, swaps the open result sheet for the foot bar, and
        // pans so the tapped point becomes the map center.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                inputMethodManager.hideSoftInputFromWindow(mBaiduMap.getWindowToken(), 0);
                if (mScrollLayout.getVisibility() == View.VISIBLE) {
                    mScrollLayout.setVisibility(View.GONE);
                    mLlFoot.setVisibility(View.VISIBLE);
                }
                // The target screen point is the exact center of the MapView, in pixels.
                int x = mBaiduMap.getWidth() / 2;
                int y = mBaiduMap.getHeight() / 2;
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng)
                        .targetScreen(new Point(x, y)).build());
                baiduMap.setMapStatus(update);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                hideKeyboard();
                if (mScrollLayout.getVisibility() == View.VISIBLE) {
                    mScrollLayout.setVisibility(View.GONE);
                    mLlFoot.setVisibility(View.VISIBLE);
                }
                // popupView is the content of the current detail popup. It is made INVISIBLE while
                // the camera moves and shown again in onMapStatusChangeFinish, so the popup keeps
                // its size.
                if (popupView != null) {
                    popupView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
                if (mScrollLayout.getVisibility() == View.VISIBLE) {
                    mScrollLayout.setVisibility(View.GONE);
                    mLlFoot.setVisibility(View.VISIBLE);
                }
                if (popupView != null) {
                    popupView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs after every camera change, including the ones made by showDetailPopup and
                // onMarkerClick, so the popup reappears when the animation ends.
                if (popupView != null) {
                    popupView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests shops within a radius of a point. In search mode (fromSearch true) it fills
     * searchResults and opens the sheet; in map mode it fills nearbyShops, nearbyCount and
     * meetingList and redraws the markers.
     */
    private void searchNearbyShops(double lat, double lng, String keyWord, boolean fromSearch) {
        String url = "http://api.b2b-map.example/b2bapi/?action=LndustryMap.GetNearbyShopsApp";
        Map<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(lat));
        map.put("lng", String.valueOf(lng));
        // The scope is sent as the fixed string "50000"; its unit is set by the server.
        map.put("scope", String.valueOf(50000));
        if (!StringUtils.isEmpty(keyWord)) {
            map.put("keyword", keyWord);
            LogUtils.d("关键字: " + keyWord);
        }
        LogUtils.d("mLocalLatitude: " + lat);
        LogUtils.d("mLocalLongitude: " + lng);
        LogUtils.d("H5Url: " + url);

        // Tagged with requestTag, unlike the other requests in this class.
        OkGo.<String>post(url).params(map).tag(requestTag).execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String s) {
                LogUtils.d("附近的店铺: " + s);
                NearbyShopsInfoBean infoBean = App.getGson().fromJson(s, NearbyShopsInfoBean.class);
                if (infoBean.getRet() != App.RET_SUCCESS) return;
                if (infoBean.getData().getCode() != 0) return;
                NearbyShopsInfoBean.DataBeanX.DataBean info = infoBean.getData().getData();

                // The response has two lists: getNearby becomes the first group (blue markers) and
                // getAll becomes the second group (red markers).
                List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shopsAfter = info.getAll();
                List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> shopsBefore = info.getNearby();
                // fromSearch is captured from the call, so one response is always handled in the
                // mode that sent it.
                if (fromSearch) {
                    if (searchResults == null) {
                        searchResults = new ArrayList<>();
                    } else {
                        searchResults.clear();
                    }
                    if (null != shopsBefore) {
                        searchResults.addAll(shopsBefore);
                    }
                    if (null != shopsAfter) {
                        searchResults.addAll(shopsAfter);
                    }
                    // No results shows a toast, hides the sheet and foot bar, and closes any
                    // result popup; the current list contents stay as they are.
                    if (searchResults.size() == 0) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.no_key_words_shop));
                        mScrollLayout.setVisibility(View.GONE);
                        mLlFoot.setVisibility(View.GONE);
                        if (searchResultPopup != null && searchResultPopup.isShowing()) {
                            searchResultPopup.dismiss();
                        }
                        return;
                    }
                    // If the user cleared the box while the request was running, the results are
                    // kept but not shown.
                    if (null == searchResults || StringUtils.isEmpty(mEtKeyWords.getText().toString())) {
                        return;//关键字已清空则不显示搜索结果
                    }
                    // A new adapter is built for each search, with the current fix as the
                    // reference point for the list.
                    searchAdapter = new NearbyShopAdapter(new LatLng(latitude, longitude), searchResults, IndustryMapActivity.this);
                    mRvSearchResult.setAdapter(searchAdapter);
                    //根据结果数量设置列表最大滑动距离, 最多半屏
                    mRvSearchResult.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onGlobalLayout() {
                            // Removed right away so the sheet height is computed once, on the
                            // first layout after the adapter is set.
                            mRvSearchResult.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int item = getResources().getDimensionPixelSize(R.dimen.dimen_67dp);
                            int bottom = getResources().getDimensionPixelSize(R.dimen.dimen_116dp);
                            // The list needs one row height per result plus a fixed bottom margin.
                            // For example, at 3 px per dp with 5 results: 5×201 + 348 = 1353 px.
                            int recycleHeight = searchResults.size() * item + bottom;
                            if (maxSheetOffset == 0) {
                                maxSheetOffset = (int) ((double) DensityUtil.getScreenHeight(IndustryMapActivity.this) * 0.5);
                            }
                            // The sheet is capped at half the screen height, cached in
                            // maxSheetOffset. On a 2160 px screen the cap is 1080, so the 1353 px
                            // from the example opens at 1080 px.
                            mScrollLayout.setMaxOffset(recycleHeight > maxSheetOffset ? maxSheetOffset : recycleHeight);
                            mScrollLayout.scrollToOpen();
                        }
                    });
                } else {
                    // The map-mode list is reused and cleared, so the markers always reflect only
                    // the latest response.
                    if (nearbyShops == null) {
                        nearbyShops = new ArrayList<>();
                    } else {
                        nearbyShops.clear();
                    }
                    if (null != shopsBefore) {
                        nearbyShops.addAll(shopsBefore);
                    }
                    // Counted before the second group is appended, so nearbyCount covers only the
                    // nearby entries.
                    nearbyCount = nearbyShops.size();
                    if (null != shopsAfter) {
                        nearbyShops.addAll(shopsAfter);
                    }
                    meetingList = info.getHuiyi();
                    // Passes the field list itself, and showMapMarkers inserts the own-location
                    // entry at index 0 of this same list; later index checks against nearbyCount
                    // depend on that shift.
                    showMapMarkers(nearbyShops, meetingList, nearbyCount, lat, lng);
                }
            }
        });
    }

    private void showShopPopup(List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> dataBean) {
        if (null != searchResultPopup) {
            if (searchResultPopup.isShowing()) {
                searchResultPopup.dismiss();
            }
            searchResultPopup = null;
        }
        View view = createPopupView(this, dataBean);
        searchResultPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        searchResultPopup.setHeight(DisplayUtil.dpToPx(200f));
        searchResultPopup.setTouchable(true);
        searchResultPopup.setFocusable(false);
        searchResultPopup.setBackgroundDrawable(new BitmapDrawable());
        searchResultPopup.setOutsideTouchable(true);
        searchResultPopup.setOnDismissListener(() -> onPopupDismiss());
        if (!StringUtils.isEmpty(mEtKeyWords.getText().toString())) {
            searchResultPopup.showAsDropDown(mEtKeyWords, 0, 20);
        }
    }

    private static void onPopupDismiss() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    private View createPopupView(IndustryMapActivity context, List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_search_result, mRootView, false);
        RecyclerView popRv = view.findViewById(R.id.rv_search_result);
        popRv.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.setColor(getResources().getColor(R.color.gray_bg));
        decoration.setDividerSize(DisplayUtil.dpToPx(1f));
        popRv.addItemDecoration(decoration);
        popupAdapter = new NearbyShopAdapter(new LatLng(latitude, longitude), dataBean, context);
        popRv.setAdapter(popupAdapter);
        return view;
    }

    /**
     * Redraws all overlays: the own location, then each shop colored by group, then each HuiYiBean
     * entry in orange, and finally pans to (lat, lng). Each marker stores its source bean in a
     * Bundle for onMarkerClick.
     */
    private void showMapMarkers(List<NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean> nearbyShops,
                                List<NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean> meetingList,
                                int nearbyCount, double lat, double lng) {
        //为周边图标数组添加本地图标, !一定要把本地坐标加在集合最前面
        if (nearbyShops.isEmpty()
                || (!(nearbyShops.get(0).getLat() == latitude) && !(nearbyShops.get(0).getLng() == longitude))) {
            // The inserted own-location entry has only coordinates. It is skipped when the first
            // entry already shares either coordinate with the fix, which would also be true for an
            // entry added by an earlier call.
            NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean localBean = new NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean();
            localBean.setLat(latitude);
            localBean.setLng(longitude);
            nearbyShops.add(0, localBean);
        }
        //获取本地位置图标
        BitmapDescriptor bitmapLocal = BitmapDescriptorFactory.fromResource(R.drawable.local_3x);
        //获取附近位置图标
        BitmapDescriptor bitmapNearbyAfter = BitmapDescriptorFactory.fromResource(R.drawable.mark_red_3x);
        BitmapDescriptor bitmapNearbyBefore = BitmapDescriptorFactory.fromResource(R.drawable.mark_blue_3x);

        // Removes every existing overlay, highlights included, before redrawing.
        baiduMap.clear();
        LatLng ll;
        //显示周围附近商家图标
        for (int i = 0; i < nearbyShops.size(); i++) {
            NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean = nearbyShops.get(i);
            BitmapDescriptor bitmap;
            // Index 0 is always drawn at the live fix, whatever entry is at that position.
            if (i == 0) {
                bitmap = bitmapLocal;
                ll = new LatLng(latitude, longitude);
            } else {
                ll = new LatLng(bean.getLat(), nearbyShops.get(i).getLng());
                // The group test mirrors onMarkerClick and highlightShopMarker. For example, with
                // 2 nearby and 3 other shops the list has 6 entries: 0 is the own location, 1–2
                // are blue and 3–5 are red.
                if (nearbyCount >= i) {
                    bitmap = bitmapNearbyBefore;
                } else {
                    bitmap = bitmapNearbyAfter;
                }
            }
            Marker marker = addMarker(bitmap, ll);
            // The marker list is only appended to and never cleared here, so its indices match
            // nearbyShops as long as this runs once.
            if (markers == null) {
                markers = new ArrayList<>();
            }
            markers.add(marker);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopInfo", bean);
            marker.setExtraInfo(bundle);
        }
        //显示周围会议图标
        if (null != meetingList && meetingList.size() > 0) {
            for (int i = 0; i < meetingList.size(); i++) {
                NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean huiYiBean = meetingList.get(i);
                ll = new LatLng(huiYiBean.getLat(), huiYiBean.getLng());
                BitmapDescriptor bitmapOrange = BitmapDescriptorFactory.fromResource(R.drawable.orange_point_3x);
                Marker marker = addMarker(bitmapOrange, ll);
                Bundle bundle = new Bundle();
                bundle.putSerializable("hiyuiInfo", huiYiBean);
                marker.setExtraInfo(bundle);
            }
        }
        // Centers on the point the request was made for, which in map mode is the fix itself.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng));
        baiduMap.setMapStatus(u);
    }

    @NonNull
    private Marker addMarker(BitmapDescriptor bitmap, LatLng ll) {
        // Every marker uses z-index 9. The options are made draggable here, but the marker is set
        // to non-draggable right after it is added.
        markerOptions = new MarkerOptions().position(ll).icon(bitmap).zIndex(9).draggable(true);

        // addOverlay returns an Overlay; with MarkerOptions the result is a Marker, so the cast
        // holds.
        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
        marker.setDraggable(false);
        return marker;
    }

    /**
     * Replaces any open detail popup with a new one for a shop (bean set) or a HuiYiBean entry
     * (bean null), fills it in, and moves the camera so the item sits above the popup at zoom 16.
     */
    private void showDetailPopup(NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean,
                                 NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean huiYiBean) {
        // Dismissing the old popup runs its listener, clearHighlight, before the new popup is
        // built.
        if (null != shopDetailPopup) {
            if (shopDetailPopup.isShowing()) {
                shopDetailPopup.dismiss();
            }
            shopDetailPopup = null;
        }
        int layoutId = bean == null ? R.layout.pop_industry_map_huiyi : R.layout.pop_industry_map_nearby;
        // popupView is shared with the map status listener, which hides and shows it during camera
        // moves.
        popupView = LayoutInflater.from(this).inflate(layoutId, mRootView, false);
        bindDetailView(bean, huiYiBean);
        shopDetailPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        shopDetailPopup.setTouchable(true);
        shopDetailPopup.setFocusable(false);
        shopDetailPopup.setBackgroundDrawable(new BitmapDrawable());
        shopDetailPopup.setOutsideTouchable(true);
        // Shown at the bottom of the root view, without taking focus, so the map above it still
        // receives touches.
        shopDetailPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        // Dismissing the popup by any route, such as an outside touch, sharing or replacement,
        // restores the marker icon that was highlighted.
        shopDetailPopup.setOnDismissListener(() -> clearHighlight());
        LatLng latLng = bean == null ? new LatLng(huiYiBean.getLat(), huiYiBean.getLng())
                : new LatLng(bean.getLat(), bean.getLng());
        int x = mBaiduMap.getWidth() / 2;
        // The item is placed one third from the top, so the bottom-anchored popup does not cover
        // it.
        int y = mBaiduMap.getHeight() / 3;
        Point point = new Point(x, y);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng)
                .targetScreen(point).zoom(16f).build());
        baiduMap.setMapStatus(update);
    }

    private void clearHighlight() {
        if (null != markerClickIcons && markerClickIcons.size() > 0) {
            markerClickIcons.get(0).setIcon(lastIcon);
            markerClickIcons.clear();
        }
    }

    private List<NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean> meetingList;
    private TextView companyNameText;
    private TextView contactText;
    private ImageView phoneIcon;
    private TextView freeText;
    private TextView localText;
    private TextView mainBusinessText;
    private ImageView companyPicView;
    private TextView memberText;
    private TextView companyAuthText;
    private TextView creditAuthText;
    private TextView toShopText;
    private LinearLayout toShopLayout;
    private TextView navigationText;
    private LinearLayout navigationLayout;

    /**
     * Looks up the popup's views and then, depending on which bean is present, fetches shop or
     * HuiYiBean details to fill the texts, logo, share data and click handlers. Phone and
     * navigation data come from the list beans, so those controls work before the detail response
     * arrives.
     */
    private void bindDetailView(NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean,
                                NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean huiYiBean) {
        // The share fields are reset first so a share from this popup never reuses data from the
        // previous item before its own response arrives.
        shopInfo = null;
        logoPath = null;
        shareUrl = null;
        companyNameText = popupView.findViewById(R.id.tv_company_name);
        contactText = popupView.findViewById(R.id.tv_contact);
        phoneIcon = popupView.findViewById(R.id.iv_contact_phone);
        freeText = popupView.findViewById(R.id.tv_free);
        localText = popupView.findViewById(R.id.tv_local);
        mainBusinessText = popupView.findViewById(R.id.tv_main_business);
        companyPicView = popupView.findViewById(R.id.iv_company_pic);
        toShopText = popupView.findViewById(R.id.tv_to_shop);
        toShopLayout = popupView.findViewById(R.id.ll_to_shop);
        navigationText = popupView.findViewById(R.id.tv_navigation);
        navigationLayout = popupView.findViewById(R.id.ll_navigation);
        shareLayout = popupView.findViewById(R.id.rl_share_shop);
        // The share handler captures the beans of this popup; shareDetail reads shopInfo, shareUrl
        // and logoPath as they are when the user taps.
        shareLayout.setOnClickListener(v -> shareDetail(bean, huiYiBean, v));
        if (bean != null) {
            //商家详情
            memberText = popupView.findViewById(R.id.tv_hyt_member);
            companyAuthText = popupView.findViewById(R.id.tv_company_auth);
            creditAuthText = popupView.findViewById(R.id.tv_credit_auth);
            // Fetches the shop details by id. The response fills the texts, the logo image, a
            // store share link and the self-status label, and starts loadLogo on a new thread.
            OkGo.<String>post("http://api.b2b-map.example/b2bapi/?action=LndustryMap.GetCompanyData")
                    .params("id", bean.getId())
                    .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String s) {
                    LogUtils.d("marker附近商家信息: " + s);
                    MarkerShopInfoBean result = App.getGson().fromJson(s, MarkerShopInfoBean.class);
                    if (result.getRet() != App.RET_SUCCESS || result.getData().getCode() != 0) {
                        return;
                    }
                    shopInfo = result.getData().getInfo();
                    Glide.with(getApplicationContext())
                            .load(shopInfo.getLogo())
                            .placeholder(R.drawable.head_placeholder_3x)
                            .centerCrop()
                            .into(companyPicView);
                    // Glide's blocking download must not run on the main thread, so the share logo
                    // is prepared on a separate thread.
                    new Thread(() -> loadLogo()).start();
                    String contact = shopInfo.getContact();
                    LogUtils.d("contact: " + contact);
                    contactText.setText("联系人:  " + (StringUtils.isEmpty(contact) ? "无" : contact));
                    String address = shopInfo.getAddress();
                    LogUtils.d("address: " + address);
                    localText.setText("所在地区:  " + (StringUtils.isEmpty(address) ? "无" : address));
                    String range = shopInfo.getRanges();
                    mainBusinessText.setText("主营业务:  " + (StringUtils.isEmpty(range) ? "无" : range));
                    companyNameText.setText(shopInfo.getName());
                    shareUrl = "https://m.b2b-map.example/map.html?store_id=" + shopInfo.getId();
                    if (selfStatusArray == null) {
                        selfStatusArray = getResources().getStringArray(R.array.is_self);
                    }
                    int selfStatus = shopInfo.getSelf();
                    // getSelf is used directly as an index into the is_self string array, so its
                    // value must lie within that array's range.
                    freeText.setText(selfStatusArray[selfStatus]);
                }

                //在子线程中准备分享用的图片
                private void loadLogo() {
                    // Sets logoPath to the shop's logo URL as given, or, when there is none, to a
                    // local file of the placeholder sized 60dp square downloaded through Glide.
                    try {
                        int override = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                        String logo = shopInfo.getLogo();
                        if (StringUtils.isEmpty(logo)) {
                            File file = Glide.with(getApplicationContext())
                                    .load(R.drawable.head_placeholder_3x)
                                    .downloadOnly(override, override)
                                    .get();
                            logoPath = file.getAbsolutePath();
                        } else {
                            logoPath = logo;
                        }
                    } catch (InterruptedException e) {
                        // When the download fails or is interrupted, logoPath stays null and
                        // sharing goes ahead without a logo.
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            //会议详情
            meetingWarmText = popupView.findViewById(R.id.tv_huiyi_warm);
            // Fetches the HuiYiBean details by id to fill the title, contact, address and the
            // optional notice text, and starts loadLogo for the share data.
            OkGo.<String>post("http://api.b2b-map.example/b2bapi/?action=Huiyi.GetHuiyiInfo")
                    .params("HuiyiId", huiYiBean.getId())
                    .execute(new ApiCallback(this) {
                @Override
                protected void handleResponse(String s) {
                    LogUtils.d("会议信息: " + s);
                    HuiYiInfoBean huiYiInfoBean = App.getGson().fromJson(s, HuiYiInfoBean.class);
                    if (huiYiInfoBean.getRet() != App.RET_SUCCESS || huiYiInfoBean.getData().getCode() != 0)
                        return;
                    meetingInfo = huiYiInfoBean.getData().getInfo();
                    Glide.with(getApplicationContext())
                            .load(meetingInfo.getLogo_image())
                            .placeholder(R.drawable.head_placeholder_3x)
                            .centerCrop()
                            .into(companyPicView);
                    // Runs once meetingInfo is set, so the thread reads the values from this
                    // response.
                    new Thread(() -> loadLogo()).start();
                    String contacts = meetingInfo.getContacts();
                    contactText.setText("联系人:  " + (StringUtils.isEmpty(contacts) ? "无" : contacts));
                    // The detail field addr1 is preferred, with addr used when addr1 is empty.
                    String addr = StringUtils.isEmpty(meetingInfo.getAddr1()) ? meetingInfo.getAddr() : meetingInfo.getAddr1();
                    localText.setText("所在地区:  " + (StringUtils.isEmpty(addr) ? "无" : addr));
                    companyNameText.setText(meetingInfo.getTitle());
                    String map_ctx = meetingInfo.getMap_ctx();
                    meetingWarmText.setVisibility(StringUtils.isEmpty(map_ctx) ? View.GONE : View.VISIBLE);
                    if (!StringUtils.isEmpty(map_ctx)) {
                        meetingWarmText.setText(map_ctx);
                    }
                }

                //在子线程中准备分享用的图片和链接
                private void loadLogo() {
                    // Downloads either the logo image or the placeholder to a 30dp square file,
                    // stores its path in logoPath, and only then builds shareUrl from the item id.
                    try {
                        int override = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
                        String logoImage = meetingInfo.getLogo_image();
                        if (StringUtils.isEmpty(logoImage)) {
                            File file = Glide.with(getApplicationContext())
                                    .load(R.drawable.head_placeholder_3x)
                                    .downloadOnly(override, override)
                                    .get();
                            logoPath = file.getAbsolutePath();
                        } else {
                            File file = Glide.with(getApplicationContext())
                                    .load(logoImage)
                                    .downloadOnly(override, override)
                                    .get();
                            logoPath = file.getAbsolutePath();
                        }
                        // Set after the downloads, so a share tapped before this thread finishes
                        // falls back to the default link in shareDetail.
                        shareUrl = ApiUrls.getMobileBaseUrl() + "map.html?meetid=" + meetingInfo.getId();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Detail, phone, preview and navigation handlers are attached on both paths and use the
        // list beans, not the detail response.
        toShopLayout.setOnClickListener(v -> openDetail(huiYiBean, bean, v));
        // The phone number comes from whichever list bean is present; when it is empty the phone
        // icon is hidden and gets no handler.
        String phone = huiYiBean == null ? bean.getPhone() : huiYiBean.getPhone();
        if (StringUtils.isEmpty(phone)) {
            phoneIcon.setVisibility(View.GONE);
        } else {
            phoneIcon.setVisibility(View.VISIBLE);
            String phoneNumber = phone;
            // phone is copied to a final local so the lambda can capture it.
            phoneIcon.setOnClickListener(v -> callPhone(phoneNumber, v));
        }
        // Logo preview only uses the HuiYiBean; for shops previewLogo reads shopInfo, which exists
        // only after the detail response.
        companyPicView.setOnClickListener(v->previewLogo(huiYiBean, v));
        navigationLayout.setOnClickListener(v -> navigateToShop(huiYiBean, bean, v));
    }

    /**
     * Share link for the open popup, set by the detail responses or the logo thread and replaced
     * by a default when still empty.
     */
    private String shareUrl;
    private String logoPath;
    private String shareTitle;
    private RelativeLayout shareLayout;
    private String shareDescription;
    /**
     * Lazily loaded is_self labels, indexed by the shop's self status.
     */
    private String[] selfStatusArray;
    private MarkerShopInfoBean.DataBean.InfoBean shopInfo;
    private HuiYiInfoBean.DataBean.InfoBean meetingInfo;
    private TextView meetingWarmText;

    /**
     * Shares the open popup's item when the activity is resumed. A shop needs its detail response
     * first; a HuiYiBean uses the list bean's title and address. The popup is dismissed
     * afterwards.
     */
    private void shareDetail(NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean, NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean huiYiBean, View v) {
        // isResumed is false between onPause and onResume, so a tap that arrives while the screen
        // is in the background is ignored.
        if (!isResumed) {
            return;
        }
        if (bean != null) {
            if (shopInfo == null) {
                return;
            }
            String range = shopInfo.getRanges();
            shareDescription = StringUtils.isEmpty(range) ? "无" : range;
            shareTitle = shopInfo.getName();
        } else {
            String addr = huiYiBean.getAddr();
            shareDescription = StringUtils.isEmpty(addr) ? "无" : addr;
            shareTitle = huiYiBean.getTitle();
        }
        // A default link is used when no item-specific link is ready yet.
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = "https://www.b2b-map.example/";
        }
        ShareUtils.shareLink(new WeakReference<IndustryMapActivity>(this).get(),
                shareUrl, logoPath, shareTitle, shareDescription);
        // Dismissing runs clearHighlight, so the marker loses its highlight after sharing.
        shopDetailPopup.dismiss();
        shopDetailPopup = null;
    }

    /**
     * A shop (bean1 set) opens a store page in SearchResultActivity by id; otherwise, while
     * resumed, the HuiYiBean id is passed to MeetingDetailActivity.
     */
    private void openDetail(NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean bean, NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean1, View v) {
        if (bean1 != null) {
            SearchResultActivity.start(IndustryMapActivity.this, ApiUrls.getMobileBaseUrl() + "store.html?store_id="
                    + bean1.getId(), "Hyt_search_share");
        } else {
            if (!isResumed) {
                return;
            }
            Intent intent = new Intent(IndustryMapActivity.this, MeetingDetailActivity.class);
            intent.putExtra("meeting_id", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * Empty numbers are ignored, although bindDetailView only attaches this handler when the
     * number is not empty.
     */
    private void callPhone(String phone, View v) {
        if (!StringUtils.isEmpty(phone)) {
            createCallDialogView(phone);
        }
    }

    /**
     * Previews the HuiYiBean's logo image or the loaded shop logo in a view-only PhotoActivity,
     * titled with the shown name or a default label when the name is blank.
     */
    private void previewLogo(NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean bean, View v) {
        String name = companyNameText.getText().toString();
        if (shopInfo == null && bean == null) {
            return;
        }
        String logo = bean == null ? shopInfo.getLogo() : bean.getLogo_image();
        if (!StringUtils.isEmpty(logo)) {
            // 10010 is both the request code for the result and an extra read by PhotoActivity.
            previewImage(logo, 10010, StringUtils.isBlank(name) ? "公司图片" : name);
        }
    }

    /**
     * Navigates from the current fix to the HuiYiBean coordinates, unless there is no HuiYiBean or
     * its longitude is 0, in which case the shop's coordinates are used.
     */
    private void navigateToShop(NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean bean, NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean bean1, View v) {
        double lng = bean == null || bean.getLng() == 0 ? bean1.getLng() : bean.getLng();
        double lat = bean == null || bean.getLng() == 0 ? bean1.getLat() : bean.getLat();
        MapNavigationUtils.openNavigation(this, latitude, longitude, lat, lng, city);
    }

    /**
     * Dials the number directly when CALL_PHONE is granted; otherwise it stores the number and
     * requests the permission with code 1, which onRequestPermissionsResult handles.
     */
    private void createCallDialogView(String phoneNumber) {
        phoneToCall = phoneNumber;
        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // Both rationale branches send the same request, so no explanation is shown before the
        // system dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * Opens PhotoActivity with a single image in view-only mode at position 0, for a result under
     * requestCode; empty URLs are ignored.
     */
    private void previewImage(String previewUrl, int requestCode, String name) {
        if (!StringUtils.isEmpty(previewUrl)) {
            ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
            mThumbViewInfoList.add(new ThumbViewInfo(previewUrl));
            Intent intent = new Intent(IndustryMapActivity.this, PhotoActivity.class);
            intent.putParcelableArrayListExtra("imagePaths", mThumbViewInfoList);
            intent.putExtra("position", 0);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("titleName", name);
            intent.putExtra("isOnlyLook", true);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * For code 1, the permission is checked again instead of reading grantResults: a grant dials
     * phoneToCall, and a denial shows a warning toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 用户拒绝授权
                    ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneToCall)));
                }
                break;
        }
    }

    /**
     * Requests high-accuracy fixes with address and location description, so the fix carries the
     * city passed to navigation.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the LatLng system used by the map, so fixes can be placed on it
        // without conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);
    }

    /**
     * Moves the camera to the current fix at the given zoom, placing the fix 200 px above the
     * bottom edge of the map and centered horizontally instead of at the map center.
     */
    private void startTakePhoto(int zoom) {
        LatLng ll = new LatLng(latitude, longitude);
        int x = mBaiduMap.getWidth() / 2;
        // The 200 is raw pixels, so the gap to the bottom is the same number of pixels on every
        // screen density.
        int y = mBaiduMap.getHeight() - 200;
        Point point = new Point(x, y);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll)
                .targetScreen(point).zoom(zoom).build());
        baiduMap.setMapStatus(update);
    }

    /**
     * Receives fixes from the location client and, on the first non-null fix, recenters the map
     * and loads the nearby shops.
     */
    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location) {
                // The reference resolves straight away to this activity, so indMap is the
                // enclosing instance.
                IndustryMapActivity indMap = new WeakReference<IndustryMapActivity>(IndustryMapActivity.this).get();
                indMap.longitude = location.getLongitude();
                indMap.latitude = location.getLatitude();
                city = location.getCity();
                // Map and network work is posted to the UI thread, because the callback thread is
                // set by the location client.
                runOnUiThread(() -> updateLocation(indMap));
                // Stopping after the first fix means the markers are built once per start of the
                // client, at the position first reported.
                if (indMap.locationClient.isStarted()) {
                    indMap.locationClient.stop();
                }
            }
        }

        private void updateLocation(IndustryMapActivity mapActivity) {
            //设置地图初始位置
            mapActivity.startTakePhoto(16);
            // Map mode with no keyword, around the fix just stored in the outer fields.
            mapActivity.searchNearbyShops(latitude, longitude, "", false);
        }
    }

    /**
     * Back closes the screen; locate recenters on the fix if one exists; clear empties the
     * keyword; close hides the login prompt; and the prompt itself opens LoginActivity.
     */
    @OnClick({R.id.ib_back, R.id.iv_back_local, R.id.iv_clear_key_words, R.id.rl_close, R.id.rl_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_back_local:
                // 0/0 means no fix has arrived yet, so there is no position to return to.
                if (latitude == 0 && longitude == 0) {
                    return;
                }
                startTakePhoto(16);
                break;
            case R.id.iv_clear_key_words:
                // Setting empty text fires afterTextChanged, which also hides the sheet and
                // recenters.
                mEtKeyWords.setText("");
                mIvClearKeyWords.setVisibility(View.GONE);
                break;
            case R.id.rl_close:
                hideLoginPrompt();
                break;
            case R.id.rl_to_login:
                LoginActivity.start(this);
                break;
        }
    }

    private void hideLoginPrompt() {
        if (mRlToLogin.getVisibility() == View.VISIBLE) {
            mRlToLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Tears down the MapView, the location client and both popups, and unregisters from EventBus
     * so onMessage stops receiving events.
     */
    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, following the map SDK's lifecycle
        // order.
        mBaiduMap.onDestroy();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (null != locationClient) {
            // 退出时注销定位监听
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        locationListener = null;
        baiduMap = null;
        // Open popups are dismissed so their windows do not outlive the activity.
        if (null != searchResultPopup) {
            if (searchResultPopup.isShowing()) {
                searchResultPopup.dismiss();
            }
            searchResultPopup = null;
        }
        if (shopDetailPopup != null) {
            if (shopDetailPopup.isShowing()) {
                shopDetailPopup.dismiss();
            }
            shopDetailPopup = null;
        }
        EventBus.getDefault().unregister(this);
        ActivityStackUtil.removeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once a token exists, for instance after returning from LoginActivity, the login prompt
        // is hidden.
        if (!StringUtils.isEmpty(app.getToken())) {
            hideLoginPrompt();
        }
    }

    //记录界面是否处于前台
    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume; shareDetail and openDetail check it before acting.
        isResumed = true;
        mBaiduMap.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView and analytics session callbacks mirror those in onResume.
        isResumed = false;
        mBaiduMap.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Connects the result sheet to scrollListener, starts it collapsed, and makes the foot bar
     * reopen it.
     */
    private void initProgressDialog() {
        mScrollLayout.setOnScrollChangedListener(scrollListener);
        // Starts in the exit state, so no sheet is visible before the first search.
        mScrollLayout.scrollToExit();
        mLlFoot.setOnClickListener(view -> dismissCallDialog(view));
    }

    /**
     * Shows the result sheet again and opens it to its last set maximum offset.
     */
    private void dismissCallDialog(View view) {
        mScrollLayout.setVisibility(View.VISIBLE);
        mScrollLayout.scrollToOpen();
    }

    /**
     * 搜索结果列表的滚动监听
     */
    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScroll(float currentY) {
            //注意：这里每时每刻都在调用
            if (mLlFoot.getVisibility() == View.VISIBLE) {
                mLlFoot.setVisibility(View.GONE);
            }
            // A position of 0 or -1 hides the header, and any other position shows it.
            if (currentY == 0 || currentY == -1) {
                mLlHead.setVisibility(View.GONE);
            } else {
                if (mLlHead.getVisibility() == View.GONE) {
                    mLlHead.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onHeightChanged(int height) {
        }

        @Override
        public void onStateChanged(ScrollLayout.ScrollState state) {
            // The foot bar only appears after the sheet exits once a search adapter exists, so it
            // never shows before the first search.
            if ((state.equals(ScrollLayout.ScrollState.EXIT)) && (searchAdapter != null)) {
                mLlFoot.setVisibility(View.VISIBLE);
            }
            if (state.equals(ScrollLayout.ScrollState.OPENED)) {
                mLlHead.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Content view of the current detail popup, replaced on each showDetailPopup call and read by
     * the map status listener.
     */
    private View popupView;
    /**
     * Half the screen height in pixels, computed on the first sizing of the sheet and then reused.
     */
    private int maxSheetOffset;
    /**
     * Set in initMap from the MapView and cleared in onDestroy; every marker and camera method
     * uses it.
     */
    private BaiduMap baiduMap;
}
