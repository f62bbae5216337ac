/*
 * Receives the company detail reply from the loader and passes its payload to the activity for
 * display only when the code is "0000"; any other code leaves the page unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class CompanyInfoCallback extends BaseSubscriber {

    final CompanyIntroductionActivity outerActivity;
    CompanyInfoCallback(CompanyIntroductionActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onNext(Object t) {
        // The cast assumes the loader emits a ShopDetailRet; any other type throws
        // ClassCastException here.
        ShopDetailRet r = (ShopDetailRet) t;
        handleResponse(r);
    }

    public void handleResponse(ShopDetailRet result) {
        if (result.getCode().equals("0000")) {
            outerActivity.showCompanyInfo(result.getData());
        }
    }
}
