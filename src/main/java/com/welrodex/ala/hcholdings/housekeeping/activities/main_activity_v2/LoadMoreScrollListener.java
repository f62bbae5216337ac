/*
 * Triggers a load-more from scrolling: on each scroll it records the item count and the last
 * visible position in the adapter, then requests more when the list is near its end.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ContentAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(ContentAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        adapter.lastPosition = layoutManager.getItemCount();
        adapter.lastVisibleCount = layoutManager.findLastVisibleItemPosition();

        // Fires only when nothing is loading, the item count is within visibleThreshold of the
        // last visible position, and the list moved down by more than 70 pixels; with 20 items,
        // last visible 17 and a threshold of 3, 20 <= 20 passes.
        if (!adapter.loading && adapter.lastPosition <= adapter.lastVisibleCount
                + adapter.visibleThreshold
                && dy > 70) {
            if (adapter.loadMoreListener != null) {
                // only load more once at least a full page is shown
                if (adapter.items.size() >= 15) {
                    adapter.setLoading(true);
                    adapter.loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
