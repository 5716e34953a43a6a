package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of a followed-items reply: its rows (data), whose type each reply bean names, and their
 * total (num).
 */
public class NumPageBean<T> {

    private int num;
    private List<T> data;

    public int getNum() {
        return num;
    }

    public List<T> getData() {
        return data;
    }
}
