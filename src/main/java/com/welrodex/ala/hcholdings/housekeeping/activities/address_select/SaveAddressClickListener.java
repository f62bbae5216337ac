/*
 * Save button on the edit-address screen. If validation passes, it copies the input into the
 * address and sends the built record through the presenter. The SaveAddressSubscriber it creates
 * closes the screen on success.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class SaveAddressClickListener implements View.OnClickListener {
    final EditAddressActivity activity;
    SaveAddressClickListener(EditAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.validateInput()){
            activity.fillAddressFromInput();

            activity.presenter.execute(
                    new SaveAddressSubscriber(SaveAddressClickListener.this)
                    ,activity.buildAddressRecord());
        }
    }
}
