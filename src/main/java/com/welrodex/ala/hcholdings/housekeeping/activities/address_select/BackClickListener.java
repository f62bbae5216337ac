/*
 * Forwards a click on the bound view to the activity's onBackPressed, so it behaves like the
 * system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AddAddressActivity activity ;
    BackClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
