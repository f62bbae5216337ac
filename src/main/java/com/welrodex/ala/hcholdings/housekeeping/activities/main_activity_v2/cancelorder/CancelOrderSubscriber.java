/*
 * Receives the result of the cancel request started by autoCancelOrder, which shows no progress
 * dialog; only when the result code equals "0000" does it ask the adapter to refresh every order
 * child fragment.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class CancelOrderSubscriber extends BaseSubscriber {
    final OrderListAdapter adapter;

    CancelOrderSubscriber(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(Object result) { onCancelResponse((BaseResult)result); }

    public void onCancelResponse(BaseResult result) {
        // refresh the order list.
        if(result.getCode().equals("0000")) {
            adapter.refreshOrderFragments();
        }
    }
}
