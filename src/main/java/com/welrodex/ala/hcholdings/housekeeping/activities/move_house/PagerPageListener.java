/*
 * Keeps carType in step with the car pager: the selected page index becomes carType, then
 * updateCarSelection runs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final MoveOrderActivity activity;

    PagerPageListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.carType = position;
        activity.updateCarSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
