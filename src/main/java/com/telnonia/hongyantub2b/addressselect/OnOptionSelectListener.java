package com.telnonia.hongyantub2b.addressselect;

/**
 * Called when a WheelView settles on an item, with that item's position.
 */
public interface OnOptionSelectListener {
    void onOptionSelect(int index);
}
