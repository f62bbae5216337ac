/*
 * Shows AreaPrice entries in a RecyclerView behind one extra header row at position 0, so every
 * data position is shifted by one. The header has its own layout and view type, and its holder has
 * no text views. Data rows show the area label, passed through SuperscriptHelper, and the time
 * label. Clicks and long clicks go to an OnPriceClickListener through PriceClickListener and
 * PriceLongClickListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
    public OnPriceClickListener listener;
    private ArrayList<AreaPrice> items;

    public static interface OnPriceClickListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }

    public void setOnPriceClickListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    public PriceAdapter(ArrayList<AreaPrice> items) {
        this.items = items;
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {
        private TextView areaText;
        private TextView priceText;
        public PriceViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(PriceViewHolder viewHolder, int position) {
        // Position 0 is the header, whose holder's text views are null, so only later positions
        // are bound. Position 1 shows items[0], and position 4 shows items[3].
        if (position > 0) {
            viewHolder.areaText.setText(items.get(position - 1).area);
            SuperscriptHelper.appendSuperscriptTwo(viewHolder.areaText);
            viewHolder.priceText.setText(items.get(position - 1).time);
        }
        // Attached to every row, including the header, whenever a listener is registered. The
        // reported index therefore counts the header: a click on the row for items[0] reports 1.
        if(listener != null) {
            viewHolder.itemView.setOnClickListener(
                    new PriceClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(
                    new PriceLongClickListener(this, viewHolder));
        }
    }

    /**
     * Chosen to differ from 0, the type that super.getItemViewType returns for the data rows.
     */
    private static final int HEADER_VIEW_TYPE = 354;

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup group, int type) {
        View itemView;
        PriceViewHolder vh;
        // Header rows use a layout with no id_area or id_price lookups, so their areaText and
        // priceText stay null.
        if(type == HEADER_VIEW_TYPE) {
            itemView = LayoutInflater.from(group.getContext())
                    .inflate(R.layout.byhour_intro_price_rvitem_horizental_header, group, false);
            vh = new PriceViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(group.getContext())
                    .inflate(R.layout.byhour_intro_price_rvitem_horizental, group, false);
            vh = new PriceViewHolder(itemView);
            vh.areaText = (TextView)itemView.findViewById(R.id.id_area);
            vh.priceText = (TextView)itemView.findViewById(R.id.id_price);
        }
        return vh;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: four entries give a count of 5, and an empty list still
        // shows the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW_TYPE : super.getItemViewType(position);
    }
}
