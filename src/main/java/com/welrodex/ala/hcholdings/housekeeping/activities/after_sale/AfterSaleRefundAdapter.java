/*
 * Lists refund entries as title and content rows, colouring each content line with the colour
 * string in its refund entry. Taps and long presses go to an optional OnRefundItemListener. Its
 * click listeners are attached at bind time, so a listener set later still reaches rows that are
 * bound again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;

import java.util.ArrayList;

public class AfterSaleRefundAdapter extends RecyclerView.Adapter {

    private ArrayList<CheckAfterSaleObject.RefundObject> refunds;
    public OnRefundItemListener listener;

    public void setOnItemClickListener(OnRefundItemListener listener) {
        this.listener = listener;
    }

    public AfterSaleRefundAdapter(ArrayList<CheckAfterSaleObject.RefundObject> refunds) {
        this.refunds = refunds;
    }

    @Override
    public int getItemCount() {
        // The refund list must not be null; an empty list shows no rows.
        return refunds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RefundViewHolder) holder, position);
    }

    public RefundViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_check_after_sale_progress_refund_item, parent, false);
        RefundViewHolder holder = new RefundViewHolder(view);
        holder.titleView = (TextView) view.findViewById(R.id.textViewTitle);
        holder.contentView = (TextView) view.findViewById(R.id.textViewContent);
        return holder;
    }

    public void bindHolder(RefundViewHolder holder, int position) {
        CheckAfterSaleObject.RefundObject refund = refunds.get(position);
        holder.titleView.setText(refund.getTitle());
        holder.contentView.setText(refund.getContent());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // refund colour must be a format it accepts, such as "#RRGGBB".
        holder.contentView.setTextColor(Color.parseColor(refund.getColor()));
        // Every bind puts new click objects on the recycled row, replacing the earlier ones; with
        // no listener, the old handlers stay in place.
        if (listener != null) {
            holder.itemView.setOnClickListener(new AfterSaleRefundClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new AfterSaleRefundLongClickListener(this, holder));
        }
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView contentView;

        public RefundViewHolder(View view) {
            super(view);
        }
    }

    public interface OnRefundItemListener {
        void onItemClick(View v, int pos);

        void onItemLongClick(View v, int pos);
    }
}
