/*
 * Order button handler. A logged-in user goes to the order page once the activity reports its data
 * as loaded, and otherwise sees a waiting toast. A logged-out user is sent to LoginActivity for a
 * result with request code 74.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class OrderClickListener implements View.OnClickListener {
    final NurseIntroductionActivity activity;

    OrderClickListener(NurseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().userManager.isLogin()) {
            if (activity.isLoaded) {
                activity.openOrderPage();
            } else {
                Toast.makeText(activity, "请等待服务器返回数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginActivity.startForResult(activity, true, 74);
        }
    }

}
