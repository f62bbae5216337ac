/*
 * Receives the order detail response, records how many unpaid items the order has, and pushes the
 * detail into the activity's fragment, fields and display. It writes onlyOneUnpaid, paymentRecord
 * and orderData on the activity; the click listeners later read orderData for the order id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class OrderDetailCallback extends BaseSubscriber {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleDetailResult((BaseResult.CountedResult) o);
    }

    @Override
    public void onError(Throwable e) {
        // The cast requires every error delivered here to be a BaseException.
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void handleDetailResult(BaseResult.CountedResult result) {
        // Any code other than "0000" skips all of this, so the activity keeps its earlier state.
        if (result.getCode().equals("0000")) {
            int bj_count = result.getBj_count();
            // A count of 1 marks a single unpaid item and fetches it by order id; 2 or more clears
            // the stored payment record; 0 or less collapses the notice and clears both fields.
            if (bj_count > 0) {
                if (bj_count == 1) {
                    activity.onlyOneUnpaid = true;
                    activity.fetchOrder(result.getData().getId());
                } else {
                    activity.onlyOneUnpaid = false;
                    activity.paymentRecord = null;
                }
                activity.orderDetailController.showUnpaidNotice(bj_count);
            } else {
                activity.orderDetailController.collapse();
                activity.onlyOneUnpaid = false;
                activity.paymentRecord = null;
            }
            activity.orderFragment.bindDetail((OrderDetailBaseObject) result.getData());
            activity.orderData = result.getData();
            activity.showOrder(result.getData());
        }
    }
}
