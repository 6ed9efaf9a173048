/*
 * Converts timestamps to display strings with SimpleDateFormat patterns in the device's default
 * time zone, building a new formatter on each call. Seconds-based inputs are scaled to
 * milliseconds, the sdfDate helpers take milliseconds, and sdfDateDay combines them into a
 * relative label for a Date.
 */
package com.telvavio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Appends three zeros to the seconds string to get milliseconds, so "86400" becomes 86400000
     * and formats as 1970-01-02 in a UTC zone; a non-numeric or empty string throws
     * NumberFormatException.
     */
    public static String timeStamp2Date(String timeStamp) {
        String expression = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(expression);
        long lt = new Long(timeStamp + "000");
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * 将秒级时间戳转换为 "yyyy-MM-dd" 格式的日期
     *
     * @param date
     * @return
     */
    public static String timestampToDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date * 1000));
    }

    /**
     * 获取当前时间
     * 年月日时分秒
     * "yyyyMMddHHmmss"
     *
     * @return
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(System.currentTimeMillis());
    }

    public static String long2String(long time) {
        // The int cast applies to time before the division, so input must fit in an int. Minutes
        // are not capped at 59: 65000 ms gives 01:05 and 3725000 ms gives 62:05.
        int totalSecond = (int) time / 1000;
        int minute = totalSecond / 60;
        int second = totalSecond % 60;
        // Each part gets a leading zero only when below 10, so 5 minutes 7 seconds prints 05:07.
        return minute < 10 ? second < 10 ?
                "0" + minute + ":" + "0" + second : "0" + minute + ":" + second : second < 10 ?
                minute + ":" + "0" + second : minute + ":" + second;
    }

    public static String curTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @param 时间
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String sdfDateY2s(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format(Object) takes the boxed double as a millisecond count and drops any
        // fraction; the other sdfDate helpers below work the same way.
        return sdf.format(time);
    }

    /**
     * @param 时间
     * @return  yyyy-MM-dd HH:mm
     */
    public static String sdfDateY2m(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    /**
     * @param 时间
     * @return  yyyy-MM-dd
     */
    public static String sdfDateY2d(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(time);
    }

    /**
     * @param 时间
     * @return  HH:mm
     */
    public static String sdfDateH2m(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(time);
    }

    /**
     * @param 时间
     * @return  HH:mm:ss
     */
    public static String sdfDateH2s(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * @param 时间
     * @return：MM-dd HH:mm
     */
    public static String sdfDateM2m(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(time);
    }

    /*
   * 将时间戳转换为时间
   */
    /**
     * @param 时间
     * @return：MM-dd HH:mm:ss
     */
    public static String sdfDateM2S(double time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * 时间智能显示
     *
     * @param d 显示式的时间
     * @return
     */
    public static String sdfDateDay(Date d) {
        // A different year gives the full timestamp. The same month and day gives a relative
        // label. The day before today gives "昨天" plus the time. Anything else gives MM-dd
        // HH:mm.
        Date myDate = new Date();
        // Year, month and day come from the deprecated Date getters in the default time zone, and
        // the year check runs first, so Dec 31 seen on Jan 1 gets the full timestamp rather than
        // 昨天.
        int year = myDate.getYear();
        int year2 = d.getYear();
        if (year != year2) {
            return sdfDateY2s(d.getTime());
        }
        int month = myDate.getMonth();
        int month2 = d.getMonth();
        int day = myDate.getDate();
        int day2 = d.getDate();
        if (month == month2 && day == day2) {
            long time = myDate.getTime();
            long time2 = d.getTime();
            //计算优先级到毫秒级
            long diff = time - time2;
            // Each test divides diff by the threshold count, so the first label reached is the
            // largest threshold not above diff: 3 hours fails the 10 and 5 hour tests and returns
            // 2小时前.
            if ((diff / 10) / 60 / 60 / 1000 >= 1)
                return "10小时前";
            if ((diff / 5) / 60 / 60 / 1000 >= 1)
                return "5小时前";
            if ((diff / 2) / 60 / 60 / 1000 >= 1)
                return "2小时前";
            if ((diff / 1) / 60 / 60 / 1000 >= 1)
                return "1小时前";
            if ((diff / 30) / 60 / 1000 >= 1)
                return "30分钟前";
            if ((diff / 15) / 60 / 1000 >= 1)
                return "15分钟前";
            if ((diff / 10) / 60 / 1000 >= 1)
                return "10分钟前";
            if ((diff / 5) / 60 / 1000 >= 1)
                return "5分钟前";
            if ((diff / 2) / 60 / 1000 >= 1)
                return "2分钟前";
            if ((diff / 1) / 60 / 1000 >= 1)
                return "1分钟前";
            if ((diff / 30) / 1000 >= 1)
                return "30秒前";
            if ((diff / 10) / 1000 >= 1)
                return "10秒前";
            // Reached for under 10 seconds, and also for a d later than now, where diff is
            // negative.
            return "刚刚";
        }
        // Yesterday is the day before today's date (day 0 rolls back to the month before).
        if (sdfDateY2d(new Date(year, month, day - 1).getTime()).equals(sdfDateY2d(d.getTime()))) {
            return "昨天" + sdfDateH2s(d.getTime());
        }

        return sdfDateM2m(d.getTime());
    }

}
