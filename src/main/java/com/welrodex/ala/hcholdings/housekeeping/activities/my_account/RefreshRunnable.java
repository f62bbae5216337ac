/*
 * Runnable posted from AccountActivity.onResume that shows the refresh spinner and starts a
 * refresh of currentPage.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class RefreshRunnable implements Runnable {

    final AccountActivity activity;

    RefreshRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The spinner is shown by hand because a programmatic refresh does not show it;
        // AccountDataSubscriber stops it when the request succeeds or fails.
        activity.refreshLayout.setRefreshing(true);
        activity.accountPresenter.execute
                (new AccountDataSubscriber(activity, SubscriberType.refresh)
                        , "" + activity.currentPage);
    }
}
