/*
 * A type with no members; only its class distinguishes its instances.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifySelectInvocie {// 选择发票后的通知事件
}
