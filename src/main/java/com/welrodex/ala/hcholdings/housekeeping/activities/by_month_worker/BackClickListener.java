/*
 * Click handler for the toolbar back icon; it runs the activity's normal back navigation through
 * onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ByMonthWorkerIntroductionActivity activity;

    BackClickListener(ByMonthWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
