/*
 * Starts a load-more on tap if nothing is loading, a listener is set and at least 15 items are
 * held; loading is set first, so repeated taps are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final ContentAdapter adapter;

    LoadMoreClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading && adapter.loadMoreListener != null) {
            if (adapter.items.size() >= 15) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
