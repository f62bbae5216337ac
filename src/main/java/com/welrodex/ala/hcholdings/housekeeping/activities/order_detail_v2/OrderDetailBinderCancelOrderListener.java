/*
 * Click handler for the status 0 cancel button; it only asks the binder's activity to show its
 * cancel dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class OrderDetailBinderCancelOrderListener implements View.OnClickListener {
    final OrderDetailBinder3 holder;

    OrderDetailBinderCancelOrderListener(OrderDetailBinder3 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showCancelDialog();
    }
}
