/*
 * Receives the company detail reply and passes its data to CompanyInfoFragment.showCompany.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CompanyInfoSubscriber extends BaseSubscriber2 {
    final CompanyInfoFragment fragment;
    CompanyInfoSubscriber(CompanyInfoFragment f){
        super();
        this.fragment = f;
    }

    @Override
    public void onNext(Object o) {
        onCompanyLoaded((ShopDetailRet) o);
    }

    public void onCompanyLoaded(ShopDetailRet response){
        // No result code is checked; getData is passed straight to the fragment.
        fragment.showCompany(response.getData());
    }
}
