/*
 * A callback invoked with a single result string when an operation succeeds.
 */
package com.telnonia.hongyantub2b.callback2;

public interface SuccessCallback {
    void onCallBackSuccess(String result);

}
