/*
 * Has the same fields and methods as NotifyChooseCity but is a distinct type; the flag is set only
 * in the constructor, while the city stays replaceable.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyChooseCity4Inquiry {
    private boolean isFromSearchResult;
    private String city;

    public NotifyChooseCity4Inquiry(boolean isFromSearchResult, String city) {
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
