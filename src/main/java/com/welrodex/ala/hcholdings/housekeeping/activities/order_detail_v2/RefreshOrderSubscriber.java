/*
 * Subscriber for a refresh request. When the result code is "0000", it reloads the order detail
 * with the activity's current serviceType and orderId. Any other code leaves the screen as it is,
 * and onNext casts each item to BaseResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class RefreshOrderSubscriber extends BaseSubscriber {

    final OrderDetailActivity2 activity;

    RefreshOrderSubscriber(OrderDetailActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onNext(Object o) {
        onSuccess((BaseResult)o);
    }

    public void onSuccess(BaseResult result){
        if(result.getCode().equals("0000")){
            //重新加载订单
            activity.loadOrderByType(activity.serviceType, activity.orderId);
        }
    }

}
