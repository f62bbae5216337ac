/*
 * Back-button listener for the toolbar of SelectLogoActivity; a click forwards to the activity's
 * onBackPressed, so it acts like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    BackClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
