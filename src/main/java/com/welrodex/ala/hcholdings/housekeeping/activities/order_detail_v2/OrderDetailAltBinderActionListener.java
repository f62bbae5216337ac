/*
 * Click handler that asks the activity held by the given OrderDetailAltBinder to show its
 * confirm-finish dialog; it keeps only that binder.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class OrderDetailAltBinderActionListener implements View.OnClickListener {

    final OrderDetailAltBinder holder;

    OrderDetailAltBinderActionListener(OrderDetailAltBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showConfirmFinishDialog();
    }
}
