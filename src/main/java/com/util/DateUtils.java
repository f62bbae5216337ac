package com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the other version's screens write them: "2018-1-5" (no padding), "2018-1" for a month,
 * "2018-1-5 09:00" for a visit time; times sent to the server are in seconds.
 */
public class DateUtils {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Today and the six days after it.
     */
    public static List<DayInfo> getWeekDays() {
        List<DayInfo> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            days.add(new DayInfo(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * The start of the day "y-M-d" in milliseconds; 0 when it is no such date.
     */
    public static long toMillis(String day) {
        Date date = parse("yyyy-M-d", day);
        return date == null ? 0 : date.getTime();
    }

    public static String formatYearMonth(long millis) {
        return new SimpleDateFormat("yyyy-M", Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new Date(millis));
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    /**
     * The day "y-M-d" in seconds; 0 when it is no such date.
     */
    public static long parseDay(String day) {
        return toMillis(day) / 1000;
    }

    /**
     * The time "y-M-d H:m" in seconds; 0 when none is given.
     */
    public static long parseTime(String time) {
        Date date = parse("yyyy-M-d H:m", time);
        return date == null ? 0 : date.getTime() / 1000;
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static class DayInfo {
        private final int year;
        private final int month;
        private final int day;
        private final String weekday;

        DayInfo(int year, int month, int day, String weekday) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.weekday = weekday;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public String getWeekday() {
            return weekday;
        }
    }
}
