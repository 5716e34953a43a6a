package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the collection with this id and type (0 goods, 1 shops, 2 news) was removed from
 * the search results.
 */
public class NotifyRefCollectionList {

    private int collectionType;
    private String id;

    public int getCollectionType() {
        return collectionType;
    }

    public String getId() {
        return id;
    }

    public NotifyRefCollectionList(int collectionType, String id) {
        this.collectionType = collectionType;
        this.id = id;
    }
}
