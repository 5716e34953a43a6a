package com.telnonia.hongyantub2b.addressselect;

import java.util.List;

/**
 * Items of one WheelView column, taken from a list; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {
    /**
     * Default number of characters shown per item.
     */
    public static final int DEFAULT_LENGTH = 4;

    private List<T> items;
    private int length;

    public ArrayWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * @param length 每项最多显示的字数，多出的截断
     */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Text of the item at index, cut to length characters.
     */
    public String getItemText(int index) {
        T item = getItem(index);
        if (item == null) {
            return "";
        }
        String text = item.toString();
        return length > 0 && text.length() > length ? text.substring(0, length) : text;
    }
}
