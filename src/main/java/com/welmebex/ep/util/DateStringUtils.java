/*
 * Converts server date strings into display labels and epoch milliseconds. Each method builds its
 * own SimpleDateFormat in the default locale and time zone. On a ParseException it prints the
 * stack trace and returns an empty string or 0. A null argument is not caught.
 */
package com.welmebex.ep.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateStringUtils {
    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and adds one month to both that date and now. If the month
     * indexes and the years match, it returns "本月". Otherwise it returns the original month with
     * "月".
     */
    public static String getNextMonthLabel(String date){
        try {
            // A new formatter per call means no formatter state is shared between threads.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // DateFormat.parse reads only a leading match, so any text after the seconds is
            // ignored.
            Date date1 = format.parse(date);//有可能ParseException

            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            cal.add(Calendar.MONTH, 1);

            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.MONTH, 1);

            int month2 = cal2.get(Calendar.MONTH);

            int month = cal.get(Calendar.MONTH);

            // If the date and today fall in the same month of the same year, both shifted months
            // match and the label is 本月; a date in April gives index 4 and the text 4月.
            if(month2==month && cal2.get(Calendar.YEAR)==cal.get(Calendar.YEAR)){
                return "本月";
            }

            // 加一个月后的月份下标即原月份数，十二月会回到0
            return (month == Calendar.JANUARY ? 12 : month)+"月";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty string when parsing fails.
        return "";
    }

    /**
     * Re-formats a full timestamp as month and day, so a value with month 03 and day 05 becomes
     * 03-05.
     */
    public static String getShortDate(String date){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date1 = format.parse(date);

            SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");

            return format2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Expects a date-only string and gives midnight of that day in the default time zone; a full
     * timestamp also parses, because trailing text is ignored.
     */
    public static long getDateMillis(String date){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = format.parse(date);//有可能ParseException

            return date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 0 on parse failure, which cannot be told apart from the epoch.
        return 0;
    }

    /**
     * Keeps only the clock time of a full timestamp, as HH:mm:ss.
     */
    public static String getTimeOfDay(String date){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date1 = format.parse(date);

            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");

            return format2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Formatting to "yyyy-MM" and parsing back drops the day and time. This gives midnight on the
     * first of that month in the default time zone.
     */
    public static long getMonthStartMillis(String date){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date1 = format.parse(date);

            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM");

            // For a value on the 17th at 09:30, the yyyy-MM text keeps only the year and month,
            // and parsing it back yields day 1 at 00:00.
            return format2.parse(format2.format(date1)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 when parsing fails.
        return 0;
    }
}
