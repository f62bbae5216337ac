/*
 * Starts a load-more from scrolling when the end of the list comes within reach.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final PaymentRecAdapter adapter;
    final LinearLayoutManager layoutManager;

    ListScrollListener(PaymentRecAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.lastVisible = layoutManager.getItemCount();
        adapter.firstVisible = layoutManager.findLastVisibleItemPosition();
        // lastVisible now holds the item count (records plus footer) and firstVisible the last
        // visible position. A load starts when none is running, the count is at most that position
        // plus preloadThreshold, this step scrolled down more than 70 px, and a listener is set.
        // E.g. 16 items with 13 last visible: 16 <= 16.
        if (!adapter.loading && adapter.lastVisible <= adapter.firstVisible + adapter.preloadThreshold
                && dy > 70 && adapter.loadMoreListener != null) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }

}
