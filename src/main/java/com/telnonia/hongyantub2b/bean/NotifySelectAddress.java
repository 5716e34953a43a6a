/*
 * Wraps one int position, fixed in the constructor and exposed through a getter only.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifySelectAddress {
    private int position;

    public NotifySelectAddress(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
