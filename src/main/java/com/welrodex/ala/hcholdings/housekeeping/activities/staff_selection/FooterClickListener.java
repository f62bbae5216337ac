/*
 * Footer tap handler. It starts a load-more only when no load is running, a listener exists and at
 * least 15 items are listed, and it sets loading first so further taps are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final StaffListAdapter adapter;

    FooterClickListener(StaffListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading && adapter.loadMoreListener != null && adapter.items.size() >= 15) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }

    }
}
