/*
 * Works like FinishServiceClickListener but is tied to OrderDetailBinderV2. Each click asks that
 * binder's activity to show its finish-confirmation dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class FinishServiceV2ClickListener implements View.OnClickListener {
    final OrderDetailBinderV2 binder;

    FinishServiceV2ClickListener(OrderDetailBinderV2 binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        binder.activity.showConfirmFinishDialog();
    }
}
