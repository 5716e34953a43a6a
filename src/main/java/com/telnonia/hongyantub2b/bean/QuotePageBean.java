package com.telnonia.hongyantub2b.bean;

/**
 * One page of the user's inquiries or quotes, with the totals of quotes and of confirmed ones.
 */
public class QuotePageBean<T> extends ListPageBean<T> {

    private String total_baojia_count;
    private String total_confirm_count;

    public String getTotal_baojia_count() {
        return total_baojia_count;
    }

    public String getTotal_confirm_count() {
        return total_confirm_count;
    }
}
