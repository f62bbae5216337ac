/*
 * Click handler for the move intro's order button.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Click handler for the order button. The order only opens when intro data has loaded, the user is
 * logged in, DialogUtils.checkNetwork passes, and the service status is 1.
 */
class OrderButtonClickListener implements View.OnClickListener {

    final MoveIntroFragment fragment;

    OrderButtonClickListener(MoveIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order, so a user is never sent to log in before the intro data
        // has arrived.
        if (fragment.introResult != null) {
            if (MyApp.getInstance().userManager.isLogin()) {
                if (DialogUtils.checkNetwork(fragment.parentActivity)) {
                    // Any status other than 1 shows the server-supplied message instead of opening
                    // the order.
                    if (fragment.introResult.getService().getStatus() == 1) {
                        fragment.openOrder();
                    } else {
                        DialogUtils.showMessage(fragment.parentActivity, fragment.introResult.getService().getMsg());
                    }
                }
            } else {
                // The login screen is started for a result with request code 75 on the fragment's
                // activity.
                LoginActivity.startForResult(fragment.getActivity(), true, 75);
            }
        } else {
            Toast.makeText(fragment.parentActivity, "请等待服务器返回数据", Toast.LENGTH_LONG).show();
        }
    }
}
