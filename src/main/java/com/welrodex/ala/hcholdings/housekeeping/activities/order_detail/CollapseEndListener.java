/*
 * Runs when the collapse animator finishes and sets the panel to STATE_COLLAPSED, which lets the
 * next FeeNoticePanel.expand() call pass its state check and start an animation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the collapse animation, so expand() will run.
 */
class CollapseEndListener extends AnimatorListenerAdapter {
    final FeeNoticePanel panel;

    CollapseEndListener(FeeNoticePanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        panel.state = FeeNoticePanel.STATE_COLLAPSED;
    }
}
