/*
 * Keeps a looping banner pager in step with its indicator: onPageSelected turns a pager position
 * into a real page from 1 to pageCount, and once scrolling goes idle, onPageScrollStateChanged
 * jumps there without animation and springs the indicator to that page's offset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;
    final int pageCount;
    int currentPosition;

    BannerPageChangeListener(HomeActivity activity, int pageCount) {
        this.activity = activity;
        this.pageCount = pageCount;
        currentPosition = 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Maps the looping pager positions (0 and pageCount + 1 are copies) onto the real pages
    @Override
    public void onPageSelected(int position) {
        activity.indicatorImage.setVisibility(View.VISIBLE);
        activity.indicatorImage.bringToFront();

        // With pageCount 3 the pager has positions 0 to 4: position 0 becomes page 3 and position
        // 4 becomes page 1.
        if (position == 0) {
            currentPosition = pageCount;

        } else if (position == pageCount + 1) {
            currentPosition = 1;

        } else {
            currentPosition = position;
        }
    }

    // Once the pager is idle, jumps to the real page and moves the indicator
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.bannerPager.setCurrentItem(currentPosition, false);
            // indicatorPositions is indexed from 0, so page n uses entry n - 1.
            activity.indicatorSpring.setEndValue(activity.indicatorPositions.get(currentPosition - 1));
        }
    }
}
