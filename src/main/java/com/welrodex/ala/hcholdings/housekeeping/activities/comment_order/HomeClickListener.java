/*
 * Click handler on OrderCommentResultActivity that goes to the home screen through
 * HomeActivity2.start and passes on no order data.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

class HomeClickListener implements View.OnClickListener {
    final OrderCommentResultActivity activity;

    HomeClickListener(OrderCommentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity2.start(activity);
    }
}
