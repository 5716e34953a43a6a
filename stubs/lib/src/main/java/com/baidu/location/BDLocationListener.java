/** Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): a plain stand-in, no location service. */
package com.baidu.location;

/** Receives locations. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
