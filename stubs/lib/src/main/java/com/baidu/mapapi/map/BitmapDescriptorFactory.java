/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.map;

/** Makes marker icons. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
