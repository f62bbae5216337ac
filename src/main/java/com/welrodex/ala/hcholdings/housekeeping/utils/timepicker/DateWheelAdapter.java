/*
 * Feeds a RecyclerView used as a date wheel. Each row shows the date a given number of days from
 * today and is styled by its distance from the selected position. In infinite mode there are
 * Integer.MAX_VALUE rows, and each display index maps onto the offset list modulo its size, so the
 * dates repeat; otherwise there is one row per offset. setSelectedPosition stores the display
 * index of the selected row and rebinds every row. getSelectedDayOffset maps that index back to a
 * day offset. Click callbacks receive the wrapped data index, not the display position.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelAdapter extends RecyclerView.Adapter {

    public DateItemListener listener;
    BaseActivity activity;
    private final int dayCount;
    private boolean infinite=true;

    /**
     * This is a display index and starts at 3. With three offsets it wraps, so it first points at
     * offset index 0.
     */
    private int selectedPosition=3;
    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日");
    private ArrayList<Integer> dayOffsets;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        public DateViewHolder(View itemView) {
            super(itemView);
        }
        public TextView label;
    }

    public interface DateItemListener {
        void onItemClick(View view,int dataPosition);
        void onItemLongClick(View view,int dataPosition);
    }

    public DateWheelAdapter(ArrayList<Integer> dayOffsets) {
        this.dayOffsets =dayOffsets;
        // dayCount is fixed here; an empty list makes it 0, and every later modulo by it throws
        // ArithmeticException.
        dayCount = dayOffsets.size();
    }

    public DateWheelAdapter(ArrayList<Integer> dayOffsets,boolean infinite){
        this.dayOffsets=dayOffsets;
        dayCount=dayOffsets.size();
        this.infinite=infinite;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getSelectedDayOffset(){
        // Example: offsets [0,1,2,5] with selected position 10 give index 2, which is offset 2.
        return dayOffsets.get(selectedPosition%dayCount);
    }

    public void setSelectedPosition(int position) {
        selectedPosition=position;
        notifyDataSetChanged();
    }

    public void setListener(DateItemListener listener) {
        this.listener=listener;
    }

    /**
     * Formats the date dayOffset days from today using the default locale and time zone, and
     * appends one fixed suffix for offset 1 and another for offset 0.
     */
    private String formatDay(int dayOffset) {
        GregorianCalendar gc=new GregorianCalendar();
        gc.add(Calendar.DAY_OF_YEAR,dayOffset);
        String formatedDateStr=dateFormat.format(gc.getTime());

        if (dayOffset ==1){
            formatedDateStr+="(明天)";
        }else if (dayOffset ==0){
            formatedDateStr+="(今天)";
        }
        return formatedDateStr;
    }

    /**
     * viewType is ignored; every row uses one layout, and the label is stored on the holder so
     * binding needs no lookup.
     */
    public DateViewHolder inflateHolder(ViewGroup viewGroup, int index) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.endless_text_view,viewGroup,false);
        DateViewHolder viewHolder=new DateViewHolder(view);
        viewHolder.label= (TextView) view.findViewById(R.id.id_tv);
        return viewHolder;
    }

    public void bindHolder(DateViewHolder holder, final int displayIndex) {
        // Example: display index 9 with four offsets binds offset index 1.
        int dayOff = displayIndex % dayCount;
        holder.label.setText(formatDay(dayOffsets.get(dayOff)));

        // Rows within four positions of the selection tilt, shrink and turn greyer with distance.
        // The tilt is positive above the selection and negative below it. The selected row itself
        // is upright, size 21 and black.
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
            // Rows more than four positions away get no style here and keep whatever a reused
            // holder last had.
            default:
        }

        // Listeners are attached only while a listener is set. The click objects read
        // adapter.listener when the click happens, not when the row is bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new DateClickListener(this,holder,dayOff));
            holder.itemView.setOnLongClickListener(new DateLongClickListener(this,holder,dayOff));
        }
    }

    @Override
    public int getItemCount() {
        // In infinite mode, Integer.MAX_VALUE rows let the wheel scroll as if it had no end.
        return infinite?Integer.MAX_VALUE:dayOffsets.size();
    }
}
