package com.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager inside another scrolling parent (the calendar inside a card pager): while a touch
 * lasts, the parents leave its swipes to it.
 */
public class ViewPagerDispatchTouchEvent extends ViewPager {

    public ViewPagerDispatchTouchEvent(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
