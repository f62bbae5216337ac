/*
 * Handles the after-sale progress reply. On both the reply and the error path it stops the
 * pull-to-refresh spinner. For a "0000" reply it stores the data on the activity and attaches
 * adapters for the refund list and the log list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class CheckAfterSaleProgressSubscriber extends BaseSubscriber2 {
    final CheckAfterSaleProgressActivity activity;

    CheckAfterSaleProgressSubscriber(CheckAfterSaleProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: the stream must emit CheckAfterSaleResult objects.
        onProgressLoaded((CheckAfterSaleResult) o);
    }

    @Override
    public void onError(Throwable e) {
        activity.refreshLayout.setRefreshing(false);
        // The error is cast to BaseException, so this path assumes every error reaches it as that
        // type.
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void onProgressLoaded(CheckAfterSaleResult result) {
        activity.refreshLayout.setRefreshing(false);
        // A reply with any other code keeps the old data and adapters.
        if (result.getCode().equals("0000")) {
            activity.afterSaleObject = result.getData();
            // The refund section is made visible only when there is at least one refund; nothing
            // here hides it again on a later, empty reply.
            if (activity.afterSaleObject.getRefund() != null && activity.afterSaleObject.getRefund().size() != 0) {
                activity.refundLayout.setVisibility(View.VISIBLE);
                activity.logAdapter = new AfterSaleRefundAdapter(activity.afterSaleObject.getRefund());
                activity.refundList.setAdapter(activity.logAdapter);
            }
            // With a null or empty log, no log adapter is set, so the list keeps whatever adapter
            // it had before.
            if (activity.afterSaleObject.getLog() != null && activity.afterSaleObject.getLog().size() != 0) {
                activity.refundAdapter = new AfterSaleLogAdapter(activity.afterSaleObject.getLog(), activity, activity.logList);
                activity.logList.setAdapter(activity.refundAdapter);
            }
        }
    }
}
