/*
 * When the expand animation ends, sets animationState to STATE_EXPANDED, which is the only state
 * from which hideUnpaid starts a collapse.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandEndListener extends AnimatorListenerAdapter {
    final OrdersFragment fragment;

    ExpandEndListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // expanded
        fragment.animationState = 0;
    }
}
