/*
 * Stores the list of after-sale reasons from a network reply on the activity. Once the reasons
 * field is non-null, AfterSaleDataGuardClickListener lets the reason popup open.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class AfterSaleDataSubscriber extends BaseSubscriber2 {
    final AfterSaleActivity activity;

    AfterSaleDataSubscriber(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onDataLoaded((StringListResponse) o);
    }

    public void onDataLoaded(StringListResponse result) {
        // No code check is made here, so whatever getData returns, null included, replaces the
        // field.
        activity.reasons = result.getData();
    }
}
