/*
 * Holds one boolean fixed at construction and read through isShowtitle; there is no setter.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyShowTitle {
    private boolean isShowtitle;

    public NotifyShowTitle(boolean isShowtitle) {
        this.isShowtitle = isShowtitle;
    }

    public boolean isShowtitle() {
        return isShowtitle;
    }
}
