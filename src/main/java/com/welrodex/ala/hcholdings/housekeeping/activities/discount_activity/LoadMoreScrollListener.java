/*
 * Starts a load-more when the user scrolls down quickly near the end of the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final CouponAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(CouponAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // firstVisibleItem receives the total item count here. The check below passes once the
        // last visible position plus 3 reaches it, for example 12 items with position 9 visible.
        adapter.firstVisibleItem = layoutManager.getItemCount();
        adapter.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // dy > 70 needs a large downward move within one callback. Slower scrolling or scrolling
        // up never triggers a load.
        if (!adapter.isLoadingMore && adapter.firstVisibleItem <= (adapter.lastVisibleItem + adapter.loadThreshold) && dy > 70) {
            if (adapter.loadMoreListener != null) {
                adapter.setLoadingMore(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
