package com.telnonia.hongyantub2b.bean;

/**
 * A quoted product in the "add focus product" list: name, good id, whether the user follows it,
 * and the name's capital pinyin, by which the list sorts and the letter index finds it.
 */
public class AddProductBean implements Comparable<AddProductBean> {

    private String name;
    private String good_id;
    private String pinyin;
    private boolean select;

    public AddProductBean(String name, String good_id) {
        this.name = name;
        this.good_id = good_id;
        this.pinyin = City.toPinyin(name);
    }

    public String getName() {
        return name;
    }

    public String getGood_id() {
        return good_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(AddProductBean another) {
        return pinyin.compareTo(another.pinyin);
    }
}
