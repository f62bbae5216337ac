/*
 * Handles the response to placing a move order. A success response opens the payment screen with
 * the returned order data and closes the order activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class PayOrderSubscriber extends BaseSubscriber {

    final MoveOrderActivity_v2 activity;


    PayOrderSubscriber(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object orderIdResponse) {

        // Casts without checking, so any other response type throws ClassCastException.
        handlePayResponse((OrderIdResponse) orderIdResponse);
    }

    public void handlePayResponse(OrderIdResponse orderIdResponse) {
        // Only the code "0000" goes on to payment; any other code leaves the order screen open and
        // does nothing here.
        if (orderIdResponse.getCode().equals("0000")) {
            // The order data is passed with the fixed arguments 1 and 0.
            PayOrderActivity2.start4
                    (activity, orderIdResponse.getData(), 1, 0);

            // Finishing after the payment screen is started means back from payment does not
            // return to the filled-in order form.
            activity.finish();
        }
    }
}
