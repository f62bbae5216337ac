/*
 * Back button on the place search screen. It leaves the screen just as the system back key would,
 * through onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;
    SearchBackClickListener(SearchAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
