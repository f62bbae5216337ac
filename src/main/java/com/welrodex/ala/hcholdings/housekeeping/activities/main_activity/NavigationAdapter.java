/*
 * Builds navigation drawer rows from two parallel arrays, one of label strings and one of icon
 * resource ids, inflating navigation_list_item for each. Handlers attached at bind time forward
 * clicks and long presses to listener, and the click handler also stores the row's title view in
 * lastClickedText. NoOpNavItemListener lets a caller override only the callback it needs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {
    private String[] texts;
    private int[] icons;
    public NavItemListener listener;
    /**
     * Null until the first click on a row; written by NavItemClickListener and returned by
     * getLastClickedText.
     */
    TextView lastClickedText;

    public void setListener(NavItemListener listener) {
        this.listener = listener;
    }

    /**
     * Icons come first in the argument list but texts drive getItemCount, so ids must have at
     * least texts.length entries or binding a later row fails.
     */
    public NavigationAdapter(int[] ids, String[] texts) {
        this.texts = texts;
        this.icons = ids;
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_list_item, parent, false);
        NavigationViewHolder viewHolder = new NavigationViewHolder(view);
        TextView textView = (TextView) view.findViewById(R.id.text_nav);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon_nav);
        viewHolder.titleView = textView;
        viewHolder.iconView = iconView;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder viewHolder, int i) {
        viewHolder.titleView.setText(texts[i]);
        viewHolder.iconView.setImageResource(icons[i]);
        // Handlers are attached only while a listener is set, so setListener has to be called
        // before rows bind.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new NavItemClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(new NavItemLongClickListener(this, viewHolder));
        }
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    public TextView getLastClickedText() {
        return lastClickedText;
    }

    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public NavigationViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoOpNavItemListener implements NavItemListener {
        @Override
        public void onItemClick(View v, int position) {
        }

        @Override
        public void onItemLongClick(View v, int position) {
        }
    }

    public interface NavItemListener {
        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);
    }
}
