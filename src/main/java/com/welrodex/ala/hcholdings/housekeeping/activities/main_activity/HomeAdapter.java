/*
 * Shows a list of ServiceItem entries as home_itemview rows. onCreateViewHolder inflates a row and
 * stores its views in the holder. onBindViewHolder fills title, subtitle and icon from the item at
 * that position and wires click handlers that report back through listener. The list is kept by
 * reference, so getItemCount follows whatever the caller later adds or removes, though the view
 * still needs a notify call to show it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    private ArrayList<ServiceItem> items;
    /**
     * Read by the click handlers when a click happens; it must be set before rows are bound,
     * because onBindViewHolder attaches handlers only while it is non-null.
     */
    public HomeItemListener listener;

    public void setListener(HomeItemListener listener) {
        this.listener = listener;
    }

    public HomeAdapter(ArrayList<ServiceItem> items) {
        this.items = items;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_itemview, parent, false);
        HomeViewHolder viewHolder = new HomeViewHolder(view);
        viewHolder.titleView = (TextView) view.findViewById(R.id.home_item_title);
        viewHolder.subtitleView = (TextView) view.findViewById(R.id.home_item_subtitle);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.home_item_iv);
        viewHolder.hotIconView = (ImageView) view.findViewById(R.id.hot_icon);
        viewHolder.containerView = (RelativeLayout) view.findViewById(R.id.home_item_container);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder viewHolder, int position) {
        viewHolder.titleView.setText(items.get(position).title);
        viewHolder.subtitleView.setText(items.get(position).subtitle);
        viewHolder.iconView.setImageResource(items.get(position).iconRes);
        // Only the first row shows the hot icon; every other row sets it to GONE so a recycled
        // view that was once row 0 does not keep it.
        viewHolder.hotIconView.setVisibility(position==0 ? View.VISIBLE : View.GONE);
        if (listener != null) {
            // New handlers are made on each bind; they hold the holder rather than the position,
            // so the position is read at click time.
            viewHolder.containerView.setOnClickListener(new HomeItemClickListener(this, viewHolder));
            viewHolder.containerView.setOnLongClickListener(new HomeItemLongClickListener(this, viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        private ImageView iconView;
        private ImageView hotIconView;
        private RelativeLayout containerView;

        public HomeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The position passed to these callbacks is whatever holder.getAdapterPosition() returns at click time.
     */
    public interface HomeItemListener {
        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);
    }
}
