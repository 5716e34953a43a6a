/*
 * Holds a list of history keyword strings; the getter creates and keeps an empty ArrayList when
 * none is set, so it never returns null.
 */
package com.telnonia.hongyantub2b.bean;

import java.util.ArrayList;

public class HistoryKeyWordsBean  {
    private ArrayList<String> historyWordList;

    public ArrayList<String> getHistoryWordList() {
        if(historyWordList==null){
            historyWordList=new ArrayList<>();
        }
        return historyWordList;
    }

    public void setHistoryWordList(ArrayList<String> historyWordList) {
        this.historyWordList = historyWordList;
    }
}
