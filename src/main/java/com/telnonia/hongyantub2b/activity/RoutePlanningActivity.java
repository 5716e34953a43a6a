/*
 * Shows a driving route on a Baidu map through the logistics points passed in the intent's
 * "pointList" extra. initData sizes the status-bar placeholder, reads the points and then calls
 * drawRoute, which centers the map on the first point, adds one marker per point and starts an
 * asynchronous driving search from the first point to the last via the ones between.
 * RoutePlanListener draws the first returned route line, or shows a toast when there is none. The
 * MapView follows the activity's resume, pause and destroy, and onDestroy also releases the search
 * created in drawRoute.
 */
package com.telnonia.hongyantub2b.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.Logistics4AndroidBean;
import com.telnonia.hongyantub2b.cityaddress.RouteOverlay;
import com.telnonia.hongyantub2b.common.activity.HYTBaseActivity;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * description: 物流路线规划
 */

public class RoutePlanningActivity extends HYTBaseActivity {
    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.baidu_map)
    MapView mBaiduMap;

    /**
     * Taken from the MapView in drawRoute; addMarker and the route listener both draw onto it, so
     * it must be set before either runs.
     */
    private BaiduMap map;
    private ArrayList<Logistics4AndroidBean> points;
    private RoutePlanSearch routeSearch;
    /**
     * Built on the first addMarker call and reused after; it holds four icons, one per marker
     * index 0 to 3.
     */
    private int[] markerIcons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_planning;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The placeholder is shown and given the status bar's height only on API 19 and up; below
        // that it is GONE.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(params);
        }
        initProgressDialog();
        drawRoute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        mBaiduMap.onDestroy();
        // routeSearch is assigned only in drawRoute, so destroying it here relies on initData
        // having run drawRoute.
        routeSearch.destroy();
    }

    private void initProgressDialog() {
        // The cast is unchecked: the extra must be an ArrayList of Logistics4AndroidBean, and it
        // must run before drawRoute, which reads index 0 at once.
        points = (ArrayList<Logistics4AndroidBean>) getIntent().getSerializableExtra("pointList");
    }

    /**
     * 绘制路线
     */
    private void drawRoute() {
        map = mBaiduMap.getMap();
        //把输入的物流地址显示在地图中心
        MapStatus mMapStatus = new MapStatus.Builder().target(new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude())).zoom(8f).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        map.setMapStatus(mapStatusUpdate);

        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LatLng top = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            latLngs.add(top);
            //添加Marker点
            addMarker(top, i);
        }
        // Only passList's size is used, one less than the point count. With four points A, B, C, D
        // the loop below runs for i = 1 and 2 and adds B and C. With a single point the list is
        // empty and the route goes from A to A.
        List<LatLng> passList = latLngs.subList(0, latLngs.size() - 1);
        //声明起始点位置
        PlanNode stNode = PlanNode.withLocation(latLngs.get(0));
        //声明结束点位置
        PlanNode endNode = PlanNode.withLocation(latLngs.get(latLngs.size() - 1));
        // Pass-by nodes are taken from latLngs by index over passList's length, skipping the start
        // point. With A, B, C the request goes from A, via B, to C.
        ArrayList<PlanNode> nodes = new ArrayList<>();
        for (int i = 1; i < passList.size(); i++) {
            nodes.add(PlanNode.withLocation(latLngs.get(i)));
        }

        // The listener is set before drivingSearch is called, so the asynchronous result has a
        // receiver.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(new RoutePlanListener());

        DrivingRoutePlanOption drivingOption = new DrivingRoutePlanOption();
        // Asks for the distance-first driving policy, then chains the start, pass-by nodes and end
        // into one request.
        drivingOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        routeSearch.drivingSearch(drivingOption.from(stNode).passBy(nodes).to(endNode));
    }

    private void addMarker(LatLng top, int type) {
        if (markerIcons == null) {
            markerIcons = new int[]{
                    R.drawable.icon_marka,
                    R.drawable.icon_markb,
                    R.drawable.icon_markc,
                    R.drawable.icon_markd
            };
        }
        // type is the point's position in the list and indexes the four-entry table, so it must
        // lie between 0 and 3; index 0 gives icon_marka.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(markerIcons[type]);
        MarkerOptions options = new MarkerOptions().position(top).icon(bd);
        map.addOverlay(options);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only drivingSearch is issued, so only the driving callback has a body and the other result
     * types are left empty.
     */
    class RoutePlanListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null result or any error shows the toast. Only a successful result goes on to
            // draw its first route line.
            if (result == null || SearchResult.ERRORNO.NO_ERROR != result.error
                    || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
                ToastUtils.show(getApplicationContext(), getString(R.string.no_search_result));
                return;
            }
            // The overlay also becomes the map's marker-click listener. Only the first returned
            // route line is drawn, even when the search offers several.
            RouteOverlay overlay = new RouteOverlay(map);
            map.setOnMarkerClickListener(overlay);
            DrivingRouteLine routeLine = result.getRouteLines().get(0);
            overlay.setRouteLine(routeLine);
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mBaiduMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mBaiduMap.onPause();
    }
}
