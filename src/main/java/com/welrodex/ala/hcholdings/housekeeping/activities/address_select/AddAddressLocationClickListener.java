/*
 * Click handler on the add-address screen that opens the map location picker once the permission
 * check passes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class AddAddressLocationClickListener implements View.OnClickListener {
    final AddAddressActivity activity;
    AddAddressLocationClickListener(AddAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // If checkLocationPermission returns false the tap does nothing, and the user has to tap
        // again.
        if(activity.checkLocationPermission()) {
            AddressLocationActivity.start(activity,21);
        }
    }
}
