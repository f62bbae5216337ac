/*
 * Triggers load-more while the user scrolls down near the end of a ProblemTypeAdapter list that
 * uses a LinearLayoutManager, with the same guards as the footer tap.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ProblemTypeAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(ProblemTypeAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // lastVisiblePosition receives the total row count, footer included, and
        // firstVisiblePosition receives the index of the last visible row.
        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: 20 items plus the footer give a count of 21; with a last visible index of 18,
        // 21 <= 18 + 3 fires. dy > 70 limits this to downward scrolls of more than 70 pixels in
        // one callback.
        if (!adapter.loading && adapter.lastVisiblePosition <= adapter.firstVisiblePosition + adapter.loadMoreThreshold
                && dy > 70) {
            if (adapter.loadMoreListener != null) {
                if (adapter.items.size() >= 15) {
                    adapter.setLoading(true);
                    adapter.loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
