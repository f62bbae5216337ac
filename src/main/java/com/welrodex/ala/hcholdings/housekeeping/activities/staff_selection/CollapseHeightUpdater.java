/*
 * Per-frame listener that copies the animator's current value into the height of the ExpandPanel
 * container's RelativeLayout params.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class CollapseHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ExpandPanel owner;

    CollapseHeightUpdater(ExpandPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.container.getLayoutParams();
        // The animated value is unboxed straight to int, so the animator must produce Integer
        // values (ValueAnimator.ofInt); a Float would throw ClassCastException.
        lp.height = (int) animation.getAnimatedValue();
        // Setting the params back requests a new layout; changing the height field alone would not
        // resize the view.
        owner.container.setLayoutParams(lp);
    }
}
