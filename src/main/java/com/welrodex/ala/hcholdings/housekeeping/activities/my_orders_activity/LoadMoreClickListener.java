/*
 * Footer click handler that requests the next page only when no load is running, a load-more
 * listener is set and the list already holds at least 15 orders.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    LoadMoreClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading && adapter.loadMoreListener != null && adapter.orders.size() >= 15) {
            // The loading flag is set before the request, so repeated taps or scrolls cannot start
            // a second load until showLoadingFooter(false) runs.
            adapter.showLoadingFooter(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
