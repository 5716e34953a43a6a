package com.telnonia.hongyantub2b.bean;

/**
 * Reply of saving an edited address (User.SaveAddress): ret plus data code and msg.
 */
public class ChangeAdrressBean extends ResponseBean {
}
