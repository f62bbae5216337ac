/*
 * Click listener that empties the AddressLocationActivity search field and then removes focus from
 * it. searchEdit must already be set when a click arrives.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    private final AddressLocationActivity activity;

    ClearTextListener(AddressLocationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.searchEdit.clearFocus();
    }
}
