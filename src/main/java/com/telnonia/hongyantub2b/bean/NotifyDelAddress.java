/*
 * Pairs an int position with an address_id string; both are fixed at construction and exposed
 * through getters only.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyDelAddress {
    private int position;
    private String address_id;

    public NotifyDelAddress(int position, String address_id) {
        this.position = position;
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public int getPosition() {
        return position;
    }
}
