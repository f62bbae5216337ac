package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

/**
 * Toolbar back button. It takes the same path as the system back key.
 */
class AccountBackClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountBackClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
