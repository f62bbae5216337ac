/*
 * Feeds a RecyclerView used as a time wheel. Its values are half-hour counts from midnight, shown
 * as HH:MM text. There are always Integer.MAX_VALUE rows, and each display index wraps onto the
 * value list modulo its size, so the times repeat without end. The selected display position sets
 * each row's style by distance. Taken modulo the count, it also gives getSelectedValue. Clicks
 * report the wrapped data index to a TimeItemListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class TimeWheelAdapter extends RecyclerView.Adapter {
    public TimeItemListener listener;
    BaseActivity activity;
    private final int count;

    /**
     * This is a display index and starts at 3, so with 20 values the selected value starts as
     * minuteValues[3].
     */
    private int selectedPosition=3;
    private ArrayList<Integer> minuteValues;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TimeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TimeViewHolder(View itemView) {
            super(itemView);
        }
        public TextView label;
    }

    public interface TimeItemListener {
        void onItemClick(View view,int dataPosition);
        void onItemLongClick(View view,int dataPosition);
    }

    public int getCount() {
        return count;
    }

    public int getSelectedValue(){
        // Example: 20 values with selected position 45 give index 5.
        return minuteValues.get(selectedPosition%count);
    }

    public TimeWheelAdapter(ArrayList<Integer> minuteValues) {
        this.minuteValues=minuteValues;
        // An empty list makes count 0, so binding or getSelectedValue then throws
        // ArithmeticException.
        count=minuteValues.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition=position;
        notifyDataSetChanged();
    }

    public void setListener(TimeItemListener listener) {
        this.listener=listener;
    }

    /**
     * Reads the input as half hours: 17 gives hour 8 and rest 1, so "08:30", and 36 gives "18:00".
     * Hours under 10 get a leading zero. Hours are not wrapped, so 50 gives "25:00", and a
     * negative odd input gets no minute digits.
     */
    public static String formatMinutes(int minuteIndex) {
        int rest=minuteIndex%2;
        int hour=minuteIndex/2;
        boolean bigger=hour<10;
        StringBuilder sb=new StringBuilder();
        if (bigger) {
            sb.append("0");
        }
        sb.append(hour + ":");

        if (rest == 0) {
            sb.append("00");
        }
        if (rest == 1) {
            sb.append("30");
        }
        return sb.toString();
    }


    /**
     * viewType is ignored; every row uses one layout, and the label is stored on the holder.
     */
    public TimeViewHolder inflateHolder(ViewGroup viewGroup, int index) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.endless_text_view,viewGroup,false);
        TimeViewHolder viewHolder=new TimeViewHolder(view);
        viewHolder.label= (TextView) view.findViewById(R.id.id_tv);
        return viewHolder;
    }

    public void bindHolder(TimeViewHolder holder, final int displayIndex) {
        // Example: display index 45 with 20 values binds value index 5.
        int dataIndex = displayIndex % count;
        holder.label.setText(formatMinutes(minuteValues.get(dataIndex)));

        // Rows within four positions of the selection tilt, shrink and fade with distance,
        // mirrored above and below. The selected row is upright, size 21 and black.
        switch ((displayIndex-selectedPosition)){
            case -4:
                holder.label.setRotationX(50);
                holder.label.setTextSize(15);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray200));
                break;
            case -3:
                holder.label.setRotationX(45);
                holder.label.setTextSize(16);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray300));
                break;
            case -2:
                holder.label.setRotationX(35);
                holder.label.setTextSize(17);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                break;
            case -1:
                holder.label.setRotationX(20);
                holder.label.setTextSize(18);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray600));
                break;
            case 0:
                holder.label.setRotationX(0);
                holder.label.setTextSize(21);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.black));
                break;
            case 1:
                holder.label.setRotationX(-20);
                holder.label.setTextSize(18);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray600));
                break;
            case 2:
                holder.label.setRotationX(-35);
                holder.label.setTextSize(17);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                break;
            case 3:
                holder.label.setRotationX(-45);
                holder.label.setTextSize(16);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray300));
                break;
            case 4:
                holder.label.setRotationX(-50);
                holder.label.setTextSize(15);
                holder.label.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray200));
                break;
            // Rows further than four positions away keep whatever style a reused holder last had.
            default:
        }

        // The attached listeners read adapter.listener when the click happens.
        if (listener != null) {
            holder.itemView.setOnClickListener(new TimeClickListener(this, holder, dataIndex));
            holder.itemView.setOnLongClickListener(new TimeLongClickListener(this, holder, dataIndex));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed, so the wheel never reaches an end, whatever the number of
        // values.
        return Integer.MAX_VALUE;
    }
}
