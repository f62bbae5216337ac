/*
 * Runnable that performs a click on the given grid password view when it runs, so the click can be
 * deferred by handing this runnable to whatever executes it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordAutoClickRunnable implements Runnable {
final PayOrderActivity activity;
    final GridPasswordView passwordView;

    PasswordAutoClickRunnable(PayOrderActivity activity, GridPasswordView passwordView) {
        this.activity = activity;
        this.passwordView = passwordView;
    }

    @Override
    public void run() {
        passwordView.performClick();
    }
}
