/*
 * Click handler for the balance area: a logged-in user goes to MoneyToAccountActivity, and a
 * logged-out user is sent to log in.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.MoneyToAccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class BalanceClickListener implements View.OnClickListener {

    final AccountActivity activity;

    BalanceClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().userManager.isLogin()) {
            // Passes the balance string saved by the last successful refresh; it is empty if no
            // refresh has succeeded yet.
            MoneyToAccountActivity.start
                    (activity, activity.balanceValue);
        } else {
            // Login is started for a result with request code 78.
            LoginActivity.startForResult(activity, true, 78);
        }
    }
}
