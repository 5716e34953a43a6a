/*
 * Carries two counts stored as strings, receivedCount and confirmCount, with a plain getter and
 * setter for each and no conversion or checking.
 */
package com.telnonia.hongyantub2b.bean;

public class InquiryCountBean {
    private String receivedCount;
    private String confirmCount;

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(String confirmCount) {
        this.confirmCount = confirmCount;
    }
}
