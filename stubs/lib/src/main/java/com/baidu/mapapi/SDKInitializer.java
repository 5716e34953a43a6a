/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi;

import android.content.Context;

/** Starts the SDK: keeps the application context for BMapManager. */
public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
