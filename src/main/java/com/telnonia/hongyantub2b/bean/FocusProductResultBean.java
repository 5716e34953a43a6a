package com.telnonia.hongyantub2b.bean;

/**
 * Reply of following or unfollowing a quoted product (GrabGood.Attention): data code and msg.
 */
public class FocusProductResultBean extends ResponseBean {
}
