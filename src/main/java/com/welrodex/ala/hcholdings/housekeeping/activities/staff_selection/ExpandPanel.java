/*
 * Animates a panel's height between 0 and a maximum and tracks it with a three-value state. The
 * constructor sets the indicator icon and builds two 500 ms decelerating animators, each with a
 * 100 ms start delay: expandAnimator runs from maxHeight down to 0, and collapseAnimator runs from
 * 0 up to maxHeight. Each animator hands this panel to its own update and end listeners. expand()
 * starts collapseAnimator only from STATE_EXPANDED, and collapse() starts expandAnimator only from
 * STATE_COLLAPSED; both move the state to STATE_ANIMATING. Nothing in this class leaves that
 * state, so both calls are ignored until outside code resets the package-visible state field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class ExpandPanel {
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_ANIMATING = 2;

    int state = STATE_EXPANDED;

    private int sortUpIcon = R.mipmap.activity_staff_selection_sortup;
    private int sortDownIcon = R.mipmap.activity_staff_selection_sortdown;

    LinearLayout container;
    ValueAnimator expandAnimator;
    ValueAnimator collapseAnimator;
    private ImageView indicator;
    private int maxHeight;

    public ExpandPanel(LinearLayout expandView, int maxHeightPixels, ImageView indicator) {
        container = expandView;
        this.indicator = indicator;
        maxHeight = maxHeightPixels;
        createAnimators();
    }

    /**
     * Shows the up icon when collapsed and the down icon when expanded; in STATE_ANIMATING it
     * leaves the current icon as it is.
     */
    final void updateIcon() {
        if (state == STATE_COLLAPSED)
            indicator.setImageResource(sortUpIcon);
        if (state == STATE_EXPANDED)
            indicator.setImageResource(sortDownIcon);
    }

    public boolean isCollapsed() {
        return state == STATE_COLLAPSED;
    }

    private void createAnimators() {
        updateIcon();
        // The values run from maxHeight to 0; on a 1920-pixel-tall screen they fall from 1920 to 0
        // over 500 ms, after the 100 ms delay.
        expandAnimator = ValueAnimator.ofInt(maxHeight, 0);
        expandAnimator.setStartDelay(100L);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.setDuration(500L);
        expandAnimator.addUpdateListener(new ExpandHeightUpdater(this));
        expandAnimator.addListener(new ExpandEndListener(this));

        collapseAnimator = ValueAnimator.ofInt(0, maxHeight);
        collapseAnimator.setStartDelay(100L);
        collapseAnimator.setInterpolator(new DecelerateInterpolator());
        collapseAnimator.setDuration(500L);
        collapseAnimator.addUpdateListener(new CollapseHeightUpdater(this));
        collapseAnimator.addListener(new CollapseEndListener(this));
    }


    // only starts from STATE_EXPANDED; ignored while animating
    public void expand() {
        if (state == STATE_EXPANDED) {
            state = STATE_ANIMATING;
            collapseAnimator.start();
        }
    }

    // only starts from STATE_COLLAPSED; ignored while animating
    public void collapse() {
        if (state == STATE_COLLAPSED) {
            state = STATE_ANIMATING;
            expandAnimator.start();
        }
    }

}
