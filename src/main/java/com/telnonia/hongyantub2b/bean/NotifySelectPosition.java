package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: the row at selectPosition of an address picker level was tapped.
 */
public class NotifySelectPosition {

    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }

    public NotifySelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
