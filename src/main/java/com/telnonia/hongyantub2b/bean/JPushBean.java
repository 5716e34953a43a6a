/*
 * Plain data holder with two string ids, article_id and enquiry_id, and an int message field, each
 * behind an unchecked getter and setter; message is 0 until set.
 */
package com.telnonia.hongyantub2b.bean;

public class JPushBean {
    private String article_id;

    private String enquiry_id;
    private int message;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getEnquiry_id() {
        return enquiry_id;
    }

    public void setEnquiry_id(String enquiry_id) {
        this.enquiry_id = enquiry_id;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
