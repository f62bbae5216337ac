/*
 * End-of-animation listener for an ExpandPanel collapse: when the animation finishes it sets the
 * panel state to 0 and refreshes the panel icon.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CollapseEndListener extends AnimatorListenerAdapter {
    final ExpandPanel owner;

    CollapseEndListener(ExpandPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.state = 0;
        owner.updateIcon();
    }
}
