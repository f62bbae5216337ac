/*
 * Routes a click to the intro activity's onBackPressed, giving the same result as the system back
 * key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
    private final ByHourWorkerIntroductionActivityV2 activity;

    IntroBackClickListener(ByHourWorkerIntroductionActivityV2 activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
