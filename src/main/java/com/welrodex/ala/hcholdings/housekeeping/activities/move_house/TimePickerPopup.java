/*
 * Shows a full-screen picker with a day wheel and a half-hour wheel, and turns the chosen day
 * offset and slot into text or a Unix timestamp in seconds. Tapping the anchor sends a message
 * through PopupClickListener and PopupMessageHandler, which calls showPopup. The window and both
 * wheels are built on the first call and reused after that. Scroll listeners track the centered
 * rows, and the confirm and cancel buttons get their own listeners. The choice lives in the shared
 * SelectedDateTime, which getSelectedTimestamp and isSelectedInFuture read.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.OffsetWheelTextAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.PlainWheelTextAdapter;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.LinkedList;

public class TimePickerPopup {
    /**
     * Null until the first showPopup call, then kept so later calls reuse the same window.
     */
    PopupWindow popup;
    Handler handler = new PopupMessageHandler(this);
    BaseActivity activity;
    DateSelectionListener listener;
    private View anchor;
    /**
     * Starts at today with slot 0, which is 00:00.
     */
    SelectedDateTime selected = new SelectedDateTime();

    /**
     * dayOffset counts days from today; halfHourIndex counts half hours from midnight, so 0 to 47
     * spans one day.
     */
    public static final class SelectedDateTime {
        int dayOffset = 0;
        int halfHourIndex = 0;
        boolean checked = false;

        @Override
        public String toString() {
            // Example: dayOffset 1 and halfHourIndex 19 give tomorrow's month and day followed by
            // 09:30.
            GregorianCalendar result = new GregorianCalendar();
            result.add(GregorianCalendar.DAY_OF_YEAR, this.dayOffset);
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            return format.format(result.getTime()) + " " + formatHalfHour(this.halfHourIndex);
        }
    }

    /**
     * Starts from now so month and year rollovers come out right, shifts by dayOffset, then sets
     * the time from the slot (slot 27 is 13:30). Milliseconds are not reset but are dropped by the
     * division.
     */
    public int getSelectedTimestamp() {
        GregorianCalendar result = new GregorianCalendar();
        result.add(GregorianCalendar.DAY_OF_YEAR, selected.dayOffset);
        int hour = selected.halfHourIndex / 2;
        int min = selected.halfHourIndex % 2;
        result.set(GregorianCalendar.HOUR_OF_DAY, hour);
        if (min == 1) {
            result.set(GregorianCalendar.MINUTE, 30);
        } else {
            result.set(GregorianCalendar.MINUTE, 0);
        }
        result.set(GregorianCalendar.SECOND, 0);
        return (int) (result.getTimeInMillis() / 1000);
    }

    /**
     * Compares whole seconds; a slot equal to the current second is not in the future, and an
     * earlier half hour today is past.
     */
    public boolean isSelectedInFuture() {
        GregorianCalendar cal = new GregorianCalendar();
        return (getSelectedTimestamp() > (int) (cal.getTimeInMillis() / 1000));
    }

    public TimePickerPopup(BaseActivity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        anchor.setOnClickListener(new PopupClickListener(this, activity));
    }

    public SelectedDateTime getSelected() {
        return selected;
    }

    // Index 3 is today, so the list starts two days before today
    private static LinkedList<String> buildDayList() {
        LinkedList<String> dayList = new LinkedList<>();
        GregorianCalendar cal = new GregorianCalendar();
        // Starting four days back and adding a day before each entry makes index 0 three days
        // before today, index 3 today and index 4 tomorrow, with 1000 entries in total.
        cal.add(GregorianCalendar.DAY_OF_YEAR, -4);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        for (int i = 0; i < 1000; i++) {
            cal.add(GregorianCalendar.DAY_OF_YEAR, 1);
            if (i == 2) {
                dayList.add(formatter.format(cal.getTime()));
            } else if (i == 3) {
                dayList.add(formatter.format(cal.getTime()) + "(今天)");
            } else if (i == 4) {
                dayList.add(formatter.format(cal.getTime()) + "(明天)");
            } else {
                dayList.add(formatter.format(cal.getTime()));
            }
        }

        return dayList;
    }

    private static LinkedList<String> buildTimeList() {
        LinkedList<String> timeList = new LinkedList<>();
        // Exactly 48 entries, 00:00 through 23:30, so a list index equals a halfHourIndex.
        for (int i = 0; i < 48; i++) {
            timeList.add(formatHalfHour(i));
        }

        return timeList;
    }

    /**
     * Pads hours below 10 with one zero: index 19 gives hour 9 and half 1, so 09:30. Indexes past
     * 47 do not wrap, so 48 prints 24:00.
     */
    private static String formatHalfHour(int index) {
        int half = index % 2;
        int hour = index / 2;
        boolean extraZero = hour < 10;
        StringBuilder builder = new StringBuilder();
        if (extraZero) {
            builder.append("0");
        }
        builder.append(hour + ":");
        if (half == 0) {
            builder.append("00");
        }
        if (half == 1) {
            builder.append("30");
        }

        return builder.toString();
    }

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    public void showPopup() {
        if (popup == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popuwindow_settime, null);

            // Rows are 32 dp; the density turns that into pixels (64 at density 2). Half of it is
            // the rounding threshold given to both scroll listeners.
            int itemHeight = (int) (32 * activity.displayMetrics.density);
            int halfItemHeight = itemHeight / 2;

            RecyclerView dayList = (RecyclerView) popupView.findViewById(R.id.select_date_rv);
            dayList.setLayoutManager(new LinearLayoutManager(activity));
            PlainWheelTextAdapter dayAdapter = new PlainWheelTextAdapter(buildDayList());
            dayList.setAdapter(dayAdapter);
            dayList.addOnScrollListener(new ScrollOffsetListener(this, dayList, itemHeight, halfItemHeight, dayAdapter));

            RecyclerView timeList = (RecyclerView) popupView.findViewById(R.id.select_hour_rv);
            timeList.setLayoutManager(new LinearLayoutManager(activity));
            OffsetWheelTextAdapter timeAdapter = new OffsetWheelTextAdapter(buildTimeList());
            timeList.setAdapter(timeAdapter);
            timeList.addOnScrollListener(new HeightScrollListener(this, itemHeight, halfItemHeight, timeList, timeAdapter));
            // Position is the current hour's whole-hour slot plus 48; at 14:20 that is 28 + 48 =
            // 76.
            timeList.scrollToPosition(new GregorianCalendar().get(GregorianCalendar.HOUR_OF_DAY) * 2 + 48);

            TextView cancel = (TextView) popupView.findViewById(R.id.cancel_time);
            cancel.setOnClickListener(new DialogDismissListener(this));
            TextView confirm = (TextView) popupView.findViewById(R.id.confirm_time);
            confirm.setOnClickListener(new ConfirmSelectionListener(this, timeAdapter, dayAdapter));

            popup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Set on every call before showAtLocation, because PopupWindow applies these settings when
        // the window is next shown.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface DateSelectionListener {
        void onDateSelected(SelectedDateTime time);
    }
}
