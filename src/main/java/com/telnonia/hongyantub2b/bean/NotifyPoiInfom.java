package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the place picked on the map (its geocoding result) for slot position (0 loading,
 * 1 discharge).
 */
public class NotifyPoiInfom {

    private LocationInfo locationInfo;
    private int position;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public int getPosition() {
        return position;
    }

    public NotifyPoiInfom(LocationInfo locationInfo, int position) {
        this.locationInfo = locationInfo;
        this.position = position;
    }
}
