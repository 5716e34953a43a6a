/*
 * Carries a city string and a flag fixed at construction; the city can be replaced later through
 * its setter, but the flag cannot.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyChooseCity {
    private boolean isFromSearchResult;
    private String city;

    public NotifyChooseCity(boolean isFromSearchResult, String city) {
        this.isFromSearchResult = isFromSearchResult;
        this.city = city;
    }

    public boolean isFromSearchResult() {
        return isFromSearchResult;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
