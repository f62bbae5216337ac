package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * This scroll listener controls loading more order items, when scrolling to the end of the list.
 * */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final OrderListAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(OrderListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();


        // Fires only when no load is running, the last visible position is at most
        // loadMoreThreshold past the first, and this scroll moved down by more than 70 pixels.
        if(!adapter.loading && (adapter.lastVisiblePosition <= (adapter.firstVisiblePosition + adapter.loadMoreThreshold)) && dy > 70) {
            if (adapter.loadMoreListener != null && adapter.orders.size() >= 15) { // only enabled when at least 15 orders are loaded.
                // Set before calling out, so later scroll events don't request the same page
                // again.
                adapter.setLoading(true);
                adapter.loadMoreListener.loadMore();
            }
        }
    }
}
