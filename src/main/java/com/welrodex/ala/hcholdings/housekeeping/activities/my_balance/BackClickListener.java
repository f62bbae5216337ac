/*
 * Toolbar back button handler that passes each tap to the activity's onBackPressed, so it acts
 * like system back.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BackClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
