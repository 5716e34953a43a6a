/*
 * Wraps a single int parentPosition, given at construction and replaceable later through its
 * setter, with no range check.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyClickComment {
    private int parentPosition;

    public NotifyClickComment(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
