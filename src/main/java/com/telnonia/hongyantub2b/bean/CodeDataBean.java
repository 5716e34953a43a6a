package com.telnonia.hongyantub2b.bean;

/**
 * The data part of most replies: code, and the action's own data, whose type each reply bean names.
 */
public class CodeDataBean<D> {

    private int code;
    private D data;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }
}
