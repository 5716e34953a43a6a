/** Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not on Maven Central): only what this app uses. */
package com.github.lzyzsd.jsbridge;

/** Receives an answer sent back across the bridge. */
public interface CallBackFunction {
    void onCallBack(String data);
}
