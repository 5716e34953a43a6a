/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * How the stand-in searches place things without map data: the stand-in's own city (the one
 * LocationClient reports) is at its centre constant; any other name gets a fixed point inside
 * China's box (latitude 20-45, longitude 100-125) computed from the name's hash, so the same name
 * always gives the same point.
 */
public final class StandInPlaces {
    public static final String HOME_CITY = "北京市";
    public static final String HOME_PROVINCE = "北京市";
    public static final LatLng HOME_CENTER = new LatLng(39.915119, 116.403963);

    public static LatLng centerOf(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (HOME_CITY.equals(name) || HOME_CITY.equals(name + "市")) {
            return HOME_CENTER;
        }
        int hash = name.hashCode();
        double lat = 20 + ((hash & 0xffff) / 65535.0) * 25;
        double lng = 100 + (((hash >>> 16) & 0xffff) / 65535.0) * 25;
        return new LatLng(Math.round(lat * 1e6) / 1e6, Math.round(lng * 1e6) / 1e6);
    }

    /** A point near centre, offset by up to about 0.05 degrees from the hash of name. */
    public static LatLng near(LatLng centre, String name) {
        int hash = name.hashCode();
        double dLat = (((hash & 0xff) / 255.0) - 0.5) * 0.1;
        double dLng = ((((hash >>> 8) & 0xff) / 255.0) - 0.5) * 0.1;
        return new LatLng(centre.latitude + dLat, centre.longitude + dLng);
    }

    private StandInPlaces() {
    }
}
