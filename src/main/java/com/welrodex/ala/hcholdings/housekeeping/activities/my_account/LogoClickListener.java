/*
 * Click handler for the avatar: it opens SelectLogoActivity when logged in, and otherwise starts
 * login.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class LogoClickListener implements View.OnClickListener {

    final AccountActivity activity;

    LogoClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MyApp.getInstance().userManager.isLogin()) {
            // Request code 71 makes AccountActivity.onActivityResult open SelectLogoActivity after
            // a successful login.
            LoginActivity.startForResult(activity, true, 71);
        } else {
            SelectLogoActivity.start(activity);
        }
    }
}
