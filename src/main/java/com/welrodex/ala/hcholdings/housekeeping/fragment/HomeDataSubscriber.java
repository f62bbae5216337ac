/*
 * Receives the home reply from HomeFragment's loader. Only a reply whose code equals
 * BaseResult.SUCCESS_CODE replaces the fragment's data; any other keeps what is shown.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class HomeDataSubscriber extends BaseSubscriber2<HomePageRet> {
    final HomeFragment fragment;

    HomeDataSubscriber(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(HomePageRet ret) {
        if (BaseResult.SUCCESS_CODE.equals(ret.getCode())) {
            // Assigned before showList, because showList reads data to build the list.
            fragment.data = ret.getData();
            fragment.showList();
        }
    }
}
