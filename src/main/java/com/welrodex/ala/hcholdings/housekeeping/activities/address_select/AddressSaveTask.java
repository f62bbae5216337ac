package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends the built address info on whichever thread runs this task. The screen has closed by then,
 * so a save that fails (no reply) or is refused is told on the main thread, as the edit screen's
 * subscriber tells it.
 */
class AddressSaveTask implements Runnable{
    final AddAddressActivity activity;
    AddressSaveTask(AddAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        BaseResult result = null;
        try {
            AddressRemoteCall mHttpCall = new AddressRemoteCall(MyApp.getHttpClient());
            UserAddressObject addressInfo = activity.buildAddressInfo();

            result = mHttpCall.query(addressInfo);

        } catch(Exception e) {
            e.printStackTrace();
        }
        if (result == null || !"0000".equals(result.getCode())) {
            Observable.error(result == null ? new NoNetworkException() : new UnexpectedCodeException(result))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber2<Object>());
        }
    }
}
