package com.telnonia.hongyantub2b.bean;

/**
 * The data part of the replies that also carry a msg: code, msg and the action's own data.
 */
public class CodeMsgDataBean<D> extends CodeDataBean<D> {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
