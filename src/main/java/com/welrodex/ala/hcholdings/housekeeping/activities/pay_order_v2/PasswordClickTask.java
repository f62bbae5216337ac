/*
 * showPasswordPopup posts this task to the password grid. The click therefore runs on a later pass
 * of the main loop, after the popup has been shown.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordClickTask implements Runnable {
    final PayOrderActivity2 activity;
    final GridPasswordView passwordView;

    PasswordClickTask(PayOrderActivity2 activity, GridPasswordView passwordView) {
        this.activity = activity;
        this.passwordView = passwordView;
    }

    @Override
    public void run() {
        //强制显示拉起软键盘
        passwordView.performClick();
    }
}
