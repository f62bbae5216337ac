/*
 * Back button on the edit-address screen. It behaves like the system back key by calling the
 * activity's onBackPressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class EditAddressBackClickListener implements View.OnClickListener {
    final EditAddressActivity activity;
    EditAddressBackClickListener(EditAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
