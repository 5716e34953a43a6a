package com.telnonia.hongyantub2b.bean;

/**
 * The data part of the replies that hold their content in info: code and info.
 */
public class CodeInfoBean<I> {

    private int code;
    private I info;

    public int getCode() {
        return code;
    }

    public I getInfo() {
        return info;
    }
}
