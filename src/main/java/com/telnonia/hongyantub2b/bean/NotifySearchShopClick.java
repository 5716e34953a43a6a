package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: a shop search result was tapped; clickType 0 the row, 1 the phone icon, else the
 * route.
 */
public class NotifySearchShopClick {

    private int position;
    private int clickType;

    public int getPosition() {
        return position;
    }

    public int getClickType() {
        return clickType;
    }

    public NotifySearchShopClick(int position, int clickType) {
        this.position = position;
        this.clickType = clickType;
    }
}
