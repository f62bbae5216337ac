/*
 * Starts a load when the footer is tapped, only if none is running and a LoadMoreListener is set.
 * setLoading(true) runs first, switching the footer to its progress state and blocking repeat
 * taps.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class FooterClickListener implements View.OnClickListener{
    final BaomuAdapter adapter;

    FooterClickListener(BaomuAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.loading){
            if (adapter.loadMoreListener != null){
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
