/*
 * Opens the comment screen from the right-hand button of a status-4 order on the
 * OrderDetailBinder2 sheet; addedInfo carries the cover image, order type, order id, parent id and
 * service name.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class CommentOrderClickListener2 implements View.OnClickListener {

    final OrderDetailBinder2 binder;
    final CommentOrderActivity.AddedInfo addedInfo;

    CommentOrderClickListener2(OrderDetailBinder2 binder, CommentOrderActivity.AddedInfo addedInfo) {
        this.binder = binder;
        this.addedInfo = addedInfo;
    }

    @Override
    public void onClick(View view) {

        CommentOrderActivity.startWithInfo(this.binder.activity, this.addedInfo);
    }
}
