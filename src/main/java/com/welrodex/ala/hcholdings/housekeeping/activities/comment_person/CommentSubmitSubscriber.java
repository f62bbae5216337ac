/*
 * Handles the reply to a rating sent from CommentPersonActivity. Its field named activity holds
 * the click listener, so activity.activity is the screen. Only a "0000" code opens
 * OrderCommentResultActivity, with the order id parsed to an int and the order type. Any other
 * code leaves the screen as it is.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.OrderCommentResultActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class CommentSubmitSubscriber extends BaseSubscriber2 {
    final SubmitCommentClickListener activity;

    CommentSubmitSubscriber(SubmitCommentClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(final Object value) {
        final BaseResult result = (BaseResult) value;
        handleSubmitResult(result);
    }

    public void handleSubmitResult(BaseResult submitResult) {
        if (submitResult.getCode().equals("0000")) {
            OrderCommentResultActivity.start(activity.activity, Integer.parseInt(activity.activity.commentData.orderId), activity.activity.commentData.orderType);
        }
    }
}
