/*
 * Handles the result of the submission started by SubmitConfirmListener, reaching
 * CommentOrderActivity through that listener. It closes the progress dialog whatever the outcome.
 * On a "0000" code it clears the picked images and opens OrderCommentResultActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class SubmitResultSubscriber extends BaseSubscriber2 {
    final SubmitConfirmListener submitListener;

    SubmitResultSubscriber(SubmitConfirmListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onNext(final Object value) {
        final BaseResult result = (BaseResult) value;
        handleSubmitResult(result);
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
        LoadingDialogs.dismissProgress();
    }

    public void handleSubmitResult(BaseResult submitResult) {
        LoadingDialogs.dismissProgress();
        if (submitResult.getCode().equals("0000")) {
            submitListener.activity.clearPickedImages();
            // orderIdText must hold a decimal integer, because Integer.parseInt throws
            // NumberFormatException otherwise; for example, "42" gives order id 42.
            OrderCommentResultActivity.start(submitListener.activity, Integer.parseInt(submitListener.activity.orderIdText), submitListener.activity.serviceType);
        }
    }
}
