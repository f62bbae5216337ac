/*
 * Handles the response of an order submission: on success it opens the payment screen with the
 * returned data and closes the current activity, while any other code is ignored here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2.PayOrderActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class PayResultSubscriber extends BaseSubscriber2
{
    final ByBabyWorkerOrderActivity activity;

    PayResultSubscriber(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final Object loadResult)
    {
        handlePayResult((OrderIdResponse) loadResult);
    }


    // 处理下单结果
    public void handlePayResult(final OrderIdResponse paymentResponse)
    {
        String code = paymentResponse.getCode();
        // Only code "0000" counts as success; the code must be non-null, since equals is called on
        // it.
        if (code.equals("0000"))
        {
            PayOrderActivity2.start4(activity, paymentResponse.getData(), 6, 0);
            activity.finish(); // 转到支付界面后, 关闭本界面
        }
    }
}
