/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi;

import android.content.Context;

/** Gives the context the SDK was initialized with. */
public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
