package com.telnonia.hongyantub2b.bean;

/**
 * One row of the category chooser on the price trend screen: title, category id and whether it is
 * chosen.
 */
public class ChooseTitleBean {

    private String id;
    private String titleName;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
