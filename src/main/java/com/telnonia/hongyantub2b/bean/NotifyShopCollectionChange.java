/*
 * Carries a collect flag and a store_id string from the constructor, each with a setter; the same
 * shape as NotifyGoodsCollectionChange, but with a store id.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyShopCollectionChange {
    private boolean isCollect;
    private String store_id;


    public NotifyShopCollectionChange(boolean isCollect, String store_id) {
        this.isCollect = isCollect;
        this.store_id = store_id;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
