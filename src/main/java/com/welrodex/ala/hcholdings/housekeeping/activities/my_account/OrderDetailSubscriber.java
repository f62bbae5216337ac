/*
 * Receives the order detail result for a tapped account record and opens PayRecordsActivity with
 * its data, using the adapter's context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.PayRecordsActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class OrderDetailSubscriber extends BaseSubscriber2
{

    final AccountRecordAdapter adapter;

    OrderDetailSubscriber(AccountRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(Object o) {

        // Cast to OrderDetailResult, the type requested in requestOrderDetail; any other type
        // would throw ClassCastException.
        handleOrderDetail((BaseResult.OrderDetailResult) o);
    }

    public void handleOrderDetail(BaseResult.OrderDetailResult orderDetailResult){
        // Only the code "0000" opens the screen; every other code does nothing here.
        if(orderDetailResult.getCode().equals("0000")){
            OrderDetailBaseObject orderDetailBaseObject =
                    orderDetailResult.getData();
            PayRecordsActivity.start(adapter.context, orderDetailBaseObject);

        }

    }
}
