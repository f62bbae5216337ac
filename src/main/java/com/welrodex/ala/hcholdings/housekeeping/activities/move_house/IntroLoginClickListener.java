/*
 * Starts the order on click when userManager reports a login. Otherwise it opens LoginActivity for
 * a result, passing true and request code 75, and in that case does not call startOrder itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class IntroLoginClickListener implements View.OnClickListener {
    final MoveHouseIntroductionActivity activity;

    IntroLoginClickListener(MoveHouseIntroductionActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        if (MyApp.getInstance().userManager.isLogin()) {
            activity.startOrder();
        } else {
            LoginActivity.startForResult(activity, true, 75);
        }
    }
}
