/** Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): a plain stand-in, no location service. */
package com.baidu.location;

/** A location fix: coordinates, and the address when asked for. */
public class BDLocation {
    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** A fix from the offline data. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network (what LocationClient reports). */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private String coorType;
    private String province;
    private String city;
    private String addrStr;
    private String time;
    private int locType;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** Sets the address parts: province, city and the whole address line. */
    public void setAddress(String province, String city, String addrStr) {
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
