/*
 * Dialog button handler that calls request on its ConfirmDialog owner with the fixed value 12345,
 * whichever button was pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.DialogInterface;

class RequestClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialog owner;

    RequestClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.request(12345);

    }

}
