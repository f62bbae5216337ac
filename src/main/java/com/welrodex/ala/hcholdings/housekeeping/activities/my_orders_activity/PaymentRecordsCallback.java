/*
 * Handles the payment-record list fetched by fetchPaymentRecords and opens the next screen. After
 * hiding the progress dialog, it picks an unpaid record from a non-empty list. If the adapter
 * flagged a pending pre-pay, it opens the pre-pay screen with that record and the stored order
 * detail; otherwise it opens the payment-records screen with the detail.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.PayRecordsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pre_pay_activity.PrePayActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

import java.util.ArrayList;

class PaymentRecordsCallback extends BaseSubscriber2 {

    final OrderListAdapter adapter;
    PaymentRecordsCallback(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onNext(Object o) {
        handlePaymentRecords((PaymentRecListResponse) o);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        adapter.progressDialog.dismissInstanceProgress();
    }

    public void handlePaymentRecords(PaymentRecListResponse res) {
        adapter.progressDialog.dismissInstanceProgress();

        ArrayList<PaymentRec> records = res.getData();
        if (records != null && records.size() > 0) {
            // A null or empty list leaves whatever unpaidRecord an earlier response stored on the
            // adapter.
            adapter.unpaidRecord = PaymentRec.findUnpaid(records);
        }

        if (adapter.pendingPrePay) {
            // With no unpaid record, the pre-pay path opens nothing and only the dialog dismissal
            // above takes effect.
            if (adapter.unpaidRecord != null) {
                PrePayActivity.start(adapter.activity, adapter.unpaidRecord, adapter.orderDetail);
            }
        } else {
            // Uses the orderDetail that OrderDetailCallback stored on the adapter.
            PayRecordsActivity.start(adapter.activity, adapter.orderDetail);
        }
    }
}
