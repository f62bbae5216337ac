/*
 * Pay button handler: the order form's built request is sent through the activity's data source
 * only when the form validates, with results going to an activity-bound subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.ActivityCallbackSubscriber;

class PayButtonClickListener implements View.OnClickListener {
    final NurseOrderActivity activity;

    PayButtonClickListener(NurseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderFragment.validate()) {
            activity.dataSource.execute(new ActivityCallbackSubscriber(activity), activity.orderFragment.buildRequest());
        }
    }
}
