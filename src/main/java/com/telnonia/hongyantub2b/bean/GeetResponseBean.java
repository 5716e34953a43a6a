package com.telnonia.hongyantub2b.bean;

/**
 * Reply of the Geetest second check (index/verifygeet): code 0 when passed, else msg.
 */
public class GeetResponseBean extends ResponseBean.DataBean {
}
