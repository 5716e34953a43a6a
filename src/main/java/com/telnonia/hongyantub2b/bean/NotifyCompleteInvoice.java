package com.telnonia.hongyantub2b.bean;

// 完善发票信息的通知事件
public class NotifyCompleteInvoice {
}
