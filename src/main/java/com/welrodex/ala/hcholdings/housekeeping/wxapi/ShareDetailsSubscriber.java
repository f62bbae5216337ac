/*
 * Handles the server reply to the share-details request sent by WXEntryActivity after a successful
 * share. When the code is "0000" and the data is present with status 1, it shows an OK tip popup
 * anchored on the activity's root layout and hands the reply to ShareHintCallback for its text and
 * button. With code "0000" and no data or any other status, it closes the activity. Errors go to
 * ExceptionToaster with the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class ShareDetailsSubscriber extends BaseSubscriber {
    final WXEntryActivity activity;

    ShareDetailsSubscriber(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object responseObj) {
        handleResponse((DetailResponse) responseObj);
    }

    @Override
    public void onError(Throwable arg0) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) arg0);
    }

    public void handleResponse(DetailResponse response) {
        // Any other code leaves the activity open and shows nothing.
        if (response.getCode().equals("0000")) {
            if (response.getData() != null && response.getData().getStatus() == 1) {
                PopupHelper.showOkTipPopup(activity, activity.rootLayout, null, 0, new ShareHintCallback(this, response));
            } else {
                activity.finish();
            }
        }
    }
}
