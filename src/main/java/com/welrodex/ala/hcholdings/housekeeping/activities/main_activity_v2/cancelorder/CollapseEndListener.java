/*
 * When the collapse animation ends, sets animationState to STATE_COLLAPSED, which is the only
 * state from which showUnpaid starts an expand.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
    final OrdersFragment fragment;

    CollapseEndListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // collapsed
        fragment.animationState = 1;
    }
}
