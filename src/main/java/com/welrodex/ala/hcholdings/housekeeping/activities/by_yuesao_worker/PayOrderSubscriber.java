/*
 * Handles the order-creation response: on code "0000" it opens the payment screen with the
 * returned order data and closes the order activity, while any other code leaves the activity open
 * and does nothing more here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class PayOrderSubscriber extends BaseSubscriber2
{
    final ByYueSaoWorkerOrderActivity activity;

    PayOrderSubscriber(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data)
    {
        handlePayResponse((OrderIdResponse) data);
    }

    public void handlePayResponse(OrderIdResponse response)
    {
        // The code is compared as a string, so the response must carry a non-null code for this
        // check to run.
        if (response.getCode().equals("0000"))
        {
            PayOrderActivity2.start4(activity, response.getData(), 4, 0);
            // Finishing after the payment screen starts takes the order form off the back stack,
            // so going back from payment skips it.
            activity.finish();
        }
    }
}
