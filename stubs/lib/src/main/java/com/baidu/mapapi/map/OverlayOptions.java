/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay draws. */
public abstract class OverlayOptions {

    /** The overlay these options describe, on map. */
    abstract Overlay createOverlay(BaiduMap map);
}
