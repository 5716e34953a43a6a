package com.telnonia.hongyantub2b.bean;

/**
 * Reply of deleting a saved address (User.DelAddress): data code and msg.
 */
public class DelAddressBean extends ResponseBean {
}
