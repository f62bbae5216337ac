/*
 * Handles the reply to a comment submission from CommentOrderActivity. The progress dialog closes
 * whatever the outcome. Only a result whose code equals "0000" clears the picked images and opens
 * OrderCommentResultActivity with the order, service type and parent id from the activity's
 * addedInfo.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class CommentOrderSubscriber extends BaseSubscriber2 {
    final CommentOrderActivity activity;

    CommentOrderSubscriber(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final Object value) {
        final BaseResult result = (BaseResult) value;
        handleSubmitResult(result);
    }

    @Override
    public void onError(final Throwable e) {
        // The superclass handles the error first, and then the progress dialog is closed so the
        // screen is not left blocked.
        super.onError(e);
        LoadingDialogs.dismissProgress();
    }

    public void handleSubmitResult(BaseResult submitResult) {
        LoadingDialogs.dismissProgress();
        if (submitResult.getCode().equals("0000")) {
            activity.clearPickedImages();
            OrderCommentResultActivity.startWithParent(activity, activity.addedInfo.orderId, activity.addedInfo.serviceType, activity.addedInfo.parentId);
        }
    }
}
