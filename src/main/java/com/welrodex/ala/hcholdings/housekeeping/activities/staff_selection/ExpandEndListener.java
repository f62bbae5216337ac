/*
 * End-of-animation listener for an ExpandPanel expand: when the animation finishes it sets the
 * panel state to 1 and refreshes the panel icon.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandEndListener extends AnimatorListenerAdapter {
    final ExpandPanel owner;

    ExpandEndListener(ExpandPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.state = 1;
        owner.updateIcon();
    }
}
