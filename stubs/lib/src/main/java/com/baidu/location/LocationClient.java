/** Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): a plain stand-in, no location service. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Location client without a location service. The device is taken to stand at the centre of
 * Beijing (STAND_IN_LATITUDE, STAND_IN_LONGITUDE, bd09ll): start() reports that position, with the
 * address when the option asks for it, to the registered listeners on the main thread.
 */
public final class LocationClient {
    public static final double STAND_IN_LATITUDE = 39.915119;
    public static final double STAND_IN_LONGITUDE = 116.403963;
    public static final String STAND_IN_PROVINCE = "北京市";
    public static final String STAND_IN_CITY = "北京市";
    public static final String STAND_IN_ADDRESS = "中国北京市东城区东长安街";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Reports the position again (while started). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation location = new BDLocation();
        location.setLatitude(STAND_IN_LATITUDE);
        location.setLongitude(STAND_IN_LONGITUDE);
        location.setCoorType(option.coorType);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if (option.isNeedAddress) {
            location.setAddress(STAND_IN_PROVINCE, STAND_IN_CITY, STAND_IN_ADDRESS);
        }
        handler.post(() -> {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
        return 0;
    }
}
