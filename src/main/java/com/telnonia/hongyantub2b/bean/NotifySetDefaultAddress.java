/*
 * Holds a single int position set at construction, with a getter and no setter.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifySetDefaultAddress {
    private int position;

    public NotifySetDefaultAddress(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
