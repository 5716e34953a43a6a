package com.telnonia.hongyantub2b.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Describe: 时间格式的工具类
 */
public class DateUtils {

    /**
     * 获取当前时间的毫秒值
     * @return
     */
    public long getCurrentTimeMillis(){
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间的格式化时间
     * @param format 格式化时间的样式
     * @return       格式化的当前时间
     */
    public static String formatCurrentTime(String format){
        // A new formatter per call avoids sharing a SimpleDateFormat across threads. Default
        // locale and time zone apply.
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * 格式化指定时间的毫秒值
     * @param millisecond 需要格式化的毫秒值
     * @param format      格式化时间的样式
     * @return
     */
    public static String formatTime(long millisecond, String format){
        Date date=new Date(millisecond);
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 日期字符串转换为毫秒数
     * @param time   时间字符串
     * @param format 时间的格式
     * @return
     */
    public static long parseTime(String time, String format){
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        //初始化Date
        Date data=new Date();
        try {
            // On a parse failure, the current time in milliseconds is returned instead of the
            // parsed value.
            data=sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return data.getTime();
    }
}
