/*
 * Click handler for the coupon area: it opens CouponActivity when logged in, and otherwise starts
 * login.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.CouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class CouponClickListener implements View.OnClickListener {

    final AccountActivity activity;

    CouponClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().userManager.isLogin()) {
            CouponActivity.start(activity);
        } else {
            // Request code 77 makes AccountActivity.onActivityResult open CouponActivity after a
            // successful login.
            LoginActivity.startForResult(activity, true, 77);
        }
    }
}
