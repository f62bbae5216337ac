/*
 * Passes an order's pay records to OrderDetailActivity: when the response holds at least one
 * record, the activity's paymentRecord is set to whatever PaymentRec.findUnpaid returns for them.
 * A null or empty list leaves paymentRecord as it was, and errors go to the inherited handling.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

import java.util.ArrayList;

class UnpaidRecordsSubscriber extends BaseSubscriber2 {
    final OrderDetailActivity activity;

    UnpaidRecordsSubscriber(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object listResponse) {
        handleUnpaidRecords((PaymentRecListResponse) listResponse);
    }

    public void handleUnpaidRecords(PaymentRecListResponse listResponse) {
        ArrayList<PaymentRec> records = listResponse.getData();
        if (records != null && records.size()>0) {
            activity.paymentRecord = PaymentRec.findUnpaid(records);
        }
    }
}
