/*
 * Positive button of the unpaid-exit dialog. It reaches the pay screen through the
 * BackClickListener it was built with, opens the orders list on the home screen, then finishes the
 * pay screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.content.DialogInterface;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;

class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    final BackClickListener parentListener;

    ConfirmExitClickListener(BackClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeActivity2.startOrders(parentListener.activity);
        parentListener.activity.finish();
    }
}
