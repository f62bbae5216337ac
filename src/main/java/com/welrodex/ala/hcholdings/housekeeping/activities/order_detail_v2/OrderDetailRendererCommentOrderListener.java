/*
 * Click handler that opens the order-comment screen via CommentOrderActivity.startWithInfo,
 * handing it the OrderDetailRenderer's activity and the comment info captured when the listener
 * was made.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class OrderDetailRendererCommentOrderListener implements View.OnClickListener {
    final OrderDetailRenderer holder;
    final CommentOrderActivity.AddedInfo info;

    OrderDetailRendererCommentOrderListener(OrderDetailRenderer holder, CommentOrderActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CommentOrderActivity.startWithInfo(this.holder.activity, info);
    }
}
