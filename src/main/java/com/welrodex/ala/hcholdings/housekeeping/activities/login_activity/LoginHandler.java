/*
 * Runs when LoginActivity.onCreate's delayed message arrives and sets up the tab indicator. It
 * splits the screen width into two even x offsets, places the indicator on the first one, and
 * builds 500 ms decelerating forward and back animators between the two offsets. For a FROM_H5
 * launch it also switches to the register tab and plays the forward animation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;

import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.IndicatorOffsetCalculator;

/**
 * 登陆界面Handler.
 */
class LoginHandler extends Handler {

    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final IndicatorOffsetCalculator calculator = new IndicatorOffsetCalculator.EvenOffsetCalculator();
        // The same work is done for any msg.what; the activity sends only message 1.
        activity.positions = calculator.calculateOffsets(2, activity.indicator.getMeasuredWidth(), activity.getScreenWidth());
        activity.indicator.setX(activity.positions.get(0));
        activity.forwardAnimator = ObjectAnimator.ofFloat(activity.indicator, "x", activity.positions.get(1));
        activity.forwardAnimator.setInterpolator(new DecelerateInterpolator(4.0f));
        activity.forwardAnimator.setDuration(500);

        activity.backAnimator = ObjectAnimator.ofFloat(activity.indicator, "x", activity.positions.get(0));
        activity.backAnimator.setInterpolator(new DecelerateInterpolator(4.0f));
        activity.backAnimator.setDuration(500);
        if (null != activity.fromSource && activity.fromSource.equals(LoginActivity.FROM_H5)) {
            activity.switchTab(1);
            activity.forwardAnimator.start();
        }
    }
}
