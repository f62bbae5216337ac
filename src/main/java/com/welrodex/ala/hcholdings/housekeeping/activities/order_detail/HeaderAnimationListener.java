/*
 * On each frame of an integer animation, rewrites the bottom margins of two layouts so the order
 * info block and the detail item follow the animated value together.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final OrderDetailActivity activity;

    HeaderAnimationListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RelativeLayout.LayoutParams lpInfo = (RelativeLayout.LayoutParams) activity.orderInfoLayout.getLayoutParams();
        lpInfo.setMargins(0, 0, 0, (Integer) animation.getAnimatedValue());
        // Reassigning the params is what makes the view lay out again with the new margin.
        activity.orderInfoLayout.setLayoutParams(lpInfo);

        RelativeLayout.LayoutParams lpDetails = (RelativeLayout.LayoutParams) activity.detailItem13Layout.getLayoutParams();
        // The detail item's margin is 40dp less than the info block's: at density 3 and an
        // animated value of 200 it gets 200 - 120 = 80 pixels.
        lpDetails.setMargins(0, 0, 0, (Integer) animation.getAnimatedValue() -
                (int) (40 * activity.displayMetrics.density));
        activity.detailItem13Layout.setLayoutParams(lpDetails);
    }
}
