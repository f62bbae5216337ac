/*
 * Adapts a list of KeyValue time slots to a RecyclerView, showing each slot's key as the text of
 * one item_time_slot row.
 */
package com.adapter.time;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.common.KeyValue;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

/**
 * The rows of a time picker (PickerLayoutManager): each time slot's label (its key).
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.Holder> {
    private final Context context;
    /**
     * The list is held by reference, not copied, so after changing it the caller must notify the
     * adapter for rows to update.
     */
    private final List<KeyValue> slots;

    public TimeSlotAdapter(Context context, List<KeyValue> slots) {
        this.context = context;
        this.slots = slots;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_time_slot, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the key is shown; this adapter does not use the slot's value.
        holder.textView.setText(slots.get(position).getKey());
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
