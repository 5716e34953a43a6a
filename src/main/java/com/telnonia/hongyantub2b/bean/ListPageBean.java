package com.telnonia.hongyantub2b.bean;

import java.util.List;

/**
 * One page of a list reply: its rows (list), whose type each reply bean names.
 */
public class ListPageBean<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
