/*
 * Runs when the expand animator finishes and sets the panel to STATE_EXPANDED; until then the
 * state is STATE_ANIMATING and collapse() ignores calls.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the expand animation, so collapse() will run.
 */
class ExpandEndListener extends AnimatorListenerAdapter {
    final FeeNoticePanel panel;

    ExpandEndListener(FeeNoticePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        panel.state = FeeNoticePanel.STATE_EXPANDED;
    }
}
