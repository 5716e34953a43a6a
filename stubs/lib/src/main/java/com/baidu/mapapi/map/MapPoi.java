/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A named place on the base map that was tapped. */
public final class MapPoi {
    private final String name;
    private final LatLng position;
    private final String uid;

    public MapPoi(String name, LatLng position, String uid) {
        this.name = name;
        this.position = position;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }
}
