/*
 * Handles taps on the list footer by asking the adapter's listener for the next page, the same
 * request ScrollLoadListener makes on scroll.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    FooterClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(!adapter.loading && adapter.loadMoreListener != null) {
            // With fewer than 15 items nothing is requested. Loading is set before the callback,
            // so repeated taps are ignored until setLoading(false) is called.
            if (adapter.items.size() >= 15) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }

        }
    }
}
