/*
 * Wraps a Rebound spring whose value SpringPositionListener writes to the view's x coordinate.
 * Setting the spring's end value then slides the view there, with motion shaped by tension and
 * friction.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * Moves a view horizontally with a spring.
 */
public class IndicatorSpring  {
    /**
     * tension and friction are static, so the three-argument constructor changes the values used
     * by every later IndicatorSpring.
     */
    private static double tension = 250;
    private static double friction = 8;
    Spring spring;
    View view;
    SpringSystem springSystem = SpringSystem.create();

    public Spring getSpring() {
        return spring;
    }

    public IndicatorSpring(View view) {
        spring = springSystem.createSpring();
        this.view = view;
        spring.addListener(new SpringPositionListener(this));
        SpringConfig config = new SpringConfig(tension, friction);
        spring.setSpringConfig(config);
    }

    public IndicatorSpring(View view, double tension, double friction) {
        this(view);
        IndicatorSpring.tension = tension;
        IndicatorSpring.friction = friction;
        SpringConfig config = new SpringConfig(tension, friction);
        spring.setSpringConfig(config);
    }
}
