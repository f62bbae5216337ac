/*
 * Shows a list of CareItem entries in a RecyclerView, with one inflated row per item holding a
 * title, a subtitle and an icon. View lookups happen once per holder in onCreateViewHolder, and
 * onBindViewHolder only fills those views from the list by position. Clicks and long clicks go
 * through separate handler objects, which read the public listener field and report the holder's
 * current adapter position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

public class CareIntroAdapter extends RecyclerView.Adapter<CareIntroAdapter.ItemHolder> {

    /**
     * Public so the click handler classes can reach it, and it has to be set before rows are
     * bound, because binding attaches handlers only when it is non-null.
     */
    public OnItemClickListener listener;

    /**
     * Held by reference, so getItemCount always reflects the current size of the caller's list.
     */
    private ArrayList<CareItem> items;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public CareIntroAdapter(ArrayList<CareItem> items) {
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bycare_intro_service_item, parent, false);
        ItemHolder vh = new ItemHolder(v);
        vh.titleView = (TextView) v.findViewById(R.id.care_item_title);
        vh.subtitleView = (TextView) v.findViewById(R.id.care_item_subtitle);
        vh.iconView = (ImageView) v.findViewById(R.id.care_item_img);
        return vh;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;


        public ItemHolder(View view) {
            super(view);
        }


    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.titleView.setText(items.get(position).title);
        holder.iconView.setImageResource(items.get(position).imageRes);
        holder.subtitleView.setText(items.get(position).subtitle);
        // Rows bound while the listener is null get no click handlers and stay unresponsive until
        // they are rebound. The handlers read the field at click time, so swapping one non-null
        // listener for another takes effect at once.
        if (listener != null) {
            holder.itemView.setOnClickListener(new CareItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new CareItemLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
