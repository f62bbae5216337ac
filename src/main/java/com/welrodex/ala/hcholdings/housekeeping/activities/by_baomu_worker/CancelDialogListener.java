package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.content.DialogInterface;

/**
 * A dialog button listener tied to the order activity whose click handler takes no action of its
 * own.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final ByBaoMuWorkerOrderActivity activity;
    CancelDialogListener(ByBaoMuWorkerOrderActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
