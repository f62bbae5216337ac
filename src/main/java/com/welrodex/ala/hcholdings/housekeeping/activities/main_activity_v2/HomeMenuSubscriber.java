package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.TaskResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

/**
 * Keeps the start configuration and redraws the tab icons with it; without one the local icons
 * stay.
 */
class HomeMenuSubscriber extends BaseSubscriber<Object> {
    final HomeActivity2 activity;

    HomeMenuSubscriber(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        TaskResponse response = (TaskResponse) result;
        if (response.getData() != null && !activity.isFinishing()) {
            activity.homeConfig = response.getData();
            activity.showTab(activity.getCurrentTab());
        }
    }
}
