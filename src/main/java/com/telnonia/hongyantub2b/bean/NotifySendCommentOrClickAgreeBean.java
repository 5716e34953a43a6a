/*
 * Declares no fields or methods, so instances differ only by type.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifySendCommentOrClickAgreeBean {// 发完评论或者点赞后的通知事件
}
