package com.views.calendarview.model;

import java.util.List;

/**
 * One month page of the CalendarView; its days are built on first show and kept.
 */
public class CalendarMonth {
    private int year;
    private int month;
    private boolean selected;
    private List<CalendarDay> days;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
    }
}
