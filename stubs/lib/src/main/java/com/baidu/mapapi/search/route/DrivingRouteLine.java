/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A driving route: its steps, length in metres and time in seconds. */
public class DrivingRouteLine {

    /** One leg of the route. */
    public static class DrivingStep {
        List<LatLng> wayPoints;
        int distance;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int getDistance() {
            return distance;
        }
    }

    List<DrivingStep> steps;
    int distance;
    int duration;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
