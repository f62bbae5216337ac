/*
 * Click handler for the status 3 finish-service button; it only asks the binder's activity to show
 * its confirm-finish dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class OrderDetailBinderFinishServiceListener implements View.OnClickListener {

    final OrderDetailBinder3 holder;

    OrderDetailBinderFinishServiceListener(OrderDetailBinder3 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showConfirmFinishDialog();
    }
}
