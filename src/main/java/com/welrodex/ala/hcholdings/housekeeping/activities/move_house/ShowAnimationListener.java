/*
 * Sets visibility around a show animation: the car pager becomes visible as the animation starts
 * and invisible when it ends. On Lollipop or later the bottom tab's elevation is restored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;

import com.welrodex.ala.hcholdings.housekeeping.R;

class ShowAnimationListener implements Animation.AnimationListener {
    final MoveOrderActivity activity;

    ShowAnimationListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onAnimationStart(Animation animation) {
        activity.carPager.setVisibility(View.VISIBLE);
        if (activity.isLollipopOrLater) {
            // getDimension returns pixels, which is what setElevation takes; the hide listener
            // sets it back to 0.
            activity.bottomTab.setElevation(activity.getResources().getDimension(R.dimen.bottom_tab_elevation));
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.carPager.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
