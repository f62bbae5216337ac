package com.views.calendarview.model;

/**
 * A day marked on the calendar: its date as given ("yyyy-MM-dd") and as parsed {year, month,
 * day}, the kind of mark (0 is none) and the data it stands for.
 */
public class TipsDay {
    private String dateString;
    private int[] date;
    private int type;
    private Object data;

    public void setDate(String dateString) {
        this.dateString = dateString;
    }

    public void setDate(int[] date) {
        this.date = date;
    }

    public String getDateString() {
        return dateString;
    }

    int[] getDate() {
        return date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTipsType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
