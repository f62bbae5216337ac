package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CarTypeInfo;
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
     * Needs at least two car types: entry 0 goes to growAnimation and entry 1 to shrinkAnimation.
     * A shorter list throws.
     */
    public void handleData(ListResult<CarTypeInfo> response) {
        activity.growAnimation.bindCarType(response.getData().get(0));
        activity.shrinkAnimation.bindCarType(response.getData().get(1));
    }
}
