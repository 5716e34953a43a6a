/*
 * Converts strings to and from Base64 text with android.util.Base64 DEFAULT flags and the platform
 * default charset.
 */
package com.telnonia.hongyantub2b.util;

import android.util.Base64;

/**
 * Describe: Base64工具类
 */
public class Base64Utils {

    /**
     * Base64编码
     * @param data
     * @return
     */
    public static String base64Encode(String data) {
        // DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    /**
     * Base64解码
     * @param data
     * @return
     */
    public static String base64Decode(String data) {
        String result = "";
        try {
            result = new String(Base64.decode(data, Base64.DEFAULT));
        } catch (Exception e) {
            // Text that is not valid Base64 comes back unchanged.
            result = data;
        }

        return result;
    }
}
