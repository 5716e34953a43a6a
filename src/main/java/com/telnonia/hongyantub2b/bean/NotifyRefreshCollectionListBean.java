package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the article at position of the collection list was collected or not.
 */
public class NotifyRefreshCollectionListBean {

    private int position;
    private boolean collection;

    public int getPosition() {
        return position;
    }

    public boolean isCollection() {
        return collection;
    }

    public NotifyRefreshCollectionListBean(int position, boolean collection) {
        this.position = position;
        this.collection = collection;
    }
}
