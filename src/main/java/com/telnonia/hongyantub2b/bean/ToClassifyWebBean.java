package com.telnonia.hongyantub2b.bean;

/**
 * EventBus event: a third-level category was tapped; carries its id and name.
 */
public class ToClassifyWebBean {

    private String id;
    private String class_name;

    public String getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public ToClassifyWebBean(String id, String class_name) {
        this.id = id;
        this.class_name = class_name;
    }
}
