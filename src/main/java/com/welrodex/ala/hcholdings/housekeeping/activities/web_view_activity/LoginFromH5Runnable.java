/*
 * Opens the login screen from the bridge's activity, passing the fixed source "from_h5" in place
 * of a value supplied by the caller.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;

class LoginFromH5Runnable implements Runnable{

    final JSInterface jsInterface;

    LoginFromH5Runnable(JSInterface jsInterface){
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        LoginActivity.startWithSource(jsInterface.baseActivity,"from_h5");
    }
}
