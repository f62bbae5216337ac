/*
 * Positive-button handler of the order confirmation dialog; it calls the activity's no-argument
 * addOrder, which submits directly because validation ran before the dialog opened.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final ByBabyWorkerOrderActivity activity;

    ConfirmDialogListener(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.addOrder();
    }
}
