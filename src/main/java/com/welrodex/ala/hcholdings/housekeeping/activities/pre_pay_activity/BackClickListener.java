/*
 * Click handler for the back icon in PrePayActivity's toolbar; a tap calls the activity's
 * onBackPressed, the same path as the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PrePayActivity activity;

    BackClickListener(final PrePayActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(final View v) {
        activity.onBackPressed();
    }
}
