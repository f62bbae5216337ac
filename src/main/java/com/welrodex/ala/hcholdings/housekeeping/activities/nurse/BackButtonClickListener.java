/*
 * Click listener that forwards a tap on its view to the order activity's back handling through
 * onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final NurseOrderActivity activity;

    BackButtonClickListener(NurseOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
