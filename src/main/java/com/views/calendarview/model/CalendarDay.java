package com.views.calendarview.model;

/**
 * One cell of a month page: its date {year, month, day}; monthType 0 for a day of the month
 * before, 1 of the month shown, 2 of the month after; weekType 1 on Saturday, 2 on Sunday, 0
 * otherwise; the tip marked on it, if any; whether it is today and whether it is selected.
 */
public class CalendarDay {
    private final int[] date;
    private final int monthType;
    private final int weekType;
    private final TipsDay tipsDay;
    private final boolean today;
    private final boolean selected;

    CalendarDay(int[] date, int monthType, int weekType, TipsDay tipsDay, boolean today, boolean selected) {
        this.date = date;
        this.monthType = monthType;
        this.weekType = weekType;
        this.tipsDay = tipsDay;
        this.today = today;
        this.selected = selected;
    }

    public int[] getDate() {
        return date;
    }

    public int getMonthType() {
        return monthType;
    }

    public int getWeekType() {
        return weekType;
    }

    public TipsDay getTipsDay() {
        return tipsDay;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isSelected() {
        return selected;
    }
}
