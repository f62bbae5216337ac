/*
 * Decides what the subscribe button does, checking in turn that the intro data has loaded, that
 * the user is logged in, that the network is up and that the service status is 1.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class SubscribeClickListener implements View.OnClickListener {
    private final ByHourWorkerIntroFragment fragment;

    SubscribeClickListener(ByHourWorkerIntroFragment byHourWorkerIntroFragment) {
        this.fragment = byHourWorkerIntroFragment;
    }

    @Override
    public void onClick(View view) {
        // Without this check placeOrder would read introResult while it is still null.
        if (!fragment.dataLoaded) {
            Toast.makeText(fragment.getActivity(), "请等待服务器返回数据", Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApp.getInstance().userManager.isLogin()) {
            if (DialogUtils.checkNetwork(fragment.hostActivity)) {
                if (fragment.introResult.getService().getStatus() == 1) {
                    fragment.placeOrder();
                } else {
                    // Any status other than 1 shows the server's message instead of placing an
                    // order.
                    DialogUtils.showMessage(fragment.hostActivity, fragment.introResult.getService().getMsg());
                }
            }
        } else {
            // When not logged in, the login screen opens for a result under request code 72.
            LoginActivity.startForResult(fragment.getActivity(), true, 72);
        }
    }
}
