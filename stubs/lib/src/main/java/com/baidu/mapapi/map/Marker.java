/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker: position, icon, draggable. */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
