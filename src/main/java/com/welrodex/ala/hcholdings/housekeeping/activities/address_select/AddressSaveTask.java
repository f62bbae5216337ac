package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Sends the built address info on whichever thread runs this task. Any exception is only printed,
 * so the caller gets no failure signal.
 */
class AddressSaveTask implements Runnable{
    final AddAddressActivity activity;
    AddressSaveTask(AddAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            AddressRemoteCall mHttpCall = new AddressRemoteCall(MyApp.getHttpClient());
            UserAddressObject addressInfo = activity.buildAddressInfo();

            mHttpCall.query(addressInfo);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
