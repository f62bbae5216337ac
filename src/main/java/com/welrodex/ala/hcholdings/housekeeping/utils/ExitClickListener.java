/*
 * Dialog button handler that finishes the activity held by its ConfirmDialog owner, whichever
 * button was pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialog owner;

    ExitClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }

}
