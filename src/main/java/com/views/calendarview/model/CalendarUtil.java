package com.views.calendarview.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the cells of a month page: whole weeks from Sunday to Saturday, the month's own days
 * framed by the last days of the month before and the first days of the month after.
 */
public class CalendarUtil {

    /**
     * @param month       1 to 12
     * @param selectDay   {year, month, day} of the selected day
     * @param today       {year, month, day} of today
     * @param tipsDays    the marked days, with their parsed dates
     */
    public static List<CalendarDay> getMonthDays(int year, int month, int[] selectDay, int[] today, List<TipsDay> tipsDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (leading + monthDays + 6) / 7 * 7;
        calendar.add(Calendar.DAY_OF_MONTH, -leading);

        List<CalendarDay> days = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            int[] date = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
            int monthType = i < leading ? 0 : (i < leading + monthDays ? 1 : 2);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int weekType = dayOfWeek == Calendar.SATURDAY ? 1 : (dayOfWeek == Calendar.SUNDAY ? 2 : 0);
            days.add(new CalendarDay(date, monthType, weekType, findTipsDay(date, tipsDays),
                    Arrays.equals(date, today), Arrays.equals(date, selectDay)));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static TipsDay findTipsDay(int[] date, List<TipsDay> tipsDays) {
        if (tipsDays != null) {
            for (TipsDay tipsDay : tipsDays) {
                int[] tipsDate = tipsDay.getDate();
                if (tipsDate != null && tipsDate.length >= 3 && Arrays.equals(date, Arrays.copyOf(tipsDate, 3))) {
                    return tipsDay;
                }
            }
        }
        return null;
    }
}
