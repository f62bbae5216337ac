/*
 * Submit button on the add-address screen. It saves the address and leaves the screen, but only
 * when validation passes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class AddAddressSubmitClickListener implements View.OnClickListener {
    final AddAddressActivity activity;
    AddAddressSubmitClickListener(AddAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
                if (activity.validateInput()) {
                    activity.submitAddress();
                    // Leaving comes after submitAddress is started. A failed validation keeps the
                    // screen open with nothing sent.
                    activity.onBackPressed();
                }
    }
}
