/*
 * Holds a phone string and a psw string with getters and no setters; the constructor takes phone
 * first, then psw.
 */
package com.telnonia.hongyantub2b.bean;

public class PhoneAndPswBean {

    String psw;
    String phone;

    public PhoneAndPswBean(String phone, String psw) {
        this.psw = psw;
        this.phone = phone;
    }

    public String getPsw() {
        return psw;
    }

    public String getPhone() {
        return phone;
    }


}
