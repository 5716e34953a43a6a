/*
 * Wraps one JsData reference given to the constructor and returned by its getter.
 */
package com.telnonia.hongyantub2b.bean;

public class NotifyShare {
    private JsData data;

    public NotifyShare(JsData data) {
        this.data = data;
    }

    public JsData getData() {
        return data;
    }

}
