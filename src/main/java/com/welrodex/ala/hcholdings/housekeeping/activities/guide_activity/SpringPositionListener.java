/*
 * Copies the spring's current value to the owner's view as its x coordinate on every spring
 * update. This is what moves the indicator as the spring settles.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class SpringPositionListener extends SimpleSpringListener {
    final IndicatorSpring owner;

    SpringPositionListener(IndicatorSpring apply1) {
        this.owner = apply1;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        owner.view.setX(value);
    }
}
