/*
 * Loads another page when the footer is tapped, unless a load is pending or no LoadMoreListener is
 * set; setLoadingMore(true) runs first, so a second tap is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;

class FooterClickListener2 implements View.OnClickListener {

    final CouponAdapter2 adapter;

    FooterClickListener2(CouponAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loadingMore && adapter.loadMoreListener != null) {
            adapter.setLoadingMore(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }

}
