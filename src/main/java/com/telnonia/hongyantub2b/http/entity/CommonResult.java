package com.telnonia.hongyantub2b.http.entity;

/**
 * The data part of an HYTResponse: code 0 means the action succeeded, otherwise msg says why;
 * data carries the action's result (e.g. the token map of a login).
 */
public class CommonResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
