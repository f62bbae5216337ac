/*
 * Submits the move order only when validateOrder returns true. The request from buildOrderRequest
 * goes to orderSubmitter with an ActivityCallbackSubscriber tied to the activity. If validation
 * fails, nothing is sent.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.ActivityCallbackSubscriber;

class SubmitClickListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    SubmitClickListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateOrder()) {
            activity.orderSubmitter.execute(new ActivityCallbackSubscriber(activity), activity.buildOrderRequest());
        }
    }
}
