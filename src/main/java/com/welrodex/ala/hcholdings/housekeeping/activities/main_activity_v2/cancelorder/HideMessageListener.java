/*
 * Collapses the unpaid-orders message bar when its hide icon is tapped; hideUnpaid ignores the tap
 * unless the bar is fully expanded.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

class HideMessageListener implements View.OnClickListener {
    final OrdersFragment fragment;

    HideMessageListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideUnpaid();
    }
}
