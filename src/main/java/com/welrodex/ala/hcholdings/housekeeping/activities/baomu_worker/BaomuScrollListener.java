/*
 * Starts the adapter's next-page load during scrolling on a LinearLayoutManager list. On each
 * scroll it writes the total item count and the last visible index into the adapter fields. A load
 * starts only when none is running, the end is within loadMoreThreshold rows, a LoadMoreListener
 * is set, and the scroll moved down more than 70 pixels. setLoading(true) runs before the listener
 * call.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class BaomuScrollListener extends RecyclerView.OnScrollListener{
    final BaomuAdapter adapter;
    final LinearLayoutManager layoutManager;

    BaomuScrollListener(BaomuAdapter adapter, LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        super.onScrolled(recyclerView, dx, dy);


        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Example: 20 staff plus the footer make 21; with last visible index 18, 21 <= 18 + 3
        // holds, so a downward step of more than 70 pixels starts a load.
        if (!adapter.loading
                && adapter.lastVisiblePosition <= adapter.firstVisiblePosition + adapter.loadMoreThreshold
                && dy > 70) {
            // End has been reached
            if (adapter.loadMoreListener != null) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
