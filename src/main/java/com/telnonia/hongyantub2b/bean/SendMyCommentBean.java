package com.telnonia.hongyantub2b.bean;

/**
 * Reply of posting a comment or reply (Comment.AddComment): data code and msg.
 */
public class SendMyCommentBean extends ResponseBean {
}
