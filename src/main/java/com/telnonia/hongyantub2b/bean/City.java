package com.telnonia.hongyantub2b.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A city of the city pickers: its name and the name's pinyin in capitals ("北京" - "BEIJING").
 * Cities sort by pinyin, so the letter headers and the letter index follow A to Z.
 */
public class City implements Comparable<City> {

    private String name;
    private String pinyin;

    public City(String name) {
        this.name = name;
        this.pinyin = toPinyin(name);
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public int compareTo(City another) {
        int result = pinyin.compareTo(another.pinyin);
        return result != 0 ? result : name.compareTo(another.name);
    }

    /**
     * The capital pinyin of a text, syllables run together, without tones ("钛白粉" - "TAIBAIFEN").
     * A character with several readings takes its first one; other characters are kept, letters
     * in capitals.
     */
    static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                builder.append(readings[0]);
            } else {
                builder.append(Character.toUpperCase(c));
            }
        }
        return builder.toString();
    }
}
