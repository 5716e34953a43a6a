/*
 * Mutable holder of string fields plus one raw ArrayList, each read and written through a plain
 * getter and setter with no validation. Only getProvice and getCity change what they return,
 * giving an empty string whenever StringUtils.isEmpty reports the stored value empty. Every other
 * getter returns the stored reference, null included.
 */
package com.telnonia.hongyantub2b.bean;

import com.telnonia.hongyantub2b.util.StringUtils;

import java.util.ArrayList;

public class PublicInquiryBean {
    private String title;
    private String contact;
    private String tel;
    private String provice;
    private String city;
    private String trade_type;
    private String jiaoqi;
    private String content;
    /**
     * A raw ArrayList with no element type, so readers must cast its entries; storesContent is a
     * separate string that no method here derives from it.
     */
    private ArrayList stores;
    private String storesContent;
    /**
     * end_date and end_date_value are independent; setting one leaves the other unchanged.
     */
    private String end_date;
    private String end_date_value;
    private String min_price;

    private String pay_type;

    public String getEnd_date_value() {
        return end_date_value;
    }

    public void setEnd_date_value(String end_date_value) {
        this.end_date_value = end_date_value;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStoresContent() {
        return storesContent;
    }

    public void setStoresContent(String storesContent) {
        this.storesContent = storesContent;
    }

    /**
     * Declared among the methods but an ordinary field like the rest, null until set.
     */
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ArrayList getStores() {
        return stores;
    }

    public void setStores(ArrayList stores) {
        this.stores = stores;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTitle() {
        return title;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getProvice() {
        // The substitution happens only on read; the field itself keeps whatever value was set.
        return StringUtils.isEmpty(provice) ? "" : provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getCity() {
        return StringUtils.isEmpty(city) ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJiaoqi() {
        return jiaoqi;
    }

    public void setJiaoqi(String jiaoqi) {
        this.jiaoqi = jiaoqi;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
