/*
 * Starts a load-more request when the adapter's footer is tapped. It only fires if no load is
 * running, a listener is set and at least 15 items are already shown.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final ProblemTypeAdapter adapter;

    LoadMoreClickListener(ProblemTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading) {
            if (adapter.loadMoreListener != null) {
                if (adapter.items.size() >= 15) {
                    // Marks loading before the request, so repeat taps are ignored until
                    // setLoading(false).
                    adapter.setLoading(true);
                    adapter.loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
