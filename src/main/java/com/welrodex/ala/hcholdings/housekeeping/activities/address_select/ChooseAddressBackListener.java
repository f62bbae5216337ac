/*
 * Click listener that forwards any click to the given ChooseAddressActivity's onBackPressed, so
 * the view it is attached to acts like the back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class ChooseAddressBackListener implements View.OnClickListener{
    private final ChooseAddressActivity activity;

    ChooseAddressBackListener(ChooseAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
