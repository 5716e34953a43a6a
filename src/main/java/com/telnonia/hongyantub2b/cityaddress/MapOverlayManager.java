/*
 * Abstract base that puts a subclass-supplied set of OverlayOptions on a BaiduMap and keeps the
 * Overlay handles the map returns. It can later remove those overlays or move the camera to fit
 * the markers among them. addOverlays clears earlier overlays first and then adds the current
 * options, so calling it again replaces the overlays rather than stacking them. A null map makes
 * all three public methods return without doing anything. Subclasses supply the options and the
 * marker and polyline click callbacks.
 */
package com.telnonia.hongyantub2b.cityaddress;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖物及覆盖物事件处理管理器
 */
public abstract class MapOverlayManager
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * Package-private, so subclasses in this package can reach the map directly.
     */
    BaiduMap baiduMap = null;
    private List<OverlayOptions> overlayOptions = null;     // 覆盖物信息
    /**
     * Filled in the same order as overlayOptions, with one handle per option added to the map.
     */
    List<Overlay> overlays = null;                          // 覆盖物

    public MapOverlayManager(BaiduMap map) {
        baiduMap = map;

        if (overlayOptions == null) {
            overlayOptions = new ArrayList<OverlayOptions>();
        }
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }
    }

    /**
     * 将覆盖物添加进地图
     */
    public final void addOverlays() {
        if (baiduMap == null) {
            return;
        }

        // Clearing first means two calls that each supply 3 options leave 3 overlays on the map,
        // not 6.
        clearOverlays();
        // A null result leaves the map with no overlays from this manager after the clear.
        if (getOverlayOptions() != null) {
            overlayOptions.addAll(getOverlayOptions());
        }

        for (OverlayOptions option : overlayOptions) {
            // Stores the handle that addOverlay returns, so clearOverlays can remove it from the
            // map later.
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    /**
     * 清除所有覆盖物
     */
    public final void clearOverlays() {
        if (baiduMap == null) {
            return;
        }
        for (Overlay marker : overlays) {
            marker.remove();
        }
        // Both lists are emptied after the removals, so the next addOverlays starts from nothing.
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内<br>
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToFit() {
        if (baiduMap == null) {
            return;
        }

        // With no overlays, the camera is left where it is.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // 只按marker 缩放
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            // Moves the camera to the box containing every included marker position.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    // 覆写此方法！
    public abstract List<OverlayOptions> getOverlayOptions();
}
