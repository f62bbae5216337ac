/*
 * Handles the floating button. A logged-in user goes to the demand screen once the detail has
 * loaded and otherwise gets a wait toast. A logged-out user is sent to LoginActivity for a result
 * with request code 76, which onActivityResult handles.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class ReleaseClickListener implements View.OnClickListener {
    final ByMonthWorkerIntroductionActivity activity;

    ReleaseClickListener(ByMonthWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MyApp.getInstance().userManager.isLogin()) {
            if (activity.dataLoaded) {
                activity.openReleaseDemand();
            } else {
                Toast.makeText(activity, "请等待服务器返回数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginActivity.startForResult(activity, true, 76);
        }
    }
}
