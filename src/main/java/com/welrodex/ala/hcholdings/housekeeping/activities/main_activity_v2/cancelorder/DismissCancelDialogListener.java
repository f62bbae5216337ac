/*
 * Negative-button handler of the cancel-order dialog; it does nothing itself, and the AlertDialog
 * closes itself after the click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.DialogInterface;

class DismissCancelDialogListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;

    DismissCancelDialogListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
