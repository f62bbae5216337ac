/*
 * Recharge button handler: a logged-in user goes to MoneyToAccountActivity with the activity's
 * accountNumber, and anyone else goes to LoginActivity started for a result with request code 78.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.MoneyToAccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class RechargeClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    RechargeClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().userManager.isLogin()) {
            MoneyToAccountActivity.start(activity, activity.accountNumber);
        } else {
            LoginActivity.startForResult(activity, true, 78);
        }
    }

}
