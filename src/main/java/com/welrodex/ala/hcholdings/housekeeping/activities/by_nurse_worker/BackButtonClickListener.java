/*
 * Routes a click on the toolbar back icon to ByNurseWorkerActivity.onBackPressed, so it acts like
 * the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final ByNurseWorkerActivity activity;

    BackButtonClickListener(ByNurseWorkerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
