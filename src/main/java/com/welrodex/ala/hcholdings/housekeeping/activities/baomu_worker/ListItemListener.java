/*
 * Opens the detail screen for a tapped list row. It passes the worker id from the adapter at that
 * position and the list's title.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class ListItemListener implements BaomuAdapter.ItemClickListener {

    final BaomuListActivity activity;
    ListItemListener(BaomuListActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onItemClick(View rootView, int adapterPosition) {
        BaomuDetailActivity.start(activity,
                activity.adapter.getBaomuId(adapterPosition),
                activity.input.title
                );
    }

    /**
     * Long presses on list rows are ignored.
     */
    @Override
    public void onItemLongClick(View rootView, int adapterPosition) {

    }
}
