/*
 * Has no fields or methods, so only its class carries meaning.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyHidePop {// 隐藏弹窗的通知事件
}
