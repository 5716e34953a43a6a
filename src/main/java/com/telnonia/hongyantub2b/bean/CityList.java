package com.telnonia.hongyantub2b.bean;

import java.util.List;
import java.util.TreeMap;

/**
 * The cities of the city pickers, sorted by pinyin, with the position where each first letter
 * starts (computePosition) for the letter index.
 */
public class CityList {

    private List<City> list;
    private transient TreeMap<String, Integer> letterPositions;

    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }

    /**
     * Records, for each first letter of the (sorted) list, the position of its first city.
     */
    public void computePosition() {
        letterPositions = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).getPinyin().substring(0, 1);
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
            }
        }
    }

    /**
     * The position of the first city whose pinyin starts with letter. A letter no city starts with
     * gives the first city of the next letter, or the last city when no letter follows.
     */
    public int getPositionByLetter(String letter) {
        if (letterPositions == null) {
            computePosition();
        }
        String key = letterPositions.ceilingKey(letter);
        if (key == null) {
            return list.size() - 1;
        }
        return letterPositions.get(key);
    }
}
