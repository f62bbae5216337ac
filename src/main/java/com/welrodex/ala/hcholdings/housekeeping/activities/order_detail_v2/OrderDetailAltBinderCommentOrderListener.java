/*
 * Click handler that opens the order-comment screen through CommentOrderActivity.startWithInfo,
 * using the OrderDetailAltBinder's activity and the comment info captured when the listener was
 * constructed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class OrderDetailAltBinderCommentOrderListener implements View.OnClickListener {
    final OrderDetailAltBinder holder;
    final CommentOrderActivity.AddedInfo info;

    OrderDetailAltBinderCommentOrderListener(OrderDetailAltBinder holder, CommentOrderActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CommentOrderActivity.startWithInfo(this.holder.activity, info);
    }
}
