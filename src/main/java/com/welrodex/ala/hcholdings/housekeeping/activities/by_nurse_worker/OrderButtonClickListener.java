package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class OrderButtonClickListener implements View.OnClickListener {
    final NurseIntroFragment fragment;

    OrderButtonClickListener(NurseIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: data loaded, user logged in, DialogUtils.checkNetwork, then service status. A
        // status of 1 opens the order; any other status shows the server's message. Without a
        // login, this starts login with request code 74. ByNurseWorkerActivity handles that code
        // by opening the order screen after a successful login.
        if (fragment.serviceDetail != null) {
            if (MyApp.getInstance().userManager.isLogin()) {
                if (DialogUtils.checkNetwork(fragment.activity)) {
                    if (fragment.serviceDetail.getService().getStatus() == 1) {
                        fragment.goToOrder();
                    }
                    else {
                        DialogUtils.showMessage(fragment.activity,
                                fragment.serviceDetail.getService().getMsg());
                    }
                }
            } else {
                LoginActivity.startForResult(fragment.getActivity(), true, 74);
            }
        }
        else {
            Toast.makeText(fragment.activity,"请等待服务器返回数据",Toast.LENGTH_LONG).show();
        }
    }
}
