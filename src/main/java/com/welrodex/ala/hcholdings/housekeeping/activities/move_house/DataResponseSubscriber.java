package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ListResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class DataResponseSubscriber extends BaseSubscriber2 {
    final MoveOrderActivity activity;

    DataResponseSubscriber(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleData((ListResult) o);
    }

    /**
     * Needs at least two car types: entry 0 goes to the first car page and entry 1 to the second.
     * A shorter list throws.
     */
    public void handleData(ListResult response) {
        activity.firstCarFragment.bindCarInfo(response.getData().get(0));
        activity.secondCarFragment.bindCarInfo(response.getData().get(1));
    }
}
