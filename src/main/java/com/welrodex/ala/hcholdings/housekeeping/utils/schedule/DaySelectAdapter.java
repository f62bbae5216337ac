/*
 * Recycler adapter that lists day offsets from today as date-and-weekday labels and tracks one
 * selected row. DayClickListener changes selectedIndex and passes the day value to selectListener.
 * DayHandler then redraws all rows, so the white background moves to the new row. Labels come from
 * the formatter held in the listener field, which is DefaultDayFormatter by default.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DaySelectAdapter extends RecyclerView.Adapter<DaySelectAdapter.DayViewHolder>{


    /**
     * Offsets 2 through 9: eight days, starting two days after today.
     */
    public static ArrayList<Integer> defaultDays(){
        ArrayList<Integer> days = new ArrayList<>();
        for(int i = 2; i < 10;i++){
            days.add(i);
        }
        return days;
    }

    /**
     * A position in days, not a day value, and it starts on the first row. getSelectedDay needs a
     * non-empty days list.
     */
    int selectedIndex = 0;

    public int getSelectedIndex(){
        return selectedIndex;
    }
    public int getSelectedDay(){
        return days.get(selectedIndex);
    }

    public void setListener(DaySelectListener listener){
        this.selectListener = listener;
    }
    public DaySelectListener selectListener;
    public static interface DaySelectListener{
        public void onDaySelected(int day);
    }
    public static interface DayFormatter{
        public String format(int day); //if day == 0 ,it would mean today
    }

    public static class DefaultDayFormatter implements DayFormatter{
        @Override
        public String format(int day) {
            // The offset is added to the current date, so day 0 is today and day 1 is tomorrow.
            // For example, on a Friday, offset 2 gives the following Sunday's MM/dd followed by
            // the Sunday label.
            GregorianCalendar cal = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
            cal.add(Calendar.DAY_OF_YEAR, day);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            String weekday = weekdayLabel(cal.get(Calendar.DAY_OF_WEEK));
            String dayLabel = sdf.format(cal.getTime());
            return dayLabel + weekday;
        }

        /**
         * Maps a Calendar DAY_OF_WEEK constant to its bracketed weekday label. Any value outside
         * the seven constants gets the Sunday label.
         */
        private static final String weekdayLabel(int dayOfWeek){
           String result;
            switch (dayOfWeek){
                case Calendar.MONDAY:
                    result = "（周一）";
                    break;
                case Calendar.TUESDAY:
                    result = "（周二）";
                    break;
                case Calendar.WEDNESDAY:
                    result = "（周三）";
                    break;
                case Calendar.THURSDAY:
                    result = "（周四）";
                    break;
                case Calendar.FRIDAY:
                    result = "（周五）";
                    break;
                case Calendar.SATURDAY:
                    result = "（周六）";
                    break;
                case Calendar.SUNDAY:
                    result = "（周日）";
                    break;
                default:
                    result = "（周日）";
                    break;
            }

            return result;
        }
    }


    /**
     * Day offsets shown in list order. The list is stored by reference, so changes made by the
     * caller appear after the next redraw.
     */
    ArrayList<Integer> days;

    public DaySelectAdapter(ArrayList<Integer> days){
        this.days = days;
    }

    /**
     * Receives DayClickListener's delayed message and redraws the whole list.
     */
    Handler handler = new DayHandler(this);
    /**
     * Formatter that turns each day value into its row label.
     */
    DayFormatter listener = new DefaultDayFormatter();

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_select_item, parent, false);
        DayViewHolder viewHolder = new DayViewHolder(itemView);
        viewHolder.label
                = (TextView) itemView.findViewById(R.id.selected_day);
        // The listener keeps the holder, so it reads the holder's current position at click time
        // rather than a position fixed at creation.
        itemView.setOnClickListener(new DayClickListener(this, viewHolder));
        viewHolder.container
                = (RelativeLayout) itemView.findViewById(R.id.selected_day_holder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DayViewHolder pcHolder, int position) {

        pcHolder.label.setText(listener.format(days.get(position)));
        // Only the selected row gets the plain white background; every other row gets the gray
        // ripple.
        if (position == selectedIndex) {
            pcHolder.container.setBackgroundResource(R.color.white);
        } else {
            pcHolder.container.setBackgroundResource(R.drawable.ripple_gray);
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        private TextView label;
        private RelativeLayout container;

        public DayViewHolder(View itemView) {
            super(itemView);
        }
    }
}
