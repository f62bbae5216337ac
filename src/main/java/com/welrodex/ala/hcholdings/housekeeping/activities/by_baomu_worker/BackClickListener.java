/*
 * Sends taps on the page's back arrow to the activity's onBackPressed, so it behaves the same as
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final ByBaoMuWorkerActivity activity;

    BackClickListener(ByBaoMuWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
