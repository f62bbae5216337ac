/*
 * Forwards a drawer row click to the adapter's listener with the row view and its current adapter
 * position.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class NavItemClickListener implements View.OnClickListener {
    final NavigationAdapter adapter;
    final NavigationAdapter.NavigationViewHolder holder;

    NavItemClickListener(NavigationAdapter adapter, NavigationAdapter.NavigationViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        adapter.listener.onItemClick(holder.itemView, pos);
        // Stored after the callback runs, so inside onItemClick getLastClickedText still returns
        // the previously clicked row's title.
        adapter.lastClickedText = holder.titleView;
    }
}
