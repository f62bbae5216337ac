/*
 * Click handler for the status 4 comment button; it opens CommentOrderActivity through
 * startWithInfo with the binder's activity and the comment info built from cover image, order
 * identifiers and service name.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class OrderDetailBinderCommentOrderListener implements View.OnClickListener {
    final OrderDetailBinder3 holder;
    final CommentOrderActivity.AddedInfo info;

    OrderDetailBinderCommentOrderListener(OrderDetailBinder3 holder, CommentOrderActivity.AddedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        CommentOrderActivity.startWithInfo(this.holder.activity, info);
    }
}
