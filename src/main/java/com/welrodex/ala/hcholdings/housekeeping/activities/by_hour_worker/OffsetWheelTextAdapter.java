/*
 * Backs an endless-looking wheel picker: it reports Integer.MAX_VALUE rows and wraps each position
 * onto a 48-entry text list, so the list must hold at least 48 strings. offset is the adapter
 * position of the highlighted row. bindHolder styles rows up to four positions from it with tilt,
 * text size and gray level, and setOffset rebinds everything when the highlight moves. Clicks
 * report the wrapped list index, not the adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.LinkedList;

public class OffsetWheelTextAdapter
        extends RecyclerView.Adapter<OffsetWheelTextAdapter.OffsetWheelViewHolder> {
    private LinkedList<String> items;

    /**
     * Adapter position of the highlighted row; it stays 3 until setOffset is called, and
     * getSelectedIndex maps that default to index 3.
     */
    private int offset = 3;

    public WheelItemListener listener;

    BaseActivity activity;

    /**
     * Maps the highlighted row back to a list index, so offset 99 gives 99 % 48 = 3.
     */
    public int getSelectedIndex() {
        return offset % 48;
    }

    public interface WheelItemListener {
        void onItemClick(View itemView, int pos);
        void onItemLongClick(View itemView, int pos);
    }

    public OffsetWheelTextAdapter(LinkedList<String> items) {
        this.items = items;

    }

    /**
     * notifyDataSetChanged rebinds every visible row so the tilt and colors follow the new
     * highlight.
     */
    public void setOffset(int i) {
        offset = i;
        notifyDataSetChanged();
    }

    public void setListener(WheelItemListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, whatever viewType is passed.
     */
    public OffsetWheelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.endless_text_view, parent, false);

        OffsetWheelViewHolder holder = new OffsetWheelViewHolder(view);

        holder.textView = (TextView) view.findViewById(R.id.id_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(OffsetWheelViewHolder holder, int pos) {
        bindHolder(holder, pos);
    }

    public void bindHolder(OffsetWheelViewHolder holder, int position) {
        // Wraps the adapter position onto the list: position 100 shows items.get(4), since 100 %
        // 48 = 4.
        int i = position % 48;
        holder.textView.setText(items.get(i));

        // Rows above the selected one tilt forward, rows below tilt backward
        switch (position-offset) {
            // With offset 100, position 98 gives -2 and is tilted 35 degrees at 17sp in Gray400;
            // rows more than four away match no case and keep the style their view last had.
            case 0:
                holder.textView.setRotationX(0f);
                holder.textView.setTextSize(21f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.black));
                break;
            case 1:
                holder.textView.setRotationX(-20f);
                holder.textView.setTextSize(18f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray600));
                break;
            case -1:
                holder.textView.setRotationX(20f);
                holder.textView.setTextSize(18f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray600));
                break;
            case 2:
                holder.textView.setRotationX(-35f);
                holder.textView.setTextSize(17f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                break;
            case -2:
                holder.textView.setRotationX(35f);
                holder.textView.setTextSize(17f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray400));
                break;
            case 3:
                holder.textView.setRotationX(-45f);
                holder.textView.setTextSize(16f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray300));
                break;
            case -3:
                holder.textView.setRotationX(45f);
                holder.textView.setTextSize(16f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray300));
                break;
            case 4:
                holder.textView.setRotationX(-50f);
                holder.textView.setTextSize(15f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray200));
                break;
            case -4:
                holder.textView.setRotationX(50f);
                holder.textView.setTextSize(15f);
                holder.textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.Gray200));
                break;
        }

        // Listeners are only attached when one was set before binding, and they capture the
        // wrapped index i at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new OffsetWheelClickListener(this, holder, i));
            holder.itemView.setOnLongClickListener(new OffsetWheelLongClickListener(this, holder, i));
        }
    }

    @Override
    public OffsetWheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // With this count the texts repeat every 48 rows, so the wheel scrolls as if without end.
        return Integer.MAX_VALUE;
    }

    public class OffsetWheelViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;

        public OffsetWheelViewHolder(View itemView) {
            super(itemView);
        }
    }

}
