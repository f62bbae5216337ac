/*
 * Click handler that sends a view click to the baby-worker screen's back handling by calling its
 * onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final ByBabyWorkerActivity activity;

    BackClickListener(ByBabyWorkerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
