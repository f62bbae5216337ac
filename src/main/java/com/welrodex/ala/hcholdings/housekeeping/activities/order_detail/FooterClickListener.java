/*
 * Starts loading the next page when the list footer is tapped, unless a load is running or no
 * listener is set; setting loading first makes repeat taps do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final PaymentRecAdapter adapter;

    FooterClickListener(PaymentRecAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading && adapter.loadMoreListener != null) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
