/*
 * Dialog button handler that calls reload on its ConfirmDialog owner, whichever button was
 * pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialog owner;

    ReloadClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.reload();
    }

}
