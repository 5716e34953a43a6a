/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search in a city, answered from the query: the keyword names one place in the city,
 * near the city's centre (StandInPlaces). The result reaches the listener on the main thread;
 * without a city or keyword it is RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener == null || option == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        if (option.city == null || option.city.isEmpty() || option.keyword == null || option.keyword.trim().isEmpty()
                || option.pageNum > 0 || option.pageCapacity < 1) {
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo poi = new PoiInfo();
            poi.name = option.keyword.trim();
            poi.city = option.city;
            poi.address = option.city + poi.name;
            poi.location = StandInPlaces.near(StandInPlaces.centerOf(option.city), poi.name);
            poi.uid = Integer.toHexString((option.city + "/" + poi.name).hashCode());
            List<PoiInfo> pois = new ArrayList<>();
            pois.add(poi);
            result.pois = pois;
        }
        final OnGetPoiSearchResultListener target = listener;
        handler.post(() -> target.onGetPoiResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
