package com.telnonia.hongyantub2b.bean;

/**
 * Reply of saving the user's profile (User.SaveUser): ret plus data code and msg.
 */
public class ChangeUserInfoBean extends ResponseBean {
}
