/*
 * Requests page nextPage of the activity's order pay records through the activity's fetcher. The
 * response goes to a new LoadMoreSubscriber, which reaches the adapter and the page counter
 * through this listener's activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;

/**
 * Load-more listener: requests the next page of pay records
 */
class LoadMoreListener implements PaymentRecAdapter.OnLoadMoreListener {
    final PayRecordsActivity activity;

    LoadMoreListener(PayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.paymentFetcher.execute(new LoadMoreSubscriber(this), new BalanceFetcher.BalanceRequest(activity.orderId, activity.nextPage));
    }
}
