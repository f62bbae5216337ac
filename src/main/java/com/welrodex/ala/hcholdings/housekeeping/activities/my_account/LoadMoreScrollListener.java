/*
 * Asks the adapter's load-more callback for more records when a scroll brings the list near its
 * end.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final AccountRecordAdapter adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener(AccountRecordAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // For example, with 20 rows and position 17 the last visible one, the check is 20 <= 17 +
        // 3, which passes.
        adapter.lastVisibleItem = layoutManager.getItemCount();
        adapter.firstVisibleItem = layoutManager.findLastVisibleItemPosition();

        // The scroll step must also have dy above 70, so upward scrolls and small moves never
        // start a load; the 15-item minimum below matches the footer tap rule.
        if (!adapter.isLoading
                && adapter.lastVisibleItem <= adapter.firstVisibleItem + adapter.visibleThreshold && dy > 70) {
            if (adapter.loadMoreCallback != null&&adapter.items.size()>=15) {
                adapter.setLoading(true);
                adapter.loadMoreCallback.onLoadMore();
            }

        }
    }

}
