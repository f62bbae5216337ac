/*
 * Handles the response to an order submission. When the code is "0000" it opens PayOrderActivity2
 * with the returned data and finishes the order activity; any other code does nothing here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class OrderResponseSubscriber extends BaseSubscriber2 {
    final ByBaoMuWorkerOrderActivity activity;

    OrderResponseSubscriber(ByBaoMuWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object response2) {
        handleOrderResponse((OrderIdResponse) response2);
    }

    public void handleOrderResponse(OrderIdResponse response) {
        if (response.getCode().equals("0000")) {
            PayOrderActivity2.start4(activity, response.getData(),
                    3, 0);

            // Finishing after starting the payment screen takes the order form off the back stack,
            // so it is not shown again on return.
            activity.finish();
        }
    }
}
