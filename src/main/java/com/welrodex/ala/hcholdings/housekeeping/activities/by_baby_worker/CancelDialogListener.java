/*
 * Negative-button handler for the order confirmation dialog; it does nothing, so the dialog closes
 * and no order is submitted.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final ByBabyWorkerOrderActivity activity;

    CancelDialogListener(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
