/*
 * Opens the comment screen for status 4 orders. The AddedInfo is built from company and payment
 * data when the sheet is bound, and each click passes it with the binder's activity to
 * CommentOrderActivity.startWithInfo.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class CommentOrderClickListener implements View.OnClickListener {
    final OrderDetailBinder binder;
    final CommentOrderActivity.AddedInfo info;

    CommentOrderClickListener(OrderDetailBinder binder, CommentOrderActivity.AddedInfo commentInfo) {
        this.binder = binder;
        info = commentInfo;
    }

    @Override
    public void onClick(View view) {
        CommentOrderActivity.startWithInfo(binder.activity, info);
    }
}
