/*
 * Asks the adapter's LoadMoreListener for more coupons while the list is scrolled down near its
 * end.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    final CouponAdapter2 adapter;
    final LinearLayoutManager layoutManager;

    LoadMoreScrollListener2(CouponAdapter2 adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        adapter.lastVisiblePosition = layoutManager.getItemCount();
        adapter.firstVisiblePosition = layoutManager.findLastVisibleItemPosition();

        // Fires only when no load is pending, the item count is at most the last visible index
        // plus the threshold, and this scroll step moved more than 70 pixels down; for example,
        // with 20 items and index 17 visible, 20 ≤ 17 + 3 passes.
        if (!adapter.loadingMore && adapter.lastVisiblePosition <= adapter.firstVisiblePosition + adapter.loadMoreThreshold && dy > 70) {
            //只向下滚动的时候触发
            if (adapter.loadMoreListener != null) {
                adapter.setLoadingMore(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
