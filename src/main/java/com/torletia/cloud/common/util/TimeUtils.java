package com.torletia.cloud.common.util;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

/**
 * Bounds of the current day, week (Monday to Sunday) and month as epoch milliseconds in decimal
 * text, in the server's time zone.
 */
public class TimeUtils {

    public static String getTodayStartTime() {
        return String.valueOf(DateUtil.beginOfDay(new Date()).getTime());
    }

    public static String getTodayEndTime() {
        return String.valueOf(DateUtil.endOfDay(new Date()).getTime());
    }

    public static String getWeekStartTime() {
        return String.valueOf(DateUtil.beginOfWeek(new Date()).getTime());
    }

    public static String getWeekEndTime() {
        return String.valueOf(DateUtil.endOfWeek(new Date()).getTime());
    }

    public static String getMonthStartTime() {
        return String.valueOf(DateUtil.beginOfMonth(new Date()).getTime());
    }

    public static String getMonthEndTime() {
        return String.valueOf(DateUtil.endOfMonth(new Date()).getTime());
    }
}
