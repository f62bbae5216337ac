/*
 * Requires login before ordering: a logged-in user goes straight to goToOrder, and anyone else is
 * sent to LoginActivity for a result with request code 73.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class LoginGateClickListener implements View.OnClickListener {
    final BaomuIntroductionActivity activity;

    LoginGateClickListener(BaomuIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(MyApp.getInstance().userManager.isLogin())
            activity.goToOrder();
        else
            LoginActivity.startForResult(activity, true, 73);
    }
}
