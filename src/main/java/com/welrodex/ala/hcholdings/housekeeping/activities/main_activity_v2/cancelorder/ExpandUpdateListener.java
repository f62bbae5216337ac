/*
 * On every frame of the expand animation, copies the animated int, rising from 0 to bannerHeight,
 * into the message bar's height. It then reassigns the params so the layout updates.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OrdersFragment fragment;

    ExpandUpdateListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.messageBar.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        fragment.messageBar.setLayoutParams(params);
    }
}
