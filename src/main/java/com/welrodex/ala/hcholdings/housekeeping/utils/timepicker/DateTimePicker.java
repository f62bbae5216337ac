/*
 * Drives a popup date and half-hour time picker tied to an anchor view. A tap posts a delayed
 * message whose handler calls showPopup, which builds the two-wheel popup once and reuses it
 * afterwards. Confirming copies the wheel values into the shared Selection and checks them against
 * the SlotRange lead hours. It then either shows a notice or closes the popup and notifies the
 * listener. Days are offsets from today, and times are half-hour slots from midnight.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimePicker implements WheelItems {
    /**
     * The confirm listener writes dayOffset and halfHourIndex here. getItemCount and
     * Selection.toString read them back.
     */
    Selection selection = new Selection();
    /**
     * Built by the first showPopup and kept afterwards, so wheel positions and the date-only
     * layout persist across openings.
     */
    PopupWindow popup;
    OnSelectedListener listener;
    BaseActivity activity;
    SlotRange range;
    private View anchorView;
    /**
     * showPopup reads this only while first building the popup, so call setDateOnly before the
     * first opening. getItemCount reads it on every check.
     */
    private boolean dateOnly = false;
    private String customNotice;
    private boolean hasCustomNotice = false;
    /**
     * Setting this to false widens the day list by three days on each side and skips the initial
     * date-wheel scroll.
     */
    private boolean fullRange = true;

    public DateTimePicker(BaseActivity a, View v, SlotRange r) {
        activity = a;
        anchorView = v;
        range = r;
        v.setOnClickListener(new ShowPickerClickListener(this, a));
    }
    public DateTimePicker(BaseActivity a, View v, SlotRange r, boolean f) {
        activity = a;
        anchorView = v;
        range = r;
        fullRange = f;
        v.setOnClickListener(new ShowPickerAltClickListener(this, a));
    }
    /**
     * Field initializers run before either constructor body, so this handler already exists when
     * the anchor's click listener is attached.
     */
    Handler handler = new PopupHandler(this);

    public Selection getSelection() {
        return selection;
    }

    public boolean isConfirmed() {
        return selection.confirmed;
    }

    private ArrayList<Integer> buildDayList() {
        ArrayList<Integer> values = new ArrayList<>();

        // With dayStart 0 and dayEnd 6, this yields 0..6 (seven days). With fullRange false, it
        // yields -3..9. A start above the end yields an empty list.
        if(fullRange)
        for (int i = range.dayStart; i <= range.dayEnd; i++) values.add(i);
        else
        {
            for (int i = range.dayStart - 3; i <= range.dayEnd + 3; i++) values.add(i);
        }
        return values;
    }

    private ArrayList<Integer> buildHourList() {
        ArrayList<Integer> values = new ArrayList<>();
        // Values are half-hour slots, the unit halfHourIndex uses. For example, 16..40 yields 25
        // entries from 08:00 to 20:00.
        for (int i = range.hourStart; i <= range.hourEnd; i++) {
            values.add(i);
        }
        return values;
    }

    /**
     * @param value half-hour slots since midnight, e.g. 0 is 00:00, 1 is 00:30
     */
    private static String formatHalfHour(int value) {
        // For 19, hour 9 is padded to "09:", and the odd remainder appends "30", giving "09:30".
        // For 24, the result is "12:00".
        boolean minute30 = value % 2 == 1;
        int hour = value / 2;
        boolean shouldPadding = hour < 10;
        StringBuilder sb = new StringBuilder();
        if (shouldPadding) sb.append("0");
        sb.append(hour + ":");
        if (value % 2 == 0) sb.append("00");
        if (minute30) sb.append("30");
        return sb.toString();
    }

    public void setListener(OnSelectedListener l) {
        listener = l;
    }

    public void setDateOnly() {
        dateOnly = true;
    }

    public void showPopup() {
        if (popup == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View loginView = inflater.inflate(R.layout.popuwindow_settime, null);
            // Row height is 32dp converted to pixels. Half of it is the threshold both scroll
            // listeners use to round to the nearest row.
            int height = (int) (activity.displayMetrics.density * 32);
            int half = height / 2;
            RecyclerView dateRecyclerView = (RecyclerView) loginView.findViewById(R.id.select_date_rv);
            dateRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            final DateWheelAdapter adapter = new DateWheelAdapter(buildDayList(),fullRange);
            dateRecyclerView.setAdapter(adapter);
            dateRecyclerView.addOnScrollListener(new DateScrollListener(this, height, dateRecyclerView, half, adapter));
            RecyclerView timeRecyclerView = (RecyclerView) loginView.findViewById(R.id.select_hour_rv);
            timeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            final TimeWheelAdapter adapter2 = new TimeWheelAdapter(buildHourList());
            timeRecyclerView.setAdapter(adapter2);
            timeRecyclerView.addOnScrollListener(new HourScrollListener(this, height, timeRecyclerView, half, adapter2));

            if (dateOnly) {
                dateRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                timeRecyclerView.setVisibility(View.GONE);
            }

            final GregorianCalendar calendar = new GregorianCalendar();
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int mintune = calendar.get(Calendar.MINUTE);
            int minute30 = 0;
            minute30 = mintune >= 30 ? 1 : 0;
            // Turns the wall clock into a half-hour slot rounded down. For example, 14:40 becomes
            // 14*2+1=29, which is comparable with hourStart and hourEnd.
            hourOfDay = hourOfDay * 2 + minute30;
            AppLog.logLogout("---hourOfDay:" + hourOfDay + "   startHour" + range.hourStart);

            // Both wheels start from position count*5-3. The time wheel then moves one past the
            // current slot, so hourStart 16 at slot 29 adds 29-16+1=14. Once past hourEnd, the
            // offset is capped at hourEnd-hourStart.
            if (hourOfDay <= range.hourStart) {
                timeRecyclerView.scrollToPosition((adapter2.getCount() * 5) - 3);
                if(fullRange)
                dateRecyclerView.scrollToPosition((adapter.getDayCount() * 5) - 3);
            } else if (hourOfDay < range.hourEnd) {
                timeRecyclerView.scrollToPosition((adapter2.getCount() * 5) - 3 + (hourOfDay - range.hourStart + 1));
                if(fullRange)
                dateRecyclerView.scrollToPosition((adapter.getDayCount() * 5) - 3);

            } else if (hourOfDay >= range.hourEnd) {
                timeRecyclerView.scrollToPosition((adapter2.getCount() * 5) - 3 + (range.hourEnd - range.hourStart));
                if(fullRange)
                dateRecyclerView.scrollToPosition((adapter.getDayCount() * 5) - 3);
            }

            TextView cancel = (TextView) loginView.findViewById(R.id.cancel_time);
            cancel.setOnClickListener(new CancelClickListener(this));

            TextView confirm = (TextView) loginView.findViewById(R.id.confirm_time);
            confirm.setOnClickListener(new ConfirmClickListener(this, adapter2, adapter));

            popup = new PopupWindow(loginView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public int getItemCount() {
        // Builds today plus dayOffset days at the selected half-hour, keeping the current seconds,
        // and returns Unix seconds. For example, dayOffset 1 with slot 29 gives tomorrow at 14:30.
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(Calendar.DAY_OF_YEAR, selection.dayOffset);
        AppLog.logLogout("selectedDate:" + selection.dayOffset);
        int hour = selection.halfHourIndex / 2;
        int minute = selection.halfHourIndex % 2;
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, hour);
        if (minute == 1) {
            gregorianCalendar.set(Calendar.MINUTE, 30);
        } else {
            gregorianCalendar.set(Calendar.MINUTE, 0);
        }

        // Date-only pickers are judged at 23:59 of the chosen day.
        if (dateOnly) {
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, 23);
            gregorianCalendar.set(Calendar.MINUTE, 59);
        }

        return (int) (gregorianCalendar.getTimeInMillis() / 1000);
    }

    @Override
    public boolean isCircular() {
        int wallClock = (int) (System.currentTimeMillis() / 1000) + range.minAheadHours * 3600;
        GregorianCalendar instance = new GregorianCalendar();
        instance.setTimeInMillis(wallClock * 1000);
        int allowedtime = (int) (System.currentTimeMillis() / 1000) + range.minAheadHours * 3600;
        AppLog.logLogout("1111"+(getItemCount()>allowedtime));
        AppLog.logLogout("2222"+(getItemCount()<((int) (System.currentTimeMillis() / 1000) + range.maxAheadHours * 3600)));

        AppLog.logLogout("---" + getItemCount() + "  allowed:" + allowedtime);
        // True only when the selected time is strictly after now plus minAheadHours and strictly
        // before now plus maxAheadHours. With bounds of 2 and 72, a slot one hour ahead fails.
        return getItemCount()>allowedtime&&getItemCount()<((int) (System.currentTimeMillis() / 1000) + range.maxAheadHours * 3600);
    }

    @Override
    public String getCurrentText() {
        // Until setCustomNotice is called, this returns a default notice built from minAheadHours.
        return hasCustomNotice ? customNotice : "服务时间必须在下单时间" + range.minAheadHours + "小时以后";
    }

    public void setCustomNotice(String notice) {
        this.customNotice = notice;
        hasCustomNotice = true;
    }

    public static final class Selection {
        @Override
        public String toString() {
            // Formats today plus dayOffset as month and day, then appends the slot as HH:mm. For
            // example, dayOffset 0 with slot 29 ends in 14:30.
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.add(Calendar.DAY_OF_YEAR, dayOffset);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

            String date = dateFormat.format(gregorianCalendar.getTime());
            String time = DateTimePicker.formatHalfHour(halfHourIndex);
            return date + " " + time;
        }

        /**
         * The confirm listener sets this only after the range check passes.
         */
        boolean confirmed = false;
        int dayOffset = 0;
        int halfHourIndex = 0;
    }

    public interface OnSelectedListener {
        void onTimeSelected(Selection selection);
    }

    public static class SlotRange {
        private int dayStart;
        private int dayEnd;
        /**
         * Inclusive time-wheel bounds, counted in half-hour slots.
         */
        private int hourStart;
        private int hourEnd;
        /**
         * Lead-time bounds in hours from now, which isCircular compares with the selected
         * timestamp.
         */
        private int minAheadHours;
        private int maxAheadHours;

        public SlotRange(int dayStart, int dayEnd, int hourStart, int hourEnd, int minAheadHours, int maxAheadHours) {
            this.dayStart = dayStart;
            this.dayEnd = dayEnd;
            this.hourStart = hourStart;
            this.hourEnd = hourEnd;
            this.minAheadHours = minAheadHours;
            this.maxAheadHours = maxAheadHours;
        }
    }
}
