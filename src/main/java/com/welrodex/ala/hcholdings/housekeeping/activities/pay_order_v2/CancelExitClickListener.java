/*
 * Negative button of the unpaid-exit dialog built by BackClickListener. It takes no action, so the
 * dialog just closes and the user stays on the pay screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.content.DialogInterface;

class CancelExitClickListener implements DialogInterface.OnClickListener {
    final BackClickListener parentListener;

    CancelExitClickListener(BackClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
