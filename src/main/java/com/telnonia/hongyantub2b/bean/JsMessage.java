package com.telnonia.hongyantub2b.bean;

/**
 * A message a web page sends to the app through the JS bridge: its name and data.
 */
public class JsMessage {

    private String name;
    private JsData data;

    public String getName() {
        return name;
    }

    public JsData getData() {
        return data;
    }
}
