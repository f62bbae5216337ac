/*
 * Passes each touch event the release screen's RangeSeekBar hands over on to the surrounding
 * RelativeLayout, so that container's onTouchEvent also sees the gesture.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.welrodex.ala.hcholdings.housekeeping.customViews.RangeSeekBar;

class RangeTouchForwarder implements RangeSeekBar.TouchPasser {
    final ReleaseDemandActivity activity;
    final RelativeLayout layout;

    RangeTouchForwarder(ReleaseDemandActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onTouch(MotionEvent e) {
        layout.onTouchEvent(e);
    }
}
