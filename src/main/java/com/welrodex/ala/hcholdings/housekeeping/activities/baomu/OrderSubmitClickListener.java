/*
 * Submit handler for BaomuOrderActivity: it starts BaomuListActivity with buildListInput only when
 * validateInput returns true, so a failed check keeps the user on the order screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.BaomuListActivity;

class OrderSubmitClickListener implements View.OnClickListener {
    final BaomuOrderActivity activity;

    OrderSubmitClickListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput())
            BaomuListActivity.start(activity, activity.buildListInput());
    }
}
