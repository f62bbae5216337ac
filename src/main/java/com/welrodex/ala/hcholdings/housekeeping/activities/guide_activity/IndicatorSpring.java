package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.view.View;

import com.facebook.rebound.n;
import com.facebook.rebound.p;
import com.facebook.rebound.t;

/**
 * Moves a view horizontally with a spring.
 */
public class IndicatorSpring  {
    private static double tension = 250;
    private static double friction = 8;
    n spring;
    View view;
    t springSystem = t.e();

    public n getSpring() {
        return spring;
    }

    /**
     * The listener moves the view's X along with the spring. The tension 250 and friction 8 config
     * is applied right after.
     */
    public IndicatorSpring(View view) {
        spring = springSystem.b();
        this.view = view;
        spring.a(new SpringPositionListener(this));
        p config = new p(tension, friction);
        spring.a(config);
    }

    /**
     * The given tension and friction are applied after the default config set by this(view), so
     * they take effect.
     */
    public IndicatorSpring(View view, double tension, double friction) {
        this(view);
        IndicatorSpring.tension = tension;
        IndicatorSpring.friction = friction;
        p config = new p(tension, friction);
        spring.a(config);
    }
}
