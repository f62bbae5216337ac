/*
 * Touch listener that opens SearchCriteriaActivity on each finger-down event. Returning true for
 * every event consumes the whole gesture, so the view never runs its own touch handling such as
 * focus or click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.MotionEvent;
import android.view.View;

class SearchOpenTouchListener implements View.OnTouchListener {

    final StaffSelectionActivity activity;

    SearchOpenTouchListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            SearchCriteriaActivity.start(activity, activity.serviceType);
        }
        return true;
    }
}
