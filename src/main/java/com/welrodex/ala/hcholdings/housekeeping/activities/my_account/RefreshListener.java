/*
 * Pull-to-refresh handler for the account screen. It reloads currentPage when logged in and
 * otherwise just stops the spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AccountActivity activity;

    RefreshListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (MyApp.getInstance().userManager.isLogin()) {
            // The refresh subscriber stops the spinner on success or error and resets nextPage to
            // 2 on success.
            activity.accountPresenter.execute
                    (new AccountDataSubscriber(activity, SubscriberType.refresh)
                            , "" + activity.currentPage);
        } else {
            // No request runs in this branch, so the spinner must be stopped here or it would keep
            // spinning.
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
