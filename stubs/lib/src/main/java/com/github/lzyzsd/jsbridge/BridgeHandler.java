/** Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not on Maven Central): only what this app uses. */
package com.github.lzyzsd.jsbridge;

/** Handles a message a page sends through the bridge; function answers the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
