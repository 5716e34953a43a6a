/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Driving route search without road data: one line from the start through the stops to the end,
 * one step per leg, each as long as the great-circle distance of its ends; the time assumes 60
 * km/h. The result reaches the listener on the main thread; without both ends it is
 * RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {
    private static final double METRES_PER_SECOND = 60000.0 / 3600;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener == null || option == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        List<LatLng> points = new ArrayList<>();
        points.add(option.from == null ? null : option.from.getLocation());
        if (option.passBy != null) {
            for (PlanNode node : option.passBy) {
                if (node != null && node.getLocation() != null) {
                    points.add(node.getLocation());
                }
            }
        }
        points.add(option.to == null ? null : option.to.getLocation());
        if (points.get(0) == null || points.get(points.size() - 1) == null) {
            result.error = DrivingRouteResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            DrivingRouteLine line = new DrivingRouteLine();
            line.steps = new ArrayList<>();
            double total = 0;
            for (int i = 1; i < points.size(); i++) {
                DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
                step.wayPoints = new ArrayList<>();
                step.wayPoints.add(points.get(i - 1));
                step.wayPoints.add(points.get(i));
                double legDistance = DistanceUtil.getDistance(points.get(i - 1), points.get(i));
                step.distance = (int) Math.round(legDistance);
                total += legDistance;
                line.steps.add(step);
            }
            line.distance = (int) Math.round(total);
            line.duration = (int) Math.round(total / METRES_PER_SECOND);
            result.routeLines = Collections.singletonList(line);
        }
        final OnGetRoutePlanResultListener target = listener;
        handler.post(() -> target.onGetDrivingRouteResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
