package com.telnonia.hongyantub2b.bean;

/**
 * One tab of the news list: the category id ("" for the newest) and its name.
 */
public class Title4NewsBean {

    private String id;
    private String titleName;

    public String getId() {
        return id;
    }

    public String getTitleName() {
        return titleName;
    }

    public Title4NewsBean(String id, String titleName) {
        this.id = id;
        this.titleName = titleName;
    }
}
