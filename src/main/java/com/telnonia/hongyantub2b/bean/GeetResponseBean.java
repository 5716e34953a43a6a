package com.telnonia.hongyantub2b.bean;

/**
 * Reply of the Geetest second check (index/verifygeet): code 0 when passed, else msg.
 */
public class GeetResponseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
