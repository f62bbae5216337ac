/*
 * Click handler on OrderCommentResultActivity that opens the home screen through
 * HomeActivity2.startWithOrder, passing on that screen's order id, order type id and parent id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

class HomeWithOrderClickListener implements View.OnClickListener {
    final OrderCommentResultActivity activity;

    HomeWithOrderClickListener(OrderCommentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity2.startWithOrder(activity, activity.orderId, activity.orderTypeId, activity.parentId);
    }
}
