/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on a map; remove takes it off. */
public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    int zIndex;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public boolean isRemoved() {
        return map == null;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getZIndex() {
        return zIndex;
    }
}
