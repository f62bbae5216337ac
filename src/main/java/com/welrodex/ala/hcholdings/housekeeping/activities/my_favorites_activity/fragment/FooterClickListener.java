/*
 * Starts the next page on a footer tap when nothing is loading, a listener is set and at least 15
 * items are shown.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final FavoritesAdapter adapter;

    FooterClickListener(FavoritesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.loading && adapter.loadMoreListener != null && adapter.items.size() >= 15) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }

    }
}
