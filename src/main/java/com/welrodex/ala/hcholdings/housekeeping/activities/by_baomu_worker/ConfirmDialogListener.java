package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.content.DialogInterface;

/**
 * A dialog button listener that submits the order by calling addOrder on the order activity,
 * whatever button index it receives.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ByBaoMuWorkerOrderActivity activity;
    ConfirmDialogListener(ByBaoMuWorkerOrderActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.addOrder();
    }
}
