/*
 * Builds one ACTION_VIEW intent for each installed map app, pinned to that app's package. The
 * display names are collected in the same order, so an index picked in the dialog selects the
 * matching intent. Baidu receives the BD-09 coordinates unchanged, marked bd09ll. The Gaode and
 * Tencent builders first convert both points with bd09ToGcj02. The context must be an Activity
 * whenever the chooser dialog is shown.
 */
package com.telnonia.hongyantub2b.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航: opens a driving route from the current position (Baidu BD-09 coordinates) to a
 * destination in an installed map app — Baidu, Gaode (AMap) or Tencent — by its URI scheme; with
 * several installed the user picks one, with none a toast says so.
 */
public class MapNavigationUtils {
    public static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_GAODE = "com.autonavi.minimap";
    public static final String PACKAGE_TENCENT = "com.tencent.map";

    /**
     * Scale factor used inside the sine and cosine correction terms of bd09ToGcj02.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * @param lat     起点纬度 (BD-09)
     * @param lng     起点经度
     * @param toLat   终点纬度
     * @param toLng   终点经度
     * @param name    终点名称
     */
    public static void openNavigation(Context context, double lat, double lng, double toLat, double toLng, String name) {
        // A null name becomes empty, so the URIs never carry the text "null".
        String destName = name == null ? "" : name;
        List<String> names = new ArrayList<>();
        List<Intent> intents = new ArrayList<>();
        if (isInstalled(context, PACKAGE_BAIDU)) {
            names.add("百度地图");
            intents.add(baiduIntent(context, lat, lng, toLat, toLng, destName));
        }
        if (isInstalled(context, PACKAGE_GAODE)) {
            names.add("高德地图");
            intents.add(gaodeIntent(context, lat, lng, toLat, toLng, destName));
        }
        if (isInstalled(context, PACKAGE_TENCENT)) {
            names.add("腾讯地图");
            intents.add(tencentIntent(lat, lng, toLat, toLng, destName));
        }
        // No app gives a toast, one app opens directly, and two or three give a chooser.
        if (intents.isEmpty()) {
            ToastUtils.show(context.getApplicationContext(), "请先安装百度地图、高德地图或腾讯地图");
        } else if (intents.size() == 1) {
            context.startActivity(intents.get(0));
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("选择地图")
                    .setItems(names.toArray(new String[0]), (dialog, which) -> context.startActivity(intents.get(which)))
                    .show();
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent or not
            // visible to this app; both count as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static Intent baiduIntent(Context context, double lat, double lng, double toLat, double toLng, String name) {
        // Only the destination name is encoded, so a & or | in it cannot split the query;
        // coordinates are written with Java's default double text.
        String uri = "baidumap://map/direction?origin=latlng:" + lat + "," + lng + "|name:我的位置"
                + "&destination=latlng:" + toLat + "," + toLng + "|name:" + Uri.encode(name)
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PACKAGE_BAIDU);
        return intent;
    }

    static Intent gaodeIntent(Context context, double lat, double lng, double toLat, double toLng, String name) {
        // Gaode gets GCJ-02 coordinates, so both points are converted before they are written into
        // the URI.
        double[] from = bd09ToGcj02(lat, lng);
        double[] to = bd09ToGcj02(toLat, toLng);
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + from[0] + "&slon=" + from[1] + "&sname=我的位置"
                + "&dlat=" + to[0] + "&dlon=" + to[1] + "&dname=" + Uri.encode(name) + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PACKAGE_GAODE);
        return intent;
    }

    static Intent tencentIntent(double lat, double lng, double toLat, double toLng, String name) {
        double[] from = bd09ToGcj02(lat, lng);
        double[] to = bd09ToGcj02(toLat, toLng);
        // fromcoord and tocoord are written as lat,lng in the order bd09ToGcj02 returns them.
        String uri = "qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=" + from[0] + "," + from[1]
                + "&to=" + Uri.encode(name) + "&tocoord=" + to[0] + "," + to[1] + "&referer=YOUR_TENCENT_MAP_KEY";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(PACKAGE_TENCENT);
        return intent;
    }

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02), as Gaode and Tencent expect: returns {lat, lng}.
     */
    public static double[] bd09ToGcj02(double bdLat, double bdLng) {
        // Shifts the point by fixed offsets, takes its polar radius z and angle theta, applies
        // small sine and cosine corrections to each, then converts back: sin gives latitude and
        // cos gives longitude, in degrees.
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
