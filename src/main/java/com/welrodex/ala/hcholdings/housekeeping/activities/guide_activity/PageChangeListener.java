/*
 * Handles page changes in GuideActivity's pager. The leave button is visible only on the last
 * page, and child pages drop their layer type while a scroll is under way.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageChangeListener implements  ViewPager.OnPageChangeListener {

    GuideActivity activity ;


    public PageChangeListener(GuideActivity listener) {
        this.activity = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, only position 2 shows the button.
        if (position == activity.fragments.size() - 1){
            activity.toMainButton.setVisibility(View.VISIBLE);
        } else  {
            activity.toMainButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only non-idle states reset the layer type; this class sets nothing back when scrolling
        // stops.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            final int N = activity.viewPager.getChildCount();
            for (int i = 0; i < N; ++i) {
                activity.viewPager.getChildAt(i).setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
