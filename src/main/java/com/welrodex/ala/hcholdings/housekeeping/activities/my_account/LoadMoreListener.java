/*
 * Load-more callback for the money log adapter. It requests the page in nextPage with an add-more
 * subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class LoadMoreListener implements AccountRecordAdapter.AccountLoadMoreCallback {


    final AccountActivity activity;

    LoadMoreListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // nextPage is not changed here; AccountDataSubscriber raises it only when the page comes
        // back with entries.
        activity.accountPresenter.execute
                (new AccountDataSubscriber(activity, SubscriberType.addMore)
                        , "" + activity.nextPage);
    }
}
