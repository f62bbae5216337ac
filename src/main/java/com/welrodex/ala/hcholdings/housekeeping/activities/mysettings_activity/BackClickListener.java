/*
 * Forwards taps on the settings toolbar's back icon to the activity's onBackPressed, the same path
 * the system back key takes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.mysettings_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MysettingsActivity activity;

    BackClickListener(MysettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
