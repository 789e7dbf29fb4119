/*
 * Formats the current clock time in the default time zone as compact digit strings. A new
 * SimpleDateFormat is built on each call, so calls share no formatter state.
 */
package com.pelvitia.sdk.aes.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 日期工具类
 *
 *
 */

public class DateUtil {


    /**
     * 获取当前的日期，时间
     *
     * @return
     */
    public static String[] getDateTime() {
        long time = System.currentTimeMillis();
        final DateFormat df = new SimpleDateFormat("yyyyMMdd HHmmssSSS");
        // Splitting on the single space gives two elements: the yyyyMMdd date and the HHmmssSSS
        // time with milliseconds.
        return df.format(time).split(" ");
    }

    /**
     * yyyyMMdd
     *
     * @return
     */
    public static String getDate() {
        long time = System.currentTimeMillis();
        final DateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(time);
    }

    /**
     * HHmmss
     *
     * @return
     */
    public static String getTime() {
        long time = System.currentTimeMillis();
        final DateFormat df = new SimpleDateFormat("HHmmss");
        return df.format(time);
    }
}
