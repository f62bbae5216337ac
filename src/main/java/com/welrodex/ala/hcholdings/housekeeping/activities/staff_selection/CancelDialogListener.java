/*
 * Dialog button listener that holds a PickStaffActivity reference; its click callback performs no
 * action on that activity or the dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PickStaffActivity activity;

    CancelDialogListener(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
