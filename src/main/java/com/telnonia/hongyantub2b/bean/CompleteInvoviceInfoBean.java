package com.telnonia.hongyantub2b.bean;

/**
 * Reply of saving the user's invoice details (Invoice2.AddUpdateInvoice): data code and msg.
 */
public class CompleteInvoviceInfoBean extends ResponseBean {
}
