/*
 * Opens the message screen from the tips icon for a logged-in user when the network check passes.
 * Otherwise it starts login for a result, passing request code 79 through the host activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class MessageClickListener implements View.OnClickListener {

    final HomeFragment home;

    MessageClickListener(HomeFragment home){
        this.home =  home;
    }

    @Override
    public void onClick(View view) {
        // A logged-out user is sent to login even without a network, since only the logged-in
        // branch checks it.
        if (MyApp.getInstance().userManager.isLogin()) {
            if ((DialogUtils.checkNetwork(home.homeActivity))) {
                MessageActivity.start(home.homeActivity);
            }
        } else {
            LoginActivity.startForResult(home.homeActivity, true, 79);
        }
    }
}
