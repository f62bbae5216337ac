/*
 * Right-button handler for status 4 that opens the comment screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class CommentOrderClickListener3 implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    final CommentOrderActivity.AddedInfo addedInfo;

    CommentOrderClickListener3(OrderDetailBinder4 binder,  CommentOrderActivity.AddedInfo addedInfo){
        this.binder = binder;
        this.addedInfo = addedInfo;

    }


    @Override
    public void onClick(View v) {
        // The bundle already carries cover image, order type, order id, parent id and service
        // name, so nothing is read from the order at click time.
        CommentOrderActivity.startWithInfo(binder.activity, this.addedInfo);
    }
}
