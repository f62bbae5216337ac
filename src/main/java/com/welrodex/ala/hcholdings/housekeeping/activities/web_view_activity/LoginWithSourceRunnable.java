/*
 * Opens the login screen through LoginActivity.startForWebResult with the bridge's activity, the
 * flag true and the source string captured when the runnable was built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;

class LoginWithSourceRunnable implements Runnable{

    final JSInterface jsInterface;
    final String source;

    LoginWithSourceRunnable(JSInterface jsInterface,String source){
        this.jsInterface = jsInterface;
        this.source = source;
    }

    @Override
    public void run() {
        LoginActivity.startForWebResult(jsInterface.baseActivity, true, source);
    }
}
