/*
 * Subscriber for order creation: it takes the new order id from the OrderIdResponse, opens
 * PayOrderActivity2 through start4 with that id, the activity's service type and 0, then finishes
 * PickStaffActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class OrderCreatedSubscriber extends BaseSubscriber2 {
    final PickStaffActivity activity;

    OrderCreatedSubscriber(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        OrderIdResponse ret = (OrderIdResponse) data;
        onOrderCreated(ret);
    }

    public void onOrderCreated(OrderIdResponse ret) {
        PayOrderActivity2.start4(activity, ret.getData(), activity.serviceType, 0);
        // Finishing after the start call removes the picking screen from the back stack.
        activity.finish();
    }
}
