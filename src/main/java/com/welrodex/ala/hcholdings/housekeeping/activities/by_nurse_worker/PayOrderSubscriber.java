/*
 * Handles the response to an order submission from ByNurseWorkerOrderActivity. On success code
 * "0000" it opens the payment screen with the returned data and closes the order screen. Any other
 * code does nothing here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class PayOrderSubscriber extends BaseSubscriber2 {

    final ByNurseWorkerOrderActivity activity;

    PayOrderSubscriber(ByNurseWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object  orderIdResponse)
    {
        onPayResult((OrderIdResponse)orderIdResponse);
    }


    public void onPayResult(OrderIdResponse rsv) {
        if(rsv.getCode().equals("0000"))
        {
            PayOrderActivity2.start4(activity, rsv.getData(), 5,0);
            // Finishing the order activity removes it from the back stack, so backing out of
            // payment does not return to the filled-in form.
            activity.finish();
        }
    }
}
