/*
 * Receives the home page response for the banner request. On a response it hides the loading view
 * and hands the banner list to the activity. On error it hides loading and clears both
 * bannersLoaded and requestInFlight.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class BannerSubscriber extends BaseSubscriber2<HomePageRet> {
    final HomeActivity activity;

    BannerSubscriber(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(HomePageRet response) {
        onBannerLoaded(response);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.hideLoading();
        activity.bannersLoaded = false;
        activity.requestInFlight = false;
    }

    public void onBannerLoaded(HomePageRet response) {
        activity.hideLoading();

        // Only this response code shows banners and updates the flags; any other code leaves
        // bannersLoaded and requestInFlight as they were.
        if (response.getCode().equals("0000")) {
            activity.showBanners(response.getData().banner);
            activity.bannersLoaded = true;
            activity.requestInFlight = false;
        }
    }
}
