/*
 * Sends a click on the release screen's toolbar back icon to ReleaseDemandActivity.onBackPressed,
 * so it behaves like the back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ReleaseDemandActivity activity;

    BackClickListener(ReleaseDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
