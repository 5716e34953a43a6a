/*
 * Holds one verification request body. The three Geetest values have no setters, so only a mapper
 * fills them. The caller then adds phone, target, type and source through setters before the
 * object is sent.
 */
package com.telnonia.hongyantub2b.bean;

/**
 * The Geetest check result (challenge, validate, seccode) plus phone, SMS type, source and target,
 * sent for the server-side second check (index/verifygeet).
 */
public class GeetRequestJsonBean {

    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;
    private String phone;
    /**
     * target has a setter but no getter, so this class never reads it back.
     */
    private String target;
    private int type;
    private int source;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
