/*
 * Carries a collect flag and a good_id string, both given to the constructor and each replaceable
 * through a setter; good_id is not checked for null.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyGoodsCollectionChange {
    private boolean isCollect;
    private String good_id;

    public NotifyGoodsCollectionChange(boolean isCollect, String good_id) {
        this.isCollect = isCollect;
        this.good_id = good_id;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }
}
