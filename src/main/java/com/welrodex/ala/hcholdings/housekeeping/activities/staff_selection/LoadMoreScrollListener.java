/*
 * Scroll handler that asks the adapter's load-more listener for another page when the user scrolls
 * down near the end of the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final StaffListAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(StaffListAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // firstVisiblePosition receives the total row count, footer included, rather than a
        // position.
        adapter.firstVisiblePosition = layoutManager.getItemCount();
        adapter.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // For example, with 21 rows and last visible position 18, 21 <= 18 + 3 holds, so a load
        // starts if dy is more than 70 pixels and at least 15 items exist.
        if (!adapter.loading && adapter.firstVisiblePosition <= adapter.lastVisiblePosition + adapter.loadThreshold) {
            if (dy > 70 && adapter.loadMoreListener != null && adapter.items.size() >= 15) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }

}
