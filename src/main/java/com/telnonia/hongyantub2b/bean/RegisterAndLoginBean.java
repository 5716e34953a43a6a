package com.telnonia.hongyantub2b.bean;

/**
 * Reply of logging in (or registering) with an SMS code (Indexs.LoginRegisterByCode): the login
 * token.
 */
public class RegisterAndLoginBean extends RegisterBean {
}
