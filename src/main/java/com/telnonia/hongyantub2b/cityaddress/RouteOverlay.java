/*
 * Turns a stored Baidu DrivingRouteLine into map overlays. getRoutePoints joins the way points of
 * every step, getOverlayOptions wraps them in one polyline, and zoomToSpan fits the map to the
 * same points. setRouteLine must come before addToMap or zoomToSpan; otherwise both see no points
 * and do nothing visible.
 */
package com.telnonia.hongyantub2b.cityaddress;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物: draws a driving route line on the map as one polyline through the way points of
 * all its steps, and zooms the map to the whole route.
 */
public class RouteOverlay extends MapOverlayManager {
    private DrivingRouteLine routeLine;

    public RouteOverlay(BaiduMap map) {
        super(map);
    }

    /**
     * Only stores the line; nothing on the map changes until addToMap or zoomToSpan reads it
     * again.
     */
    public void setRouteLine(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 将路线添加到地图
     */
    public void addToMap() {
        addOverlays();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        List<LatLng> points = getRoutePoints();
        // 至少两个点才能画线
        if (points.size() >= 2) {
            // An alpha of 178 out of 255 makes the line about 70% opaque.
            options.add(new PolylineOptions().points(points).width(10).color(Color.argb(178, 0, 78, 255)));
        }
        return options;
    }

    /**
     * 缩放地图，使整条路线在视野内
     */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        List<LatLng> points = getRoutePoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        // No line or no steps gives an empty list, which draws nothing and makes zoomToSpan return
        // early.
        if (routeLine == null || routeLine.getAllStep() == null) {
            return points;
        }
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            if (step.getWayPoints() != null) {
                // Steps are appended in route order, so the polyline follows the drive; a step
                // without way points is skipped rather than breaking the line.
                points.addAll(step.getWayPoints());
            }
        }
        return points;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false for both marker and line taps, so neither tap is consumed here.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
