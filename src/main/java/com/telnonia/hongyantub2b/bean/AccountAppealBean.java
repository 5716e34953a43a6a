package com.telnonia.hongyantub2b.bean;

/**
 * Reply of the account appeal request (Appeal.Create): ret plus data code and msg.
 */
public class AccountAppealBean extends ResponseBean {
}
