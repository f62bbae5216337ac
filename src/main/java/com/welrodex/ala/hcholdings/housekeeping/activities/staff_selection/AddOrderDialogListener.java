/*
 * Dialog button listener that forwards a click on any button to PickStaffActivity.addOrder,
 * whichever button index was pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.content.DialogInterface;

class AddOrderDialogListener implements DialogInterface.OnClickListener {
    final PickStaffActivity activity;

    AddOrderDialogListener(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.addOrder();
    }
}
