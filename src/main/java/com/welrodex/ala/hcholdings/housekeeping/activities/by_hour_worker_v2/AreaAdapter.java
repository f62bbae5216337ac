/*
 * Lists service areas as rows of city and area text. The list is held by reference and replaced
 * wholesale through setAreas, which redraws every row. Click handlers are attached once per holder
 * and look up the listener at event time, so a listener set after the rows exist still receives
 * events.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceAreaItem;

import java.util.ArrayList;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {

    public OnAreaClickListener listener;
    private ArrayList<ServiceAreaItem> areas;

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public interface OnAreaClickListener {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    /**
     * No per-item diff is computed, so every visible row rebinds. The list must not be null,
     * because getItemCount calls size on it.
     */
    public void setAreas(ArrayList<ServiceAreaItem> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    public AreaAdapter(ArrayList<ServiceAreaItem> areas) {
        this.areas = areas;
    }

    public class AreaHolder extends RecyclerView.ViewHolder {
        private TextView cityText;
        private TextView areaText;

        public AreaHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at the moment of the tap, so it reflects moves,
                    // but it can be NO_POSITION while an update is pending.
                    if (listener != null) listener.onItemClick(v, getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) listener.onItemLongClick(v, getAdapterPosition());
                    // The press counts as handled only when a listener exists, and in that case no
                    // ordinary click follows the long press.
                    return listener != null;
                }
            });
        }
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.area_table_item1, parent, false);
        AreaHolder holder = new AreaHolder(itemView);
        holder.areaText = (TextView) itemView.findViewById(R.id.textViewArea);
        holder.cityText = (TextView) itemView.findViewById(R.id.textViewCity);
        return holder;
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        holder.cityText.setText(areas.get(position).city);
        holder.areaText.setText(areas.get(position).area);
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }
}
