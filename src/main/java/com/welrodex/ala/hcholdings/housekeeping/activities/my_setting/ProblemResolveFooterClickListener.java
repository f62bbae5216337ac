/*
 * Footer tap handler that asks for the next page only when no load is running, a LoadMoreListener
 * is set and the list has at least 15 items.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

class ProblemResolveFooterClickListener implements View.OnClickListener {
    final ProblemResolveAdapter adapter;

    ProblemResolveFooterClickListener(ProblemResolveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.loading && adapter.loadMoreListener != null && adapter.items.size()>=15) {
            // Loading is flagged before the callback, so further taps are ignored until
            // setLoading(false).
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
