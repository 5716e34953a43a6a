package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the place search result at position was tapped.
 */
public class NotifySearchResultClick {

    private int position;

    public int getPosition() {
        return position;
    }

    public NotifySearchResultClick(int position) {
        this.position = position;
    }
}
