/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.StandInPlaces;

/**
 * District search answered from the query: the centre of the named city (or district) comes from
 * StandInPlaces. The result reaches the listener on the main thread.
 */
public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        final DistrictResult result = new DistrictResult();
        String name = option.districtName != null && !option.districtName.isEmpty()
                ? option.cityName + option.districtName : option.cityName;
        result.cityName = option.cityName;
        result.centerPt = StandInPlaces.centerOf(name);
        if (result.centerPt == null) {
            result.error = DistrictResult.ERRORNO.RESULT_NOT_FOUND;
        }
        final OnGetDistricSearchResultListener target = listener;
        handler.post(() -> target.onGetDistrictResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
