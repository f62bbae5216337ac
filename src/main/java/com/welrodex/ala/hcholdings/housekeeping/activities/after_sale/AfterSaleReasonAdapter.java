/*
 * Lists after-sale reason strings and reports item taps and long presses to one
 * OnReasonItemListener. The click listeners are attached when a holder is created, not when it is
 * bound. For that reason setOnItemClickListener must be called before the list builds its rows,
 * and rows created while no listener is set never respond.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

/**
 * RecycleView的Adapter
 */
public class AfterSaleReasonAdapter extends RecyclerView.Adapter {

    private ArrayList<String> reasons;

    public OnReasonItemListener listener;

    public void setOnItemClickListener(OnReasonItemListener listener) {
        this.listener = listener;
    }

    /**
     * Reads by position straight from the list, so a position out of range throws.
     */
    public String getReason(int pos){
        return reasons.get(pos);
    }

    public AfterSaleReasonAdapter(ArrayList<String> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReasonViewHolder) holder, position);
    }

    public ReasonViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_item, parent, false);
        ReasonViewHolder holder = new ReasonViewHolder(view);
        holder.reasonView = (TextView) view.findViewById(R.id.id_reason_item);
        holder.holderLayout = (RelativeLayout)view.findViewById(R.id.reaons_item_holder);
        // The current listener is checked once per holder; a listener set later only reaches rows
        // created after that point.
        if (listener != null) {
            holder.holderLayout.setOnClickListener(new AfterSaleReasonClickListener(this, holder));
            holder.holderLayout.setOnLongClickListener(new AfterSaleReasonLongClickListener(this, holder));
        }
        return holder;
    }

    public void bindHolder(ReasonViewHolder holder, int position) {
        holder.reasonView.setText(reasons.get(position));
    }

    /**
     * holderLayout is package-visible so the click listeners can pass it on as the clicked view.
     */
    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        private TextView reasonView;
        RelativeLayout holderLayout;
        public ReasonViewHolder(View view) {
            super(view);
        }
    }

    public interface OnReasonItemListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }
}
