/*
 * Holds no data or methods; an instance conveys nothing beyond its type.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyRefreshAskInvocie {// 通知刷新发票信息的事件
}
