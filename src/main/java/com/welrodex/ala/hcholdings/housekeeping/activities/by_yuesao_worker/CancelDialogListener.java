/*
 * Dialog button handler that keeps a reference to the order activity but ignores the click, so
 * choosing it leaves order state untouched.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final ByYueSaoWorkerOrderActivity activity;

    CancelDialogListener(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        // idle
    }
}
