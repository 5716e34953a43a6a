package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the collection at position was removed from the search results.
 */
public class NotifyRefCollectionList {

    private int position;

    public int getPosition() {
        return position;
    }

    public NotifyRefCollectionList(int position) {
        this.position = position;
    }
}
