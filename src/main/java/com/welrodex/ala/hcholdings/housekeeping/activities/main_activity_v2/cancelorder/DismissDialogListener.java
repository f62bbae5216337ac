/*
 * Negative-button handler of the finish-order dialog; its body is empty, so a click only closes
 * the dialog as AlertDialog does.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final OrderListAdapter adapter;

    DismissDialogListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
