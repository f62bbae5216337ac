/*
 * Forwards a tap on the cancel button to the detail activity's cancel dialog, reached through the
 * OrderDetailAltBinder it was built with.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class AltCancelOrderClickListener implements View.OnClickListener {

    final OrderDetailAltBinder binder;

    AltCancelOrderClickListener(OrderDetailAltBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {

        this.binder.activity.showCancelDialog();
    }
}
