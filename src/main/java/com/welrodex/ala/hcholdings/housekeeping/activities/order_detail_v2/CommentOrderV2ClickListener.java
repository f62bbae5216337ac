/*
 * Click handler that opens CommentOrderActivity through startWithInfo. It uses the binder's
 * activity as context and passes the AddedInfo stored when this listener was created for the
 * order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_order.CommentOrderActivity;

class CommentOrderV2ClickListener implements View.OnClickListener{
    final OrderDetailBinderV2 binder;
    final CommentOrderActivity.AddedInfo addedInfo;

    CommentOrderV2ClickListener(OrderDetailBinderV2 binder,CommentOrderActivity.AddedInfo addedInfo){
        this.binder=binder;
        this.addedInfo=addedInfo;
    }

    @Override
    public void onClick(View v) {
        CommentOrderActivity.startWithInfo(binder.activity,addedInfo);
    }
}
