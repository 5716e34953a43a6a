/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** A district: its name and centre. */
public class DistrictResult extends SearchResult {
    String cityName;
    LatLng centerPt;

    public String getCityName() {
        return cityName;
    }

    public LatLng getCenterPt() {
        return centerPt;
    }
}
