package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class EditAddressSearchClickListener implements View.OnClickListener {
    final EditAddressActivity activity;
    EditAddressSearchClickListener(EditAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Hands the stored address and its city to the search screen.
        SearchAddressActivity.launch(this.activity,
                activity.address.getServiceAddress(),activity.address.getCity());
    }
}
