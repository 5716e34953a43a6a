package com.telnonia.hongyantub2b.bean;

/**
 * Reply of the save-address request (User.SaveAddress): ret plus data code and msg.
 */
public class AddAddressBean extends ResponseBean {
}
