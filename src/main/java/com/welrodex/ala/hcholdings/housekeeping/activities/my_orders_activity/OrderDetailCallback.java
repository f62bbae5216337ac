/*
 * Handles an order-detail response requested through the adapter's checkOrderDetail. On a "0000"
 * code it stores the detail on the adapter. When the response count is exactly 1, it also flags a
 * pending pre-pay and requests that order's payment records, which PaymentRecordsCallback then
 * turns into the next screen. Errors hide the progress dialog and show the error as a toast in the
 * application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class OrderDetailCallback extends BaseSubscriber {

    final OrderListAdapter adapter;
    OrderDetailCallback(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onNext(Object o) {
        handleOrderDetail((BaseResult.CountedResult) o);
    }

    @Override
    public void onError(Throwable e) {
        adapter.progressDialog.dismissInstanceProgress();
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void handleOrderDetail(BaseResult.CountedResult result) {
        if (result.getCode().equals("0000")) {
            int count = result.getBj_count();
            if (count > 0) {
                // Counts of 0 or above 1 leave pendingPrePay unchanged and fetch no records; only
                // the detail is stored.
                if (count == 1) { // Goto Activity PrePayActivity
                    adapter.pendingPrePay = true;
                    adapter.fetchPaymentRecords(result.getData().getId());
                }
            }
            adapter.orderDetail = result.getData();
        }
    }
}
