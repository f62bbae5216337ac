/*
 * Sets visibility around a hide animation: the car pager becomes invisible as the animation starts
 * and visible again when it ends. On Lollipop or later the bottom tab's elevation drops to 0 at
 * the start.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final MoveOrderActivity activity;

    HideAnimationListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onAnimationStart(Animation animation) {
        activity.carPager.setVisibility(View.INVISIBLE);
        // setElevation exists only from Lollipop, so the call sits behind the flag and the method
        // carries TargetApi.
        if (activity.isLollipopOrLater) {
            activity.bottomTab.setElevation(0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.carPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
