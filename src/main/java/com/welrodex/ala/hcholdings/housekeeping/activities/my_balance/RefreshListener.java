/*
 * Swipe-to-refresh handler that reloads the first page with a refresh subscriber for logged-in
 * users.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BalanceActivity activity;

    RefreshListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // When logged out no request is made, so the spinner the swipe turned on is switched off
        // here instead.
        if (MyApp.getInstance().userManager.isLogin())
            activity.presenter.execute(new BalanceSubscriber(activity, SubscriberType.refresh), "" + activity.firstPage);
        else activity.refreshLayout.setRefreshing(false);
    }

}
