/*
 * Groups three values passed together: a tab position, an item position and a from-search flag.
 * All three are set in the constructor and each has its own setter, so one can change without
 * rebuilding the object; none is range-checked.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyCollectionDel {
    private int tabPosition;
    private int position;
    private boolean isFromSearch;

    public NotifyCollectionDel(int tabPosition, int position, boolean isFromSearch) {
        this.tabPosition = tabPosition;
        this.position = position;
        this.isFromSearch = isFromSearch;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
