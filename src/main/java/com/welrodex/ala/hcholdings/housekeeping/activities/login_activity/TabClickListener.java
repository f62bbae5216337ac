/*
 * Click listener shared by LoginActivity's two tab buttons. The login button shows fragment 0 and
 * slides the indicator back; the register button shows fragment 1 and slides it forward. Other
 * view ids are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

/**
 * 标签页点击监听.
 */
class TabClickListener implements View.OnClickListener {

    final LoginActivity activity;

    TabClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_login:
                AppLog.logLogout("login");
                activity.switchTab(0);
                // The animators are built by LoginHandler and stay null until its message has been
                // handled.
                activity.backAnimator.start();
                break;
            case R.id.bn_register:
                AppLog.logLogout("register");
                activity.switchTab(1);
                activity.forwardAnimator.start();
                break;
        }
    }
}
