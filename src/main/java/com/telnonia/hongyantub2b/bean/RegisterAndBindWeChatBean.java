package com.telnonia.hongyantub2b.bean;

/**
 * Reply of registering with a phone and binding WeChat at once (Indexs.Register with unionid): the
 * login token.
 */
public class RegisterAndBindWeChatBean extends RegisterBean {
}
