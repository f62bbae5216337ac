/*
 * Lets a tap on the list footer start a load-more. It uses the same guard as scrolling: nothing
 * happens while a load is pending or when no listener is set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final CouponAdapter adapter;

    FooterClickListener(CouponAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.isLoadingMore && adapter.loadMoreListener != null) {
            adapter.setLoadingMore(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
