/*
 * Shows an after-sale progress log as a vertical timeline, with one row per log entry and one
 * extra footer row at the end. The first entry is drawn as the current step, with its highlight
 * colour and icon. Each row's connector line is sized from the row's own measured height. Calling
 * setLogs swaps the list and redraws every row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;

import java.util.ArrayList;

/**
 * RecycleView的Adapter
 */
public class AfterSaleLogAdapter extends RecyclerView.Adapter
{

    /**
     * Read on every count and bind call, so it must not be null.
     */
    private ArrayList<CheckAfterSaleObject.LogObject> logs;
    private Context context;
    /**
     * Any value that differs from the default type 0 returned by the base class works as the
     * marker for the footer row.
     */
    private static final int TYPE_FOOTER = 782389;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Pixel size subtracted from a row's height to get the length of its lower connector line.
     */
    private int lineOffset;

    public void setLogs(ArrayList<CheckAfterSaleObject.LogObject> logs) {
        this.logs = logs;
        notifyDataSetChanged();
    }

    public AfterSaleLogAdapter(ArrayList<CheckAfterSaleObject.LogObject> logs, Context context, RecyclerView recyclerView) {
        this.logs = logs;
        this.context = context;
        selectedColor = context.getResources().getColor(R.color.activity_check_after_sale_progress_log_item_select_color);
        unselectedColor = context.getResources().getColor(R.color.activity_check_after_sale_progress_log_item_unselect_color);
        lineOffset = (int) context.getResources().getDimension(R.dimen.activity_check_after_sale_progress_log_item_frameLayoutVerticalLine1_hright);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty log list still shows a single footer row.
        return logs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, one past the final log entry.
        if (position == logs.size()) {
            return TYPE_FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LogViewHolder) holder, position);
    }

    public LogViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LogViewHolder holder;
        // Only normal rows look up their child views; a footer holder leaves every view field
        // null.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_check_after_sale_progress_log_item, parent, false);
            holder = new LogViewHolder(view);
            holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
            holder.contentView = (TextView) view.findViewById(R.id.textViewContent);
            holder.dateView = (TextView) view.findViewById(R.id.textViewAddTime);
            holder.line1 = (FrameLayout) view.findViewById(R.id.frameLayoutVerticalLine1);
            holder.line2 = (FrameLayout) view.findViewById(R.id.frameLayoutVerticalLine2);
            holder.selectIcon = (ImageView) view.findViewById(R.id.imageViewSelect);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_check_after_sale_progress_log_item_last, parent, false);
            holder = new LogViewHolder(view);
        }
        return holder;
    }

    /**
     * Binding the footer position does nothing, which matters because its holder has no child
     * views.
     */
    public void bindHolder(LogViewHolder holder, int position) {
        if (position != logs.size()) {
            CheckAfterSaleObject.LogObject log = logs.get(position);
            holder.titleView.setText(log.getTitle());
            holder.contentView.setText(log.getContent());
            holder.dateView.setText(log.getAdd_time_text());
            ViewGroup.LayoutParams params;
            // Size 0 with mode 0 is an UNSPECIFIED measure spec, so the row is measured at its
            // natural content height before its lines are sized.
            holder.itemView.measure(0, 0);
            int itemHeight = holder.itemView.getMeasuredHeight();
            params = holder.line2.getLayoutParams();
            // Example: a 120 px row with a 20 px offset gives a 100 px lower line.
            params.height = itemHeight - lineOffset;
            holder.line2.setLayoutParams(params);
            // Row 0 hides the upper line and shows the select icon so the timeline starts there,
            // and all of its text takes the selected colour.
            if (position == 0) {
                holder.line1.setVisibility(View.INVISIBLE);
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.titleView.setTextColor(selectedColor);
                holder.contentView.setTextColor(selectedColor);
                holder.dateView.setTextColor(selectedColor);
            } else {
                holder.line1.setVisibility(View.VISIBLE);
                holder.selectIcon.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(unselectedColor);
                holder.contentView.setTextColor(unselectedColor);
                holder.dateView.setTextColor(unselectedColor);
            }
        }
    }

    /**
     * Child views are filled in by inflateHolder, not by the constructor.
     */
    public class LogViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView dateView;
        private FrameLayout line1;
        private FrameLayout line2;
        private ImageView selectIcon;

        public LogViewHolder(View view) {
            super(view);
        }
    }
}
