package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the expand animation; the stored 0 must match STATE_EXPANDED so collapse() will run.
 */
class ExpandEndListener extends AnimatorListenerAdapter {
    final FeeNoticePanel panel;

    ExpandEndListener(FeeNoticePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        panel.state = 0;    // expanded
    }
}
