/** Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_*, not served here): a plain stand-in, no map service. */
package com.baidu.mapapi.search.district;

/** Receives district search results. */
public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}
