/*
 * Posted from onResume; it turns the refresh spinner on itself, since this path starts without a
 * swipe, and then requests the first page as a swipe does.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class RefreshRunnable implements Runnable {
    final BalanceActivity activity;

    RefreshRunnable(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.presenter.execute(new BalanceSubscriber(activity, SubscriberType.refresh), "" + activity.firstPage);
    }

}
