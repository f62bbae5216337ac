/*
 * Requests the next page when the user scrolls down near the end of a list laid out by a
 * LinearLayoutManager. RecommendAdapter attaches it and shares its loading flag, listener and item
 * list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final RecommendAdapter adapter;
    final LinearLayoutManager layoutManager;

    ScrollLoadListener(RecommendAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        // lastVisibleItem receives the adapter's total count (items plus footer), and
        // firstVisibleItem receives the last visible position.
        adapter.lastVisibleItem = layoutManager.getItemCount();
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();

        // Fires when the count is within visibleThreshold of the last visible position and this
        // scroll step moved over 70 pixels down. With 20 items the count is 21, so a last visible
        // position of 18 gives 21 <= 21 and triggers.
        if (!adapter.loading && adapter.lastVisibleItem <= (adapter.firstVisibleItem+adapter.visibleThreshold) && dy > 70 ) {
            if (adapter.loadMoreListener != null) {
                if (adapter.items.size() >= 15) {
                    adapter.setLoading(true);
                    adapter.loadMoreListener.onLoadMore();
                }



            }
        }


    }
}
