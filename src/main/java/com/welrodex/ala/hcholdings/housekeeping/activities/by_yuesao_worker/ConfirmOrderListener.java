/*
 * Dialog button handler that submits the order by calling the activity's addOrder, whichever
 * button index the dialog passes in.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.content.DialogInterface;

class ConfirmOrderListener implements DialogInterface.OnClickListener
{
    final ByYueSaoWorkerOrderActivity activity;

    ConfirmOrderListener(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.addOrder();
    }
}
