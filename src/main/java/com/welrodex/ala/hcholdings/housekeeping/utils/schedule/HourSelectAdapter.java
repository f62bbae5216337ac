/*
 * Recycler adapter that shows a header row followed by one row per start hour. Hours are stored as
 * fractions, such as 8.5 for 08:30. Each hour row shows its time and, unless serviceHours is zero,
 * a grey suffix with the service length; the selected hour shows a check icon. HourClickListener
 * sets selectedIndex and HourHandler redraws the list, while setHours replaces the list from
 * outside.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class HourSelectAdapter extends RecyclerView.Adapter<HourSelectAdapter.HourViewHolder> {

    /**
     * Ten half-hour starts: 8 + i/2 gives 8.0, 8.5, and so on up to 12.5.
     */
    public static ArrayList<Float> defaultHours(){
        ArrayList<Float> result = new ArrayList<>();
        for(int i = 0; i < 10; i++){
            result.add(8F + i / 2F);
        }
        return result;
    }

    public void setListener(HourSelectListener listener){
        this.listener = listener;
    }
    public HourSelectListener listener;
    public static interface HourSelectListener{
        public void onHourSelected(float hour);
    }



    public static interface HourFormatter{
        public String format(float hour);
    }

    public static class DefaultHourFormatter implements HourFormatter{
        @Override
        public String format(float hour) {
            GregorianCalendar cal = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            // The calendar is lenient, so minutes past 59 roll into hours: 8.5 becomes 510 minutes
            // and formats as 08:30. Fractions of a minute are truncated.
            cal.set(Calendar.MINUTE, (int) (60 * hour));
            return sdf.format(cal.getTime());
        }
    }


    ArrayList<Float> hours;
    /**
     * Whole service hours shown in each row's suffix. Set from a float by truncation, so 2.5 shows
     * as 2.
     */
    int serviceHours = 3;
    /**
     * Index into hours. It is one less than the row position, because row 0 is the header.
     */
    int selectedIndex = 0;

    public HourSelectAdapter(ArrayList<Float> hours){
        this.hours = hours;
    }

    Handler handler = new HourHandler(this);
    HourFormatter formatter = new DefaultHourFormatter();

    public void setServiceHours(float duration){
        serviceHours = (int) duration;
        notifyDataSetChanged();
    }
    /**
     * Replaces the list and resets the selection to the first hour, so an earlier pick is dropped.
     */
    public void setHours(ArrayList<Float> hours, float duration){
        this.hours = hours;
        selectedIndex = 0;
        serviceHours = (int) duration;
        notifyDataSetChanged();
    }


    @Override
    public HourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_hour_select_item, parent, false);
        HourViewHolder viewHolder = new HourViewHolder(itemView);
        viewHolder.label = (TextView) itemView.findViewById(R.id.selected_hour);
        viewHolder.container = (RelativeLayout) itemView.findViewById(R.id.selected_hour_holder);
        viewHolder.container.setOnClickListener(new HourClickListener(this, viewHolder));
        viewHolder.checkIcon = (ImageView) itemView.findViewById(R.id.selected_hour_check_state);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(HourViewHolder pcHolder, int position) {
        String hrstr = "(服务时间"+serviceHours+"小时)";
        if(position == 0){
            pcHolder.label.setText("选择开始时间");
        } else {
            // With zero service hours, the suffix and the HTML parsing are both skipped.
            if(serviceHours == 0){
                final String labelStr = formatter.format(hours.get(position - 1));
                pcHolder.label.setText(labelStr);
            } else {
                final String labelStr = formatter.format(hours.get(position - 1)) + "<font color=#E0E0E0>"+hrstr+"</font>";
                pcHolder.label.setText(Html.fromHtml(labelStr));
            }
        }
        // The check icon follows the selection offset by the header: with selectedIndex 0, row 1
        // is checked.
        if(position == selectedIndex+1){
            pcHolder.checkIcon.setImageResource(R.drawable.checked);
        } else{
            pcHolder.checkIcon.setImageResource(R.color.TransparentWhite);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty hours list still shows a single row.
        return hours.size()+1;
    }

    public float getSelectedHour(){
        // Returns -1 when there are no hours; TimeSelectHandler treats any negative value as no
        // selection.
        return hours.size() > 0 ? hours.get(selectedIndex) : -1;
    }

    public class HourViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkIcon;
        private TextView label;
        private RelativeLayout container;
        public HourViewHolder(View itemView) {
            super(itemView);

        }
    }
}
