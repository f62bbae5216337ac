/*
 * Handles the save reply for the edit-address screen. It reaches the activity through the click
 * listener that created it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class SaveAddressSubscriber extends BaseSubscriber2 {

    final SaveAddressClickListener listener;

    SaveAddressSubscriber(SaveAddressClickListener listener){
        super();
        this.listener = listener;
    }
    @Override
    public void onNext(Object t) {
        BaseResult response = (BaseResult) t;
        handleResponse(response);
    }

    public void handleResponse(BaseResult result){
        // Only code "0000" closes the screen; any other code leaves it open. A null code throws
        // NullPointerException here.
        if (result.getCode().equals("0000")) {
            listener.activity.finish();
        }
    }


}
