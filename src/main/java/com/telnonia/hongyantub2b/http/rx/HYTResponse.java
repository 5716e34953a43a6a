package com.telnonia.hongyantub2b.http.rx;

/**
 * Envelope of every Retrofit reply of HYTApi: ret 200 means the call went through and data holds
 * the result; any other ret comes with msg (HttpHelper turns it into an APIException).
 */
public class HYTResponse<T> {

    private int ret;
    private T data;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
