/*
 * Click handler on the address-choosing screen. It opens the add-address screen and passes the
 * choosing screen in as the launching context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
    final ChooseAddressActivity activity;
    AddAddressClickListener(ChooseAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AddAddressActivity.start2(this.activity);
    }
}
