/*
 * Click handler that opens the login screen through LoginActivity.startNew, passing the home
 * activity as context and false as the second argument.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final HomeActivity activity;

    LoginClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startNew(activity, false);
    }
}
