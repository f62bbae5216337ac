/*
 * Load-more callback that runs the activity's presenter with an addMore subscriber and nextPage
 * sent as a string, such as "2".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class LoadMoreListener implements BalanceAdapter.BalanceLoadMoreCallback {
    final BalanceActivity activity;

    LoadMoreListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.presenter.execute(new BalanceSubscriber(activity, SubscriberType.addMore), "" + activity.nextPage);
    }

}
