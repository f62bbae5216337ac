package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Checks run in order: details loaded, user logged in, DialogUtils.checkNetwork, then service status. Only
 * status 1 opens the order, and other statuses show the server's message. Without a login,
 * LoginActivity opens for a result with request code 74.
 */
class SubscribeClickListener implements View.OnClickListener {
    private final IntroFragment fragment;

    SubscribeClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.workerServiceDetail != null) {

            if (MyApp.getInstance().userManager.isLogin()) {
                if (DialogUtils.checkNetwork(fragment.activity)) {
                    if (fragment.workerServiceDetail.getService().getStatus() == 1) {
                        fragment.startOrder();
                    } else {
                        DialogUtils.showMessage(fragment.activity, fragment.workerServiceDetail.getService().getMsg());
                    }
                }
            } else
                LoginActivity.startForResult(fragment.getActivity(), true, 74);
        } else
            Toast.makeText(fragment.activity, "请等待服务器返回数据", Toast.LENGTH_SHORT).show();
    }
}
