package com.telnonia.hongyantub2b.listener;

/**
 * Receives the body of a successful request (e.g. UserRequest.getUser).
 */
public interface OnCallBackListener {

    void onCallBackSuccess(String result);
}
