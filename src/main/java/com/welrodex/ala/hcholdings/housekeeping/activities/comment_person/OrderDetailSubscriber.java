/*
 * Fills in CommentPersonActivity from the order-detail reply and starts the second request. On a
 * "0000" code it stores the detail, shows the staff name and the service period, and then requests
 * the staff profile by the detail's staff id. Errors of type BaseException are shown as a toast;
 * other errors produce no message.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaomuOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

class OrderDetailSubscriber extends BaseSubscriber {
    final CommentPersonActivity activity;

    OrderDetailSubscriber(CommentPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final Object value) {
        handleOrderDetail((BaseResult.CountedResult) value);
    }

    public void handleOrderDetail(BaseResult.CountedResult orderDetail) {
        if (orderDetail.getCode().equals("0000")) {
            // The cast holds because onResume requests BaomuOrderResult.class; a different class
            // token would fail here with a ClassCastException.
            BaomuOrderResult realResult = (BaomuOrderResult) orderDetail;
            activity.orderDetail = realResult.getData();
            activity.nameText.setText(activity.orderDetail.getStaff_name());
            // Both times are formatted the same way and joined by "至", so the text reads start
            // time first, then end time.
            activity.periodText.setText(TextFormatter.formatDateOrTime(activity.orderDetail.getAdd_time(), true) +
                    "至" + TextFormatter.formatDateOrTime(activity.orderDetail.getEnd_time(), true));
            activity.loadStaffInfo(Integer.parseInt(activity.orderDetail.getStaff_id()));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof BaseException) {
            ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
        }
    }
}
