/*
 * Backs a finite wheel picker over its text list, one row per entry with no wrapping. offset is
 * the adapter position of the highlighted row. bindHolder tilts, sizes and grays rows up to four
 * positions from it, and setOffset rebinds all rows when the highlight moves. Clicks report the
 * position captured at bind time.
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

public class PlainWheelTextAdapter
        extends RecyclerView.Adapter<PlainWheelTextAdapter.PlainWheelViewHolder> {
    private LinkedList<String> items;

    /**
     * Adapter position of the highlighted row; it starts at 3, which getSelectedIndex turns into
     * 0.
     */
    private int offset = 3;

    public PlainWheelItemListener listener;

    BaseActivity activity;

    /**
     * Returns the index three rows above the highlight: offset 5 gives 2, the default 3 gives 0,
     * and an offset below 3 gives a negative value.
     */
    public int getSelectedIndex() {
        return offset - 3;
    }

    public interface PlainWheelItemListener {
        void onItemClick(View itemView, int pos);
        void onItemLongClick(View itemView, int pos);
    }

    public PlainWheelTextAdapter(LinkedList<String> items) {
        this.items = items;

    }

    /**
     * notifyDataSetChanged rebinds every visible row so the styling follows the new highlight.
     */
    public void setOffset(int i) {
        offset = i;
        notifyDataSetChanged();
    }

    public void setListener(PlainWheelItemListener listener) {
        this.listener = listener;
    }

    /**
     * Every row uses the same layout, whatever viewType is passed.
     */
    public PlainWheelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.endless_text_view, parent, false);

        PlainWheelViewHolder holder = new PlainWheelViewHolder(view);

        holder.textView = (TextView) view.findViewById(R.id.id_tv);
        return holder;
    }

    @Override
    public void onBindViewHolder(PlainWheelViewHolder holder, int pos) {
        bindHolder(holder, pos);
    }

    public void bindHolder(PlainWheelViewHolder holder, int position) {
        // position indexes the list directly, so it always lies within items.size().
        holder.textView.setText(items.get(position));

        // Rows above the selected one tilt forward, rows below tilt backward
        switch (position-offset) {
            // With offset 5, row 7 gives 2 and is tilted -35 degrees at 17sp in Gray400; rows more
            // than four away match no case and keep the style their recycled view last had.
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

        // Short clicks go to PlainWheelClickListener and long clicks to ServiceLongClickListener,
        // both holding the bind-time position, and they are only attached when a listener is
        // already set.
        if (listener != null) {
            holder.itemView.setOnClickListener(new PlainWheelClickListener(this, holder, position));
            holder.itemView.setOnLongClickListener(new ServiceLongClickListener(this, holder, position));
        }
    }

    @Override
    public PlainWheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlainWheelViewHolder extends RecyclerView.ViewHolder{
        public TextView textView;

        public PlainWheelViewHolder(View itemView) {
            super(itemView);
        }
    }

}
