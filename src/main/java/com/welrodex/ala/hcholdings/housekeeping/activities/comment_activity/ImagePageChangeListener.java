/*
 * Keeps the enlarged-image page indicator in "current/total" form as the ViewPager settles on a
 * page. The scroll callbacks do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final EnlargedImageActivity activity;

    ImagePageChangeListener(EnlargedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, so the first of 4 images shows "1/4".
        activity.pageIndicator.setText((position + 1) + "/" + activity.urls.size());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
