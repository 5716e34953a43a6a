package com.telnonia.hongyantub2b.bean;

/**
 * Top of most replies: ret, and data, whose type each reply bean names.
 */
public class RetBean<D> {

    private int ret;
    private D data;

    public int getRet() {
        return ret;
    }

    public D getData() {
        return data;
    }
}
