/*
 * Handles footer taps and starts a load only when none is running, a load-more callback is set and
 * the adapter holds at least 15 items.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final AccountRecordAdapter adapter;

    FooterClickListener(AccountRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(!adapter.isLoading&&adapter.loadMoreCallback!=null&&adapter.items.size()>=15) {
            // The flag is set before the callback runs, so further taps are ignored until
            // finishLoading.
            adapter.setLoading(true);
            adapter.loadMoreCallback.onLoadMore();
        }
    }

}
