/*
 * Goes straight to the order screen through openOrder when the user manager reports a login;
 * otherwise starts LoginActivity for a result with request code 72 and does nothing more here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class IntroLoginClickListener implements View.OnClickListener {

    final ByHourWorkerIntroductionActivity activity;

    IntroLoginClickListener(ByHourWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MyApp.getInstance().userManager.isLogin()) {
            activity.openOrder();
        } else {
            LoginActivity.startForResult(activity, true, 72);
        }
    }

}
