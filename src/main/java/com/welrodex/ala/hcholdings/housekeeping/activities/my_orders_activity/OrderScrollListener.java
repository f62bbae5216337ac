/*
 * Scroll listener that drives paging for the adapter. When a fast downward scroll nears the end of
 * the list, it marks the adapter as loading, shows the footer spinner and calls the load-more
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class OrderScrollListener extends RecyclerView.OnScrollListener {

    final OrderListAdapter adapter;
    final LinearLayoutManager layoutManager;

    OrderScrollListener(OrderListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Despite the field name, this stores the total item count including the footer; for
        // example, 16 orders give 17.
        adapter.firstVisibleItem = layoutManager.getItemCount();
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // With 16 orders, 17 items and a threshold of 3, a last visible position of 14 or more
        // passes, as long as this scroll moved more than 70 pixels down.
        if (!adapter.loading && adapter.firstVisibleItem <= adapter.lastVisibleItem + adapter.loadMoreThreshold && dy > 70
                && adapter.loadMoreListener != null) {

            // Fewer than 15 orders never page, matching the footer's blank hint for short lists.
            if (adapter.orders.size() >= 15) {
                adapter.showLoadingFooter(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
