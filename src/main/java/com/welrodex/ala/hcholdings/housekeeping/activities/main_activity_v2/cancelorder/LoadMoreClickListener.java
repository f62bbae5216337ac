/*
 * Starts a next-page load when tapped, unless a load is already running, no listener is set, or
 * fewer than 15 orders are listed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    LoadMoreClickListener(OrderListAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading && adapter.loadMoreListener != null) {
            if(adapter.orders.size() < 15) {
                return;
            }
            // Set before the request so that further taps are ignored until a subscriber clears
            // the flag.
            adapter.setLoading(true);
            adapter.loadMoreListener.loadMore();
        }
    }
}
