package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Decides what the subscribe button does by checking, in order, whether the detail has loaded,
 * whether the user is logged in, whether the network is available and the service status.
 */
class SubscribeClickListener implements View.OnClickListener {

    final ByBaoMuWorkerIntroFragment fragment;

    SubscribeClickListener(ByBaoMuWorkerIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.serviceDetail != null) {
            if(MyApp.getInstance().userManager.isLogin()) {
                if(DialogUtils.checkNetwork(fragment.activity)) {
                    // Only a status of 1 starts the order; any other value shows the
                    // server-provided message instead.
                    if (fragment.serviceDetail.getService().getStatus() == 1) {
                        fragment.startOrder();
                    } else {
                        DialogUtils.showMessage(fragment.activity,fragment.serviceDetail.getService().getMsg());
                    }

                }
            }  else {
                // A user who is not logged in is sent to LoginActivity for a result instead of
                // ordering.
                LoginActivity.startForResult(fragment.getActivity(), true, 73);
            }
        } else {
            // The detail response has not arrived yet, so only a toast is shown.
            Toast.makeText(fragment.activity, R.string.wait_for_server, Toast.LENGTH_LONG).show();
        }
    }
}
