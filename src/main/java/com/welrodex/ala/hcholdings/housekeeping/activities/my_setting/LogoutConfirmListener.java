/*
 * Positive-button handler of the logout dialog. It logs out on the setting activity and in MyApp
 * and opens the login screen. It then hides the badges of a registered home screen and finishes
 * the setting screen last.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.content.DialogInterface;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingClickListener clickListener;

    LogoutConfirmListener(SettingClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.settingActivity.logout();
       MyApp.getInstance().logout("manual_logout");
        LoginActivity.startWithSource(clickListener.settingActivity, "from_exit");

        // ActivityRegistry entries are Object arrays whose index 1 holds the activity. Only the
        // first entry whose key starts with HomeActivity2's class name is used, and no match skips
        // the badge step.
        ArrayList<Object[]> activityPairs = ActivityRegistry.getInstance().findByPrefix(HomeActivity2.class.getName());
        if(activityPairs!=null && activityPairs.size()>0 && activityPairs.get(0)!=null) {
            Object[] objects = activityPairs.get(0);
            HomeActivity2 homeActivity = (HomeActivity2) objects[1];
            if (homeActivity != null)
                homeActivity.hideBadges();
        }
        clickListener.settingActivity.finish();
    }
}
