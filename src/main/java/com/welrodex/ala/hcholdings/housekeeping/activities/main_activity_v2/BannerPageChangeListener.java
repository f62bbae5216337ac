/*
 * Keeps HomeFragment's looping banner on real pages, where page 0 and the last page are copies of
 * the last and first banner. A selection maps the page to currentBannerIndex and moves the
 * indicator, and when scrolling goes idle the pager jumps to that index without animation. The
 * userScrolling flag set here also pauses BannerScrollHandler.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment home;
    final int bannerSize;


    BannerPageChangeListener(HomeFragment activity, int bannerSize) {
        this.home = activity;
        this.bannerSize = bannerSize;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (home.userScrolling == 1)
            home.bannerIndicator.onPageScrolled(position - 1, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // With three banners bannerCount is five: page 0 maps to index 3, page 4 maps to index 1,
        // and the indicator receives the index minus one, so it counts from zero.
        if (position == 0) {
            home.currentBannerIndex = bannerSize;
        } else if (position == home.bannerCount - 1) {
            home.currentBannerIndex = 1;
        } else {
            home.currentBannerIndex = position;
        }
        home.bannerIndicator.jumpTo(home.currentBannerIndex - 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            home.userScrolling = 1;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            home.bannerPager.setCurrentItem(home.currentBannerIndex, false);
            home.userScrolling = 0;
        }
    }
}
