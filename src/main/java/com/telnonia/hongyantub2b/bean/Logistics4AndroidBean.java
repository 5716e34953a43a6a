/*
 * Holds one place for a freight query as a mutable Serializable record. It has a point, a short
 * name and an address, all with getters and setters, plus a from_ group and a to_ group of
 * province, city, county and address. Because the class is Serializable, it can be put whole into
 * an Intent or Bundle.
 */
package com.telnonia.hongyantub2b.bean;

import java.io.Serializable;

/**
 * A loading or discharge place of a freight query: point, short name, address and its parts.
 */
public class Logistics4AndroidBean implements Serializable {

    /**
     * Both coordinates are 0.0 until set, so an unset point cannot be told apart from the real
     * point 0,0.
     */
    private double latitude;
    private double longitude;
    private String companyName;
    private String companyAddress;
    /**
     * These eight from_ and to_ fields have setters but no getters, so nothing here reads them
     * back. They leave the object only with the whole serialized record.
     */
    private String from_province;
    private String from_city;
    private String from_county;
    private String from_address;
    private String to_province;
    private String to_city;
    private String to_county;
    private String to_address;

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setFrom_province(String from_province) {
        this.from_province = from_province;
    }

    public void setFrom_city(String from_city) {
        this.from_city = from_city;
    }

    public void setFrom_county(String from_county) {
        this.from_county = from_county;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setTo_province(String to_province) {
        this.to_province = to_province;
    }

    public void setTo_city(String to_city) {
        this.to_city = to_city;
    }

    public void setTo_county(String to_county) {
        this.to_county = to_county;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }
}
