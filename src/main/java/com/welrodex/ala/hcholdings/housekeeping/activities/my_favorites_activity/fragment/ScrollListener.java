/*
 * Starts loading the next page when a downward scroll brings the list near its end.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final FavoritesAdapter adapter;
    final LinearLayoutManager layoutManager;

    ScrollListener(FavoritesAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // lastVisible receives the total row count, footer included; firstVisible receives the
        // last visible position.
        this.adapter.lastVisible = this.layoutManager.getItemCount();
        this.adapter.firstVisible = this.layoutManager.findLastVisibleItemPosition();
        // Fires when nothing is loading, the view is within loadThreshold rows of the end, the
        // scroll moved more than 70 pixels down, a listener is set and there are at least 15
        // items. For example, 16 items make 17 rows, so a last visible position of 14 qualifies.
        if (!this.adapter.loading &&
                this.adapter.lastVisible <= this.adapter.firstVisible + this.adapter.loadThreshold &&
                dy > 70 && this.adapter.loadMoreListener != null && this.adapter.items.size() >= 15) {
            this.adapter.setLoading(true);
            this.adapter.loadMoreListener.onLoadMore();
        }
    }
}
